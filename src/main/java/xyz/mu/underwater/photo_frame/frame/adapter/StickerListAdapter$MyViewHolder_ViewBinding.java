package xyz.mu.underwater.photo_frame.frame.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import xyz.mu.underwater.photo_frame.R;

public class StickerListAdapter$MyViewHolder_ViewBinding implements Unbinder {
    public StickerListAdapter$MyViewHolder_ViewBinding(StickerListAdapter.MyViewHolder holder, View view) {
        // Assigns the package-private imgStickerList field from the row's R.id.imgStickerList
        // view, typed as an ImageView.
        holder.imgStickerList = Utils.findRequiredViewAsType(view, R.id.imgStickerList, "field 'imgStickerList'", ImageView.class);
    }

    /**
     * No reference to the target is kept, so there is nothing to release.
     */
    @Override
    public void unbind() {
    }
}
