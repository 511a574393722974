/*
 * Opens a YES/NO confirmation dialog for deleting the pictures selected in an
 * OwnCreationListActivity. YES hands off to ConfirmDeleteListener, which reaches the activity
 * through this object's field. NO only dismisses the dialog.
 */
package xyz.mu.underwater.photo_frame;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class DeleteClickListener implements View.OnClickListener {

    public final OwnCreationListActivity activity;

    public DeleteClickListener(OwnCreationListActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity, R.style.AlertDialogCustom);
        builder.setPositiveButton("YES", new ConfirmDeleteListener(this));
        builder.setNegativeButton("NO", new CancelDeleteListener());
        builder.setMessage("Are you sure want to delete?");
        builder.create().show();
    }
}
