/*
 * RecyclerView adapter that lists fonts as previews. Each row shows the same sample word drawn in
 * its item's font, loaded from the app's assets through the stored context. A tap goes through
 * FontClickListener, which reads this adapter's items and listener. The items list is public and
 * final, and this class defines no method that fills it.
 */
package xyz.mu.underwater.photo_frame.frame.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import x7.FontSelectHandler;

import xyz.mu.underwater.photo_frame.R;

import model.FontItem;

public final class FontListAdapter extends RecyclerView.Adapter {
    public final ArrayList<FontItem> items = new ArrayList<>();
    public final Context context;
    public final FontSelectListener listener;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        MyViewHolder holder = (MyViewHolder) viewHolder;
        // A font asset that cannot be loaded throws inside this try and is ignored, so the row
        // keeps the sample text but gets no new typeface or click listener.
        try {
            holder.txtTitle.setText("Underwater");
            holder.txtTitle.setTypeface(Typeface.createFromAsset(this.context.getAssets(), items.get(position).fontPath));
            holder.txtTitle.setOnClickListener(new FontClickListener(this, position));
        } catch (Exception ex) {}
    }

    public FontListAdapter(Context context, FontSelectHandler listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_font_list, parent, false);
        return new MyViewHolder(itemView);
    }

    public interface FontSelectListener {}

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txtTitle)
        TextView txtTitle;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
