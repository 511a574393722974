package textsticker;

import android.content.Context;

/** A sticker showing a text bitmap; reports its touch-ups and deletion to a {@link TextStickerListener}. */
public final class TextStickerView extends BaseTextStickerView {
    private final TextStickerListener listener;

    public TextStickerView(Context context, TextStickerListener listener) {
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
