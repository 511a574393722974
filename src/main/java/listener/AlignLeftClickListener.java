/*
 * Sets the editor's textEdit gravity to LEFT combined with CENTER_VERTICAL, so the text moves to
 * the left edge but stays vertically centred, as with the centre option.
 */
package listener;

import android.view.Gravity;
import android.view.View;

import xyz.mu.underwater.photo_frame.frame.activity.FrameEditActivity;

/**
 * Aligns the typed text to the left.
 */
public final class AlignLeftClickListener implements View.OnClickListener {
    public final FrameEditActivity activity;

    public AlignLeftClickListener(FrameEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.textEdit.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
    }
}
