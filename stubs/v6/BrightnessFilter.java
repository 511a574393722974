// Stand-in for the photo-filter library, written for this project.
package v6;

import u6.Filter;

/** Adds a fixed amount to each of R, G and B, clamped to 0..255. */
public class BrightnessFilter implements Filter {
    private final int amount;

    public BrightnessFilter(int amount) {
        this.amount = amount;
    }

    @Override
    public void process(int[] argb, int width, int height) {
        for (int i = 0; i < argb.length; i++) {
            int p = argb[i];
            argb[i] = Filter.withRgb(p,
                    Filter.clamp(((p >> 16) & 0xFF) + amount),
                    Filter.clamp(((p >> 8) & 0xFF) + amount),
                    Filter.clamp((p & 0xFF) + amount));
        }
    }
}
