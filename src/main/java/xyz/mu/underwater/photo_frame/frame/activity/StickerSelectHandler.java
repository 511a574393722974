package xyz.mu.underwater.photo_frame.frame.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.Random;

import sticker.StickerView;

import xyz.mu.underwater.photo_frame.frame.adapter.StickerListAdapter;

public final class StickerSelectHandler implements StickerListAdapter.StickerSelectListener {
    public final FrameEditActivity activity;

    /**
     * A new StickerView is made on each call and stored as the activity's current sticker before
     * the image request; the result callback and the click listener keep that view, so a later
     * sticker does not take its image or its clicks.
     */
    public final void addSticker(String path) {
        FrameEditActivity editActivity = activity;
        editActivity.stickerView = new StickerView(editActivity, editActivity.stickerListener);
        final StickerView sticker = editActivity.stickerView;
        Glide.with(editActivity).asBitmap().load(path).into(new SimpleTarget<Bitmap>() {
            @Override
            public final void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                sticker.setImageBitmap(bitmap);
            }
        });
        // Zero stays zero; Integer.MIN_VALUE has no positive counterpart and stays negative after
        // the flip.
        int randomId = new Random().nextInt();
        editActivity.lastStickerId = randomId;
        // Negative ids are flipped to their positive counterpart
        if (randomId < 0) {
            editActivity.lastStickerId = -randomId;
        }
        editActivity.stickerView.setId(editActivity.lastStickerId);
        editActivity.addedViewIds.add(editActivity.lastStickerId);
        editActivity.stickerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                sticker.setControlItemsHidden(false);
            }
        });
        // The sticker joins mainFrame only after its id is set and recorded in addedViewIds.
        editActivity.mainFrame.addView(editActivity.stickerView);
        // The sticker list is hidden and the dialog closed once a sticker is placed.
        editActivity.stickerRecycler.setVisibility(View.GONE);
        editActivity.dialog.cancel();
    }

    public StickerSelectHandler(FrameEditActivity activity) {
        this.activity = activity;
    }
}
