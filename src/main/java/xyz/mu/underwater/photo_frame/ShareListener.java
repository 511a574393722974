/*
 * Shares all selected pictures in one go through the system chooser, turning each file path into a
 * content URI under the app's FileProvider authority. The message text joins the app name with a
 * store-page address built from the package name. A ShareResetTask posted 1500 ms later on the
 * activity's handler ends selection mode.
 */
package xyz.mu.underwater.photo_frame;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.ArrayList;

public final class ShareListener implements View.OnClickListener {

    public final OwnCreationListActivity activity;

    public ShareListener(OwnCreationListActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {

        Intent shareIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        shareIntent.setType("image/*");
        ArrayList<Uri> uris = new ArrayList<>();

        for (String path : this.activity.selectedPaths) {
            File file = new File(path);
            // FileProvider.getUriForFile throws IllegalArgumentException for a file outside the
            // provider's configured roots.
            uris.add(FileProvider.getUriForFile(activity, "xyz.mu.underwater.photo_frame.provider", file));
        }

        String storeLink = "http://play.google.com/store/apps/details?id=" + activity.getPackageName();
        shareIntent.putExtra(Intent.EXTRA_TEXT, activity.getResources().getString(R.string.app_name) + "\nCreated By : " + storeLink);
        shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        activity.startActivity(Intent.createChooser(shareIntent, "Share Image using"));
        activity.handler.postDelayed(new ShareResetTask(this), 1500);
    }

}
