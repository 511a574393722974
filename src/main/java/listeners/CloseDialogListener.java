/*
 * Dismisses the share screen's fullScreenDialog on click. The field must already hold a dialog,
 * because it is used without a null check.
 */
package listeners;

import android.view.View;

import xyz.mu.underwater.photo_frame.frame.activity.ShareImageActivity;

/**
 * Closes the share screen's full-screen view of the picture.
 */
public final class CloseDialogListener implements View.OnClickListener {
    public final ShareImageActivity activity;

    public CloseDialogListener(ShareImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.fullScreenDialog.dismiss();
    }
}
