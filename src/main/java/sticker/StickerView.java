package sticker;

import android.content.Context;

/** An image sticker; reports its touch-ups and deletion to a {@link StickerViewListener}. */
public final class StickerView extends BaseStickerView {
    private final StickerViewListener listener;

    public StickerView(Context context, StickerViewListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void notifyTouchedUp() {
        listener.onStickerTouchedUp(this);
    }

    @Override
    protected void notifyDeleted() {
        listener.onStickerDeleted(this);
    }
}
