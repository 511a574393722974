package xyz.mu.underwater.photo_frame.frame.activity;

import touch.ImageTouchHandler;

/** Hides every sticker's handles when a touch on the photo starts, as a tap on mainFrame does. */
public final class MainFrameTouchCallback implements ImageTouchHandler.TouchCallback {
    public final FrameEditActivity activity;

    public MainFrameTouchCallback(FrameEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTouchStarted() {
        activity.hideAllControls();
    }
}
