/*
 * On a tap, passes the frame path of the item at the stored position to the adapter's listener,
 * cast to FrameSelectHandler so its showFrame runs.
 */
package xyz.mu.underwater.photo_frame.frame.adapter;

import android.view.View;

import xyz.mu.underwater.photo_frame.frame.activity.FrameSelectHandler;

public final class FrameClickListener implements View.OnClickListener {
    public final FramesListAdapter adapter;
    public final int position;

    @Override
    public final void onClick(View view) {
        FramesListAdapter.FrameSelectListener listener = this.adapter.listener;
        String path = this.adapter.items.get(position).framePath;
        ((FrameSelectHandler) listener).showFrame(path);
    }

    public FrameClickListener(FramesListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
