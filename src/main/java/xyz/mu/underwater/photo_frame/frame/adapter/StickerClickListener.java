/*
 * On a tap, passes the asset URL built during binding to the adapter's listener, cast to
 * StickerSelectHandler, whose addSticker places a new sticker with that image.
 */
package xyz.mu.underwater.photo_frame.frame.adapter;

import android.view.View;

import xyz.mu.underwater.photo_frame.frame.activity.StickerSelectHandler;

public final class StickerClickListener implements View.OnClickListener {
    public final StickerListAdapter adapter;
    public final String path;

    public StickerClickListener(StickerListAdapter adapter, String path) {
        this.adapter = adapter;
        this.path = path;
    }

    @Override
    public final void onClick(View view) {
        StickerListAdapter.StickerSelectListener listener = this.adapter.listener;
        ((StickerSelectHandler) listener).addSticker(path);
    }
}
