package xyz.mu.underwater.photo_frame.frame.activity;

import com.bumptech.glide.Glide;

import com.bumptech.glide.RequestManager;

import xyz.mu.underwater.photo_frame.frame.adapter.FramesListAdapter;

/**
 * Receives frame picks from FramesListAdapter; FrameClickListener casts the adapter's listener to
 * this type before calling showFrame.
 */
public final class FrameSelectHandler implements FramesListAdapter.FrameSelectListener {
    public final FrameEditActivity activity;

    public final void showFrame(String path) {
        FrameEditActivity editActivity = activity;
        RequestManager requestManager = Glide.with(editActivity);
        requestManager.load(path).into(editActivity.flFrame);
        // 8 is View.GONE, so the frame list stops taking layout space once a frame is chosen.
        editActivity.frameRecycler.setVisibility(8);
        editActivity.dialog.cancel();
    }

    public FrameSelectHandler(FrameEditActivity activity) {
        this.activity = activity;
    }
}
