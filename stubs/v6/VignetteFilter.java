// Stand-in for the photo-filter library, written for this project.
package v6;

import android.content.Context;

import u6.Filter;

/**
 * Darkens the image towards its corners. The darkening grows with the square of the distance from
 * the centre: none at the centre, {@code alpha / 255} (0..255, clamped) at the corners.
 */
public class VignetteFilter implements Filter {
    private final float strength;

    /** The context is accepted for compatibility with the callers and not used. */
    public VignetteFilter(Context context, int alpha) {
        this.strength = Math.max(0, Math.min(alpha, 255)) / 255f;
    }

    @Override
    public void process(int[] argb, int width, int height) {
        float cx = width / 2f;
        float cy = height / 2f;
        for (int y = 0; y < height; y++) {
            float dy = (y + 0.5f - cy) / cy;
            for (int x = 0; x < width; x++) {
                float dx = (x + 0.5f - cx) / cx;
                // Squared distance normalised so that a corner is 1.
                float d2 = (dx * dx + dy * dy) / 2f;
                float keep = 1f - strength * d2;
                int i = y * width + x;
                int p = argb[i];
                argb[i] = Filter.withRgb(p,
                        Filter.clamp(((p >> 16) & 0xFF) * keep),
                        Filter.clamp(((p >> 8) & 0xFF) * keep),
                        Filter.clamp((p & 0xFF) * keep));
            }
        }
    }
}
