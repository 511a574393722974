package model;

/**
 * A colour swatch, as a #RRGGBB code.
 */
public final class ColorItem {
    public final String colorCode;

    public ColorItem(String colorCode) {
        this.colorCode = colorCode;
    }
}
