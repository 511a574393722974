// Stand-in for the photo-filter library, written for this project.
package t6;

/** One knot of a tone curve: input level {@code x} maps to output level {@code y}, both 0..255. */
public class CurvePoint {
    public final float x;
    public final float y;

    public CurvePoint(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
