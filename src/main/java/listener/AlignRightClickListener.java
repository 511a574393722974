/*
 * Sets the editor's textEdit gravity to RIGHT combined with CENTER_VERTICAL, so the text sits
 * against the right edge and stays vertically centred, like the other alignment options.
 */
package listener;

import android.view.Gravity;
import android.view.View;

import xyz.mu.underwater.photo_frame.frame.activity.FrameEditActivity;

/**
 * Aligns the typed text to the right.
 */
public final class AlignRightClickListener implements View.OnClickListener {
    public final FrameEditActivity activity;

    public AlignRightClickListener(FrameEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.textEdit.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
    }
}
