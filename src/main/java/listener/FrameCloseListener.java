/*
 * Dismisses whatever dialog the editor's dialog field holds when clicked. StickerCloseListener
 * dismisses the same field, so it closes whichever dialog is stored there.
 */
package listener;

import android.view.View;

import xyz.mu.underwater.photo_frame.frame.activity.FrameEditActivity;

/**
 * Closes the frame editor's frame list.
 */
public final class FrameCloseListener implements View.OnClickListener {
    public final FrameEditActivity activity;

    public FrameCloseListener(FrameEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.dialog.dismiss();
    }
}
