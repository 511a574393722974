package model;

/**
 * A font, as its path in the assets.
 */
public final class FontItem {
    public final String fontPath;

    public FontItem(String fontPath) {
        this.fontPath = fontPath;
    }
}
