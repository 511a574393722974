/*
 * Holds the edit activity it is built with and defines no behaviour of its own.
 */
package xyz.mu.underwater.photo_frame.frame.activity;

public final class TextColorHandler implements FrameEditActivity.FrameEditCallbacks {
    public final FrameEditActivity activity;

    public TextColorHandler(FrameEditActivity activity) {
        this.activity = activity;
    }
}
