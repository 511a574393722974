// Stand-in for the photo-filter library, written for this project.
package u6;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

/** An ordered list of filters applied one after another to a bitmap. */
public class FilterChain {
    private final List<Filter> filters = new ArrayList<>();

    public FilterChain() {
    }

    public void addFilter(Filter filter) {
        filters.add(filter);
    }

    /**
     * Returns a mutable ARGB_8888 copy of {@code input} with every filter applied in order. The
     * input itself is never modified; an empty chain returns the input unchanged.
     */
    public Bitmap apply(Bitmap input) {
        if (filters.isEmpty()) {
            return input;
        }
        Bitmap out = input.copy(Bitmap.Config.ARGB_8888, true);
        int w = out.getWidth();
        int h = out.getHeight();
        int[] pixels = new int[w * h];
        out.getPixels(pixels, 0, w, 0, 0, w, h);
        for (Filter filter : filters) {
            filter.process(pixels, w, h);
        }
        out.setPixels(pixels, 0, w, 0, 0, w, h);
        return out;
    }
}
