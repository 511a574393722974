// Stand-in for the photo-filter library, written for this project.
package w6;

import java.util.ArrayList;

/** Shared lists of filter items and their rendered thumbnails. */
public class FilterItems {
    public static ArrayList<FilterItem> items = new ArrayList<>();
    public static ArrayList<FilterItem> thumbnails = new ArrayList<>();

    private FilterItems() {
    }
}
