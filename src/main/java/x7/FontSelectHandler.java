package x7;

import xyz.mu.underwater.photo_frame.frame.activity.FrameEditActivity;
import xyz.mu.underwater.photo_frame.frame.adapter.FontListAdapter;

/**
 * Handed to the font list; FontClickListener reaches the text through its activity.
 */
public final class FontSelectHandler implements FontListAdapter.FontSelectListener {
    public final FrameEditActivity activity;

    public FontSelectHandler(FrameEditActivity activity) {
        this.activity = activity;
    }
}
