/*
 * Sets the editor's textEdit gravity to Gravity.CENTER, centring the text both across and down;
 * the left and right options also keep it vertically centred.
 */
package listener;

import android.view.Gravity;
import android.view.View;

import xyz.mu.underwater.photo_frame.frame.activity.FrameEditActivity;

/**
 * Aligns the typed text to the centre.
 */
public final class AlignCenterClickListener implements View.OnClickListener {
    public final FrameEditActivity activity;

    public AlignCenterClickListener(FrameEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.textEdit.setGravity(Gravity.CENTER);
    }
}
