/*
 * Binds the album grid to the shared AppPaths.imagePaths list and keeps the selection in the
 * activity's selectedPaths, so cells, check marks and the activity all read the same state. A tap
 * outside selection mode opens ViewPagerListActivity with the tapped position. A long press turns
 * on both this adapter's selectMode and the activity's selectionMode and selects that picture,
 * after which taps toggle pictures. Every toggle rebinds the whole grid and then tells the
 * SelectionListener, so the activity can update its controls.
 */
package adapters;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import util.AppPaths;

import xyz.mu.underwater.photo_frame.OwnCreationListActivity;
import xyz.mu.underwater.photo_frame.R;
import xyz.mu.underwater.photo_frame.ViewPagerListActivity;

/**
 * The album's grid of saved pictures. A tap opens the pager at the picture, or in selection mode
 * toggles it; a long press starts selection mode with that picture.
 */
public final class ImageListAdapter extends RecyclerView.Adapter<ImageListAdapter.ViewHolder> {
    public final OwnCreationListActivity activity;
    public final SelectionListener selectionListener;
    /**
     * Only the long-press handler sets this here; nothing in this class sets it back to false.
     */
    public boolean selectMode = false;

    public ImageListAdapter(OwnCreationListActivity activity, SelectionListener selectionListener) {
        this.activity = activity;
        this.selectionListener = selectionListener;
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_list, parent, false));
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, int position) {
        // Positions index AppPaths.imagePaths directly, so that list's order is the grid's order,
        // and getItemCount reads the same list.
        String path = AppPaths.imagePaths.get(position);
        Glide.with(activity).load(path).into(holder.image);
        holder.selectedMark.setVisibility(activity.selectedPaths.contains(path) ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (selectMode) {
                    toggle(path);
                } else {
                    Intent intent = new Intent(activity, ViewPagerListActivity.class);
                    // The extra is the holder's current position, an index into
                    // AppPaths.imagePaths.
                    intent.putExtra("position", holder.getAdapterPosition());
                    activity.startActivity(intent);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public final boolean onLongClick(View view) {
                // In selection mode a long press changes nothing, yet it still returns true, so
                // the press is consumed and no click follows it.
                if (!selectMode) {
                    selectMode = true;
                    activity.selectionMode = true;
                    toggle(path);
                }
                return true;
            }
        });
    }

    private void toggle(String path) {
        // remove returns false when the path was not selected, so one call either unselects or,
        // failing that, adds. A path toggled twice therefore ends unselected.
        if (!activity.selectedPaths.remove(path)) {
            activity.selectedPaths.add(path);
        }
        // Rebinds every cell so each check mark is redrawn, because the toggled cell's position is
        // not kept here.
        notifyDataSetChanged();
        selectionListener.onSelectionChanged();
    }

    @Override
    public final int getItemCount() {
        return AppPaths.imagePaths.size();
    }

    public interface SelectionListener {
        void onSelectionChanged();
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final ImageView selectedMark;

        public ViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.imgListItem);
            selectedMark = view.findViewById(R.id.imgSelected);
        }
    }
}
