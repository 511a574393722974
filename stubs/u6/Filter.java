// Stand-in for the photo-filter library, written for this project.
package u6;

/** A filter that rewrites a whole image given as unpremultiplied ARGB pixels, row by row. */
public interface Filter {
    /** Rewrites {@code argb} (length width*height) in place; alpha must be kept. */
    void process(int[] argb, int width, int height);

    /** Clamps a channel value to 0..255. */
    static int clamp(int v) {
        return v < 0 ? 0 : Math.min(v, 255);
    }

    /** Clamps and rounds a channel value to 0..255. */
    static int clamp(float v) {
        return clamp(Math.round(v));
    }

    /** Rec. 601 luminance of a pixel, 0..255. */
    static int luminance(int r, int g, int b) {
        return (r * 299 + g * 587 + b * 114 + 500) / 1000;
    }

    /** Packs channels back into an ARGB int, keeping the alpha of {@code original}. */
    static int withRgb(int original, int r, int g, int b) {
        return (original & 0xFF000000) | (r << 16) | (g << 8) | b;
    }
}
