package textsticker;

import android.content.Context;

import sticker.BaseStickerView;

/** The sticker view used for rendered text; it only adds the text listener type. */
public abstract class BaseTextStickerView extends BaseStickerView {

    /** Events of text stickers. */
    public interface TextStickerListener {
        void onStickerDeleted(TextStickerView textStickerView);

        void onStickerTouchedUp(TextStickerView textStickerView);
    }

    protected BaseTextStickerView(Context context) {
        super(context);
    }
}
