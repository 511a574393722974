/*
 * RecyclerView adapter that shows frame thumbnails. Each item's frame path is parsed to a Uri and
 * loaded by Glide into the row's image view, using the stored context for the request. A tap goes
 * through FrameClickListener, which reads the raw path string back from the items list rather than
 * the Uri. No method here fills the public items list.
 */
package xyz.mu.underwater.photo_frame.frame.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import xyz.mu.underwater.photo_frame.R;
import xyz.mu.underwater.photo_frame.frame.activity.FrameSelectHandler;

import model.FrameItem;

public final class FramesListAdapter extends RecyclerView.Adapter {
    public final ArrayList<FrameItem> items = new ArrayList<>();
    public final Context context;
    public final FrameSelectListener listener;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        MyViewHolder holder = (MyViewHolder) viewHolder;
        // Exceptions while binding are dropped, leaving a recycled row with its earlier image and
        // click listener.
        try {
            // Uri.parse does not validate the string, so a bad path shows up only as a failed
            // Glide load.
            Uri uri = Uri.parse(this.items.get(position).framePath);
            Glide.with(this.context).load(uri).into(holder.imgFramesList);
            holder.imgFramesList.setOnClickListener(new FrameClickListener(this, position));
        } catch (Exception ex) {}
    }

    public FramesListAdapter(Context context, FrameSelectHandler listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_frames_list, parent, false);
        return new MyViewHolder(itemView);
    }

    public interface FrameSelectListener {}

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imgFramesList)
        ImageView imgFramesList;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
