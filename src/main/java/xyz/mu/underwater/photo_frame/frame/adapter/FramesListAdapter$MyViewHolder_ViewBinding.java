package xyz.mu.underwater.photo_frame.frame.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import xyz.mu.underwater.photo_frame.R;

public class FramesListAdapter$MyViewHolder_ViewBinding implements Unbinder {
    public FramesListAdapter$MyViewHolder_ViewBinding(FramesListAdapter.MyViewHolder holder, View view) {
        // Assigns the package-private imgFramesList field from the row's R.id.imgFramesList view,
        // typed as an ImageView.
        holder.imgFramesList = Utils.findRequiredViewAsType(view, R.id.imgFramesList, "field 'imgFramesList'", ImageView.class);
    }

    /**
     * No reference to the target is kept, so there is nothing to release.
     */
    @Override
    public void unbind() {
    }
}
