/*
 * Handles the delete dialog's NO button: it closes the dialog and leaves the selection and files
 * unchanged.
 */
package xyz.mu.underwater.photo_frame;

import android.content.DialogInterface;

public final class CancelDeleteListener implements DialogInterface.OnClickListener {

    public final void onClick(DialogInterface dialogInterface, int i) {

        dialogInterface.dismiss();
    }
}
