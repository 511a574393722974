package touch;

import android.view.MotionEvent;
import android.view.View;

/**
 * Moves the touched view with one finger (translationX/Y) and zooms it with two (scaleX/Y, kept
 * between 0.5 and 5). Every gesture is consumed, and its start is reported to {@link #callback}.
 */
public final class ImageTouchHandler implements View.OnTouchListener {

    /** Told when a touch gesture starts (ACTION_DOWN). */
    public interface TouchCallback {
        void onTouchStarted();
    }

    private static final float MIN_SCALE = 0.5f, MAX_SCALE = 5f;

    public TouchCallback callback;

    private float lastRawX, lastRawY, startDistance, startScale;
    /** Set when the fingers change, so the next one-finger move only records its position. */
    private boolean resync;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (callback != null) callback.onTouchStarted();
                lastRawX = event.getRawX();
                lastRawY = event.getRawY();
                resync = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() == 2) {
                    startDistance = Math.max(1f, screenDistance(view, event));
                    startScale = view.getScaleX();
                }
                resync = true;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                resync = true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() >= 2) {
                    float scale = startScale * screenDistance(view, event) / startDistance;
                    scale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale));
                    view.setScaleX(scale);
                    view.setScaleY(scale);
                } else if (resync) {
                    lastRawX = event.getRawX();
                    lastRawY = event.getRawY();
                    resync = false;
                } else {
                    // Raw (screen) coordinates do not shift as the view itself moves.
                    view.setTranslationX(view.getTranslationX() + event.getRawX() - lastRawX);
                    view.setTranslationY(view.getTranslationY() + event.getRawY() - lastRawY);
                    lastRawX = event.getRawX();
                    lastRawY = event.getRawY();
                }
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Distance between the first two fingers on screen. Event coordinates are local to the view,
     * so they are multiplied by its current scale.
     */
    private static float screenDistance(View view, MotionEvent event) {
        float dx = event.getX(0) - event.getX(1), dy = event.getY(0) - event.getY(1);
        return (float) Math.hypot(dx, dy) * view.getScaleX();
    }
}
