package listener;

import android.view.View;

import textsticker.TextStickerView;

/**
 * Shows a text sticker's handles when it is tapped.
 */
public final class StickerItemClickListener implements View.OnClickListener {
    public final TextStickerView stickerView;

    public StickerItemClickListener(TextStickerView stickerView) {
        this.stickerView = stickerView;
    }

    @Override
    public final void onClick(View view) {
        stickerView.setControlItemsHidden(false);
    }
}
