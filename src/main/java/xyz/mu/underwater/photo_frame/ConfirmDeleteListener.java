/*
 * Runs when the user confirms deletion. It removes each selected file from disk, drops the
 * matching entry from the shared AppPaths.imagePaths list and refreshes the grid through the
 * static adapter on OwnCreationListActivity. It reaches the selection, the views and the broadcast
 * context through the list activity held by the DeleteClickListener. After the loop, selection
 * mode is ended and the action bar is hidden, whether or not any delete succeeded.
 */
package xyz.mu.underwater.photo_frame;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.io.File;

import util.AppPaths;

public final class ConfirmDeleteListener implements DialogInterface.OnClickListener {

    public final DeleteClickListener deleteClickListener;

    public ConfirmDeleteListener(DeleteClickListener deleteClickListener) {
        this.deleteClickListener = deleteClickListener;
    }

    public final void onClick(DialogInterface dialogInterface, int i) {

        for (String path : this.deleteClickListener.activity.selectedPaths) {
            File file = new File(path);
            if (file.exists()) {
                if (file.delete()) {

                    // Matching ignores case when it looks for the list entry that mirrors the file
                    // just deleted from disk.
                    for (int index = 0; index < AppPaths.imagePaths.size(); index++) {

                        if (path.equalsIgnoreCase(AppPaths.imagePaths.get(index))) {
                            file.delete();
                            AppPaths.imagePaths.remove(index);
                            OwnCreationListActivity.adapter.notifyDataSetChanged();
                            // Once the last path is gone, the no-images text is shown in place of
                            // the grid.
                            if (AppPaths.imagePaths.size() <= 0) {
                                this.deleteClickListener.activity.noImagesText.setVisibility(View.VISIBLE);
                            }
                        }
                    }


                    dialogInterface.dismiss();
                }
                // Asks the media scanner to rescan this path so media stores drop the deleted
                // image. It is sent for every selected file that existed, even when the delete
                // failed.
                this.deleteClickListener.activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            }
        }
        // The reset below runs once after all paths are processed, in the same steps as
        // ShareResetTask.
        OwnCreationListActivity.adapter.selectMode = false;
        OwnCreationListActivity.adapter.notifyDataSetChanged();
        this.deleteClickListener.activity.selectionMode = false;
        this.deleteClickListener.activity.selectedPaths.clear();
        this.deleteClickListener.activity.listLayout.setVisibility(View.GONE);
    }
}
