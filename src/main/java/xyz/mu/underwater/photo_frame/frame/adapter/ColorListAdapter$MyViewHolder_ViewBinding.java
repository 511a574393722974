package xyz.mu.underwater.photo_frame.frame.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import xyz.mu.underwater.photo_frame.R;

public class ColorListAdapter$MyViewHolder_ViewBinding implements Unbinder {
    public ColorListAdapter$MyViewHolder_ViewBinding(ColorListAdapter.MyViewHolder holder, View view) {
        // Assigns the package-private txtcolor field from the row's R.id.txtcolor view, typed as a
        // LinearLayout.
        holder.txtcolor = Utils.findRequiredViewAsType(view, R.id.txtcolor, "field 'txtcolor'", LinearLayout.class);
    }

    /**
     * No reference to the target is kept, so there is nothing to release.
     */
    @Override
    public void unbind() {
    }
}
