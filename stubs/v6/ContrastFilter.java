// Stand-in for the photo-filter library, written for this project.
package v6;

import u6.Filter;

/** Scales each channel's distance from mid-gray (128) by a factor; 1 leaves the image as is. */
public class ContrastFilter implements Filter {
    private final float factor;

    public ContrastFilter(float factor) {
        this.factor = factor;
    }

    @Override
    public void process(int[] argb, int width, int height) {
        for (int i = 0; i < argb.length; i++) {
            int p = argb[i];
            argb[i] = Filter.withRgb(p,
                    Filter.clamp((((p >> 16) & 0xFF) - 128) * factor + 128),
                    Filter.clamp((((p >> 8) & 0xFF) - 128) * factor + 128),
                    Filter.clamp(((p & 0xFF) - 128) * factor + 128));
        }
    }
}
