/*
 * Shows a strip of filter thumbnails from the caller's list of FilterItem. Each cell is inflated
 * from item_filter, and binding puts the item's bitmap into the cell. A tap passes the item's
 * filter chain and the cell's current position to the FilterListener. The list is held by
 * reference, so the strip only reflects changes to it after the adapter is notified.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import u6.FilterChain;

import w6.FilterItem;

import xyz.mu.underwater.photo_frame.R;

/**
 * The strip of filter previews; a tap hands that entry's chain and position to the listener.
 */
public final class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.ViewHolder> {
    public final List<FilterItem> items;
    public final FilterListener listener;

    public FilterAdapter(List<FilterItem> items, FilterListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_filter, parent, false));
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, int position) {
        // The item is captured for the click, but the position is read again when the click
        // happens. getAdapterPosition can differ from the bound position once items move, and is
        // NO_POSITION (-1) while an update is pending.
        FilterItem item = items.get(position);
        holder.thumbnail.setImageBitmap(item.bitmap);
        holder.thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                listener.onFilterSelected(item.filter, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    public interface FilterListener {
        void onFilterSelected(FilterChain filter, int position);
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView thumbnail;

        public ViewHolder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.imgFilterThumb);
        }
    }
}
