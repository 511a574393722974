// Stand-in for the photo-filter library, written for this project.
package v6;

import t6.CurvePoint;
import u6.Filter;

/**
 * Remaps levels through tone curves: first the {@code rgb} curve on all three channels, then the
 * per-channel curves. Each curve is a list of knots from (0,0) to (255,255), turned into a
 * 256-entry lookup table by a monotone cubic (PCHIP-style) interpolation, so the curve passes
 * through every knot without overshooting between them. A null curve leaves its levels unchanged.
 */
public class ToneCurveFilter implements Filter {
    private final int[] rgbLut;
    private final int[] redLut;
    private final int[] greenLut;
    private final int[] blueLut;

    public ToneCurveFilter(CurvePoint[] rgb, CurvePoint[] red, CurvePoint[] green,
            CurvePoint[] blue) {
        rgbLut = buildLut(rgb);
        redLut = buildLut(red);
        greenLut = buildLut(green);
        blueLut = buildLut(blue);
    }

    @Override
    public void process(int[] argb, int width, int height) {
        for (int i = 0; i < argb.length; i++) {
            int p = argb[i];
            argb[i] = Filter.withRgb(p,
                    redLut[rgbLut[(p >> 16) & 0xFF]],
                    greenLut[rgbLut[(p >> 8) & 0xFF]],
                    blueLut[rgbLut[p & 0xFF]]);
        }
    }

    /** Builds the 256-entry table for one curve, whose knots rise in x from 0 to 255. */
    private static int[] buildLut(CurvePoint[] knots) {
        int[] lut = new int[256];
        for (int v = 0; v < 256; v++) {
            lut[v] = v;
        }
        if (knots == null) {
            return lut;
        }
        int n = knots.length;
        float[] xs = new float[n];
        float[] ys = new float[n];
        for (int k = 0; k < n; k++) {
            xs[k] = knots[k].x;
            ys[k] = knots[k].y;
        }

        // Secant slopes between knots, then tangents at knots: the ends use their one secant,
        // inner knots the harmonic mean of the two neighbouring secants (0 at a peak or valley).
        // Harmonic-mean tangents never exceed twice the smaller secant, which keeps every
        // segment monotone.
        float[] secant = new float[n - 1];
        for (int k = 0; k < n - 1; k++) {
            secant[k] = (ys[k + 1] - ys[k]) / (xs[k + 1] - xs[k]);
        }
        float[] tangent = new float[n];
        tangent[0] = secant[0];
        tangent[n - 1] = secant[n - 2];
        for (int k = 1; k < n - 1; k++) {
            float a = secant[k - 1];
            float b = secant[k];
            tangent[k] = a * b <= 0 ? 0 : 2 * a * b / (a + b);
        }

        int seg = 0;
        for (int v = 0; v < 256; v++) {
            float y;
            if (v <= xs[0]) {
                y = ys[0];
            } else if (v >= xs[n - 1]) {
                y = ys[n - 1];
            } else {
                while (v > xs[seg + 1]) {
                    seg++;
                }
                float h = xs[seg + 1] - xs[seg];
                float t = (v - xs[seg]) / h;
                float t2 = t * t;
                float t3 = t2 * t;
                y = (2 * t3 - 3 * t2 + 1) * ys[seg]
                        + (t3 - 2 * t2 + t) * h * tangent[seg]
                        + (-2 * t3 + 3 * t2) * ys[seg + 1]
                        + (t3 - t2) * h * tangent[seg + 1];
            }
            lut[v] = Filter.clamp(y);
        }
        return lut;
    }
}
