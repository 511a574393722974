package xyz.mu.underwater.photo_frame;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class DeleteClickListener implements View.OnClickListener {

    public final OwnCreationListActivity activity;

    public DeleteClickListener(OwnCreationListActivity activity) {
        this.activity = activity;
    }

    /**
     * Asks for confirmation first; only YES deletes the selected files, and NO just dismisses.
     */
    public final void onClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity, R.style.AlertDialogCustom);
        builder.a.g = "YES";
        builder.a.h = new ConfirmDeleteListener(this);
        builder.a.i = "NO";
        builder.a.j = new CancelDeleteListener();
        builder.a.f = "Are you sure want to delete?";
        builder.a().show();
    }
}
