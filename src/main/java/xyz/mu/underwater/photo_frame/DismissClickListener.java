/*
 * Dialog button listener that closes the dialog it was clicked in, for any button index.
 */
package xyz.mu.underwater.photo_frame;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
