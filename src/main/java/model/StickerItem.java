package model;

/**
 * A sticker, as its path in the assets.
 */
public final class StickerItem {
    public final String assetName;

    public StickerItem(String assetName) {
        this.assetName = assetName;
    }
}
