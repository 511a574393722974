// Stand-in for the photo-filter library, written for this project.
package w6;

import android.graphics.Bitmap;

import u6.FilterChain;

/** A preview image paired with the filter chain it shows; a new item's chain is empty. */
public class FilterItem {
    public Bitmap bitmap;
    public FilterChain filter = new FilterChain();
}
