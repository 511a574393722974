/*
 * On a tap, reads the color code of the item at the stored position and sets it as the edit
 * activity's text color, reaching the activity by casting the adapter's listener.
 */
package xyz.mu.underwater.photo_frame.frame.adapter;

import android.graphics.Color;
import android.view.View;

import xyz.mu.underwater.photo_frame.frame.activity.FrameEditActivity;

public final class ColorClickListener implements View.OnClickListener {
    public final ColorListAdapter adapter;
    public final int position;

    @Override
    public final void onClick(View view) {
        ColorListAdapter.ColorSelectListener listener = this.adapter.listener;
        // The position is fixed when binding creates this listener; Color.parseColor throws
        // IllegalArgumentException for a string it cannot read, and no try surrounds it here.
        String color = this.adapter.items.get(position).colorCode;
        ((FrameEditActivity.ColorPickCallback) listener).activity.textEdit.setTextColor(Color.parseColor(color));
    }

    public ColorClickListener(ColorListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
