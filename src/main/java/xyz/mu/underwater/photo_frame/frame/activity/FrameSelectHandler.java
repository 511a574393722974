/*
 * Shows the frame chosen in the frame list: Glide loads the given path into the activity's frame
 * view, then the list is hidden and the activity's dialog cancelled.
 */
package xyz.mu.underwater.photo_frame.frame.activity;

import android.view.View;

import com.bumptech.glide.Glide;

import xyz.mu.underwater.photo_frame.frame.adapter.FramesListAdapter;

public final class FrameSelectHandler implements FramesListAdapter.FrameSelectListener {
    public final FrameEditActivity activity;

    public final void showFrame(String path) {
        FrameEditActivity editActivity = activity;
        // Glide loads asynchronously, so the list and dialog close before the image may appear.
        Glide.with(editActivity).load(path).into(editActivity.flFrame);
        // The frame list stops taking layout space once a frame is chosen.
        editActivity.frameRecycler.setVisibility(View.GONE);
        editActivity.dialog.cancel();
    }

    public FrameSelectHandler(FrameEditActivity activity) {
        this.activity = activity;
    }
}
