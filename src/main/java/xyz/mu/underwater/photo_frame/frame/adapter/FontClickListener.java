/*
 * On a tap, loads the font at the item's asset path and applies it to the edit activity's text
 * field. The listener is reached by casting the adapter's listener to FontSelectHandler.
 */
package xyz.mu.underwater.photo_frame.frame.adapter;

import android.graphics.Typeface;
import android.view.View;
import android.widget.Toast;

import x7.FontSelectHandler;

import xyz.mu.underwater.photo_frame.frame.activity.FrameEditActivity;

public final class FontClickListener implements View.OnClickListener {
    public final FontListAdapter adapter;
    public final int position;

    @Override
    public final void onClick(View view) {
        FontListAdapter.FontSelectListener listener = this.adapter.listener;
        String path = this.adapter.items.get(position).fontPath;
        FrameEditActivity activity = ((FontSelectHandler) listener).activity;
        // Empty text gets a short toast and the typeface stays unchanged.
        if (activity.textEdit.getText().toString().equals("")) {
            Toast.makeText(activity, "Type some Text", Toast.LENGTH_SHORT).show();
        } else {
            // createFromAsset resolves the path inside the app's assets, and it throws if no font
            // can be made from that file.
            activity.textEdit.setTypeface(Typeface.createFromAsset(activity.getAssets(), path));
        }
    }

    public FontClickListener(FontListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
