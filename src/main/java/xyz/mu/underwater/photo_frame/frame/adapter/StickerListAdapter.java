package xyz.mu.underwater.photo_frame.frame.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import j2.k_2;
import j2.l_2;

import java.util.ArrayList;

import xyz.mu.underwater.photo_frame.R;
import xyz.mu.underwater.photo_frame.frame.activity.StickerSelectHandler;

import z7.StickerItem;

public final class StickerListAdapter extends RecyclerView.Adapter {
    public final ArrayList<StickerItem> items = new ArrayList<>();
    /**
     * Always a StickerSelectHandler: the constructor requires one and StickerClickListener casts
     * to it.
     */
    public final StickerSelectListener listener;
    public final Context context;

    @Override
    public final void e(RecyclerView.ViewHolder viewHolder, int position) {
        MyViewHolder holder = (MyViewHolder) viewHolder;
        try {
            String path = "file:///android_asset/" + this.items.get(position).assetName;
            l_2 requestManager = Glide.f(this.context);
            Uri uri = Uri.parse(path);
            requestManager.getClass();
            Context appContext = requestManager.h;
            Glide glide = requestManager.g;
            new k_2<>(glide, requestManager, Drawable.class, appContext).w(uri).u(holder.imgStickerList);
            // The full path is captured now, so a click adds this sticker even if items changes
            // later.
            holder.imgStickerList.setOnClickListener(new StickerClickListener(this, path));
        } catch (Exception ex) {}
    }

    public StickerListAdapter(Context context, StickerSelectHandler listener) {
        this.listener = listener;
        this.context = context;
    }

    @Override
    public final int a() {
        return items.size();
    }

    @Override
    public final RecyclerView.ViewHolder f(RecyclerView parent) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sticker_list, parent, false);
        return new MyViewHolder(itemView);
    }

    public interface StickerSelectListener {}

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView
        ImageView imgStickerList;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.a(view, this);
        }
    }
}
