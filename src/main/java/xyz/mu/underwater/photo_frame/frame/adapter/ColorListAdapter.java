/*
 * RecyclerView adapter that shows one swatch per ColorItem. Each row is inflated from the color
 * box layout, bound through ButterKnife, and painted with its parsed color code. A tap goes
 * through ColorClickListener, which reads the item and listener back from this adapter. The item
 * list is replaced as a whole through setItems.
 */
package xyz.mu.underwater.photo_frame.frame.adapter;

import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import xyz.mu.underwater.photo_frame.R;
import xyz.mu.underwater.photo_frame.frame.activity.FrameEditActivity;

import model.ColorItem;

public final class ColorListAdapter extends RecyclerView.Adapter {
    public final ArrayList<ColorItem> items = new ArrayList<>();
    public final ColorSelectListener listener;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        MyViewHolder holder = (MyViewHolder) viewHolder;
        // Any exception while binding, such as a color code that parseColor rejects, is ignored,
        // so a recycled row can keep an earlier swatch and click listener.
        try {
            Log.d("Color Name", " " + items.get(position).colorCode);
            holder.txtcolor.setBackgroundColor(Color.parseColor(items.get(position).colorCode));
            holder.txtcolor.setOnClickListener(new ColorClickListener(this, position));
        } catch (Exception ex) {}
    }

    public ColorListAdapter(FrameEditActivity.ColorPickCallback listener) {
        this.listener = listener;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_color_list_box, parent, false);
        return new MyViewHolder(itemView);
    }

    public final void setItems(ArrayList<ColorItem> list) {
        try {
            this.items.clear();
            this.items.addAll(list);
        } catch (Exception e) {}
        // The refresh runs even if the copy threw, so the list redraws from whatever the items
        // list holds.
        notifyDataSetChanged();
    }

    public interface ColorSelectListener {}

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txtcolor)
        LinearLayout txtcolor;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
