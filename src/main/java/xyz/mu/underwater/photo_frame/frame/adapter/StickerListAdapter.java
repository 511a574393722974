/*
 * RecyclerView adapter that lists stickers stored in the app's assets. Each item's asset name is
 * prefixed with the asset URL scheme. The result is parsed to a Uri for the Glide thumbnail and
 * also given, as a string, to StickerClickListener. Unlike the frame, color and font listeners,
 * the sticker listener keeps the path itself instead of a position, so it never reads the items
 * list on click.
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
import xyz.mu.underwater.photo_frame.frame.activity.StickerSelectHandler;

import model.StickerItem;

public final class StickerListAdapter extends RecyclerView.Adapter {
    public final ArrayList<StickerItem> items = new ArrayList<>();
    public final StickerSelectListener listener;
    public final Context context;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        MyViewHolder holder = (MyViewHolder) viewHolder;
        // Exceptions while binding are ignored, so a recycled row may keep its earlier image and
        // click listener.
        try {
            String path = "file:///android_asset/" + this.items.get(position).assetName;
            Uri uri = Uri.parse(path);
            Glide.with(this.context).load(uri).into(holder.imgStickerList);
            holder.imgStickerList.setOnClickListener(new StickerClickListener(this, path));
        } catch (Exception ex) {}
    }

    public StickerListAdapter(Context context, StickerSelectHandler listener) {
        this.listener = listener;
        this.context = context;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sticker_list, parent, false);
        return new MyViewHolder(itemView);
    }

    public interface StickerSelectListener {}

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imgStickerList)
        ImageView imgStickerList;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
