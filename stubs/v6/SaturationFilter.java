// Stand-in for the photo-filter library, written for this project.
package v6;

import u6.Filter;

/**
 * Changes colour saturation. Each pixel is blended between its luminance gray and itself with
 * factor {@code max(0, 1 + level)}: level 0 changes nothing, 0.8 boosts saturation by 80%, and
 * any level at or below -1 (the app passes -1 and -100) gives plain gray.
 */
public class SaturationFilter implements Filter {
    private final float factor;

    public SaturationFilter(float level) {
        this.factor = Math.max(0f, 1f + level);
    }

    @Override
    public void process(int[] argb, int width, int height) {
        for (int i = 0; i < argb.length; i++) {
            int p = argb[i];
            int r = (p >> 16) & 0xFF;
            int g = (p >> 8) & 0xFF;
            int b = p & 0xFF;
            int gray = Filter.luminance(r, g, b);
            argb[i] = Filter.withRgb(p,
                    Filter.clamp(gray + (r - gray) * factor),
                    Filter.clamp(gray + (g - gray) * factor),
                    Filter.clamp(gray + (b - gray) * factor));
        }
    }
}
