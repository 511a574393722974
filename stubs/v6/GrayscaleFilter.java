// Stand-in for the photo-filter library, written for this project.
package v6;

import u6.Filter;

/** Sets R, G and B of each pixel to its luminance. */
public class GrayscaleFilter implements Filter {
    @Override
    public void process(int[] argb, int width, int height) {
        for (int i = 0; i < argb.length; i++) {
            int p = argb[i];
            int gray = Filter.luminance((p >> 16) & 0xFF, (p >> 8) & 0xFF, p & 0xFF);
            argb[i] = Filter.withRgb(p, gray, gray, gray);
        }
    }
}
