package model;

/**
 * A frame, as the address of its picture.
 */
public final class FrameItem {
    public final String framePath;

    public FrameItem(String framePath) {
        this.framePath = framePath;
    }
}
