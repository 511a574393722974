package xyz.mu.underwater.photo_frame.frame.activity;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;

import j2.k_2;
import j2.l_2;

import xyz.mu.underwater.photo_frame.frame.adapter.FramesListAdapter;

/**
 * Receives frame picks from FramesListAdapter; FrameClickListener casts the adapter's listener to
 * this type before calling showFrame.
 */
public final class FrameSelectHandler implements FramesListAdapter.FrameSelectListener {
    public final FrameEditActivity activity;

    public final void showFrame(String path) {
        FrameEditActivity editActivity = activity;
        l_2 requestManager = Glide.c(editActivity).b(editActivity);
        requestManager.getClass();
        new k_2<>(requestManager.g, requestManager, Drawable.class, requestManager.h).w(path).u(editActivity.flFrame);
        // 8 is View.GONE, so the frame list stops taking layout space once a frame is chosen.
        editActivity.frameRecycler.setVisibility(8);
        editActivity.dialog.cancel();
    }

    public FrameSelectHandler(FrameEditActivity activity) {
        this.activity = activity;
    }
}
