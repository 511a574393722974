/*
 * Ends selection mode after a share. It turns off the adapter's select mode and redraws the grid,
 * then clears the activity's flag and selected paths and hides the action bar.
 */
package xyz.mu.underwater.photo_frame;

import android.view.View;

public final class ShareResetTask implements Runnable {

    public final ShareListener shareListener;

    public ShareResetTask(ShareListener shareListener) {
        this.shareListener = shareListener;
    }

    public final void run() {

        OwnCreationListActivity.adapter.selectMode = false;
        OwnCreationListActivity.adapter.notifyDataSetChanged();
        this.shareListener.activity.selectionMode = false;
        this.shareListener.activity.selectedPaths.clear();
        this.shareListener.activity.listLayout.setVisibility(View.GONE);
    }
}
