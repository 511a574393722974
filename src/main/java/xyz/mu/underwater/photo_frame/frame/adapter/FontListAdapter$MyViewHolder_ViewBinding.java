package xyz.mu.underwater.photo_frame.frame.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import xyz.mu.underwater.photo_frame.R;

public class FontListAdapter$MyViewHolder_ViewBinding implements Unbinder {
    public FontListAdapter$MyViewHolder_ViewBinding(FontListAdapter.MyViewHolder holder, View view) {
        // Assigns the package-private txtTitle field from the row's R.id.txtTitle view, typed as a
        // TextView.
        holder.txtTitle = Utils.findRequiredViewAsType(view, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    }

    /**
     * No reference to the target is kept, so there is nothing to release.
     */
    @Override
    public void unbind() {
    }
}
