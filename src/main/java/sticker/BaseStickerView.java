package sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;

/**
 * A movable, resizable bitmap drawn inside a view that fills its parent. Only the bitmap's
 * rectangle and, while shown, its handles take touches; everything else is returned unhandled so
 * views underneath still get it. Handles are shown when the view is created.
 *
 * <p>Handles: a white border, a red delete circle on the top-left corner and a blue resize circle
 * on the bottom-right corner. Dragging the body moves the bitmap, dragging the resize circle scales
 * it about its centre, and a tap on the delete circle removes the view from its parent.
 */
public abstract class BaseStickerView extends View {

    /** Events of image stickers. */
    public interface StickerViewListener {
        void onStickerDeleted(StickerView stickerView);

        void onStickerTouchedUp(StickerView stickerView);
    }

    private static final int MODE_NONE = 0, MODE_DRAG = 1, MODE_RESIZE = 2, MODE_DELETE = 3;

    /** Centre of the drawn bitmap in view coordinates, and its scale. */
    protected float centerX, centerY, scale = 1f;
    /** False until the bitmap has been centred in the laid-out view. */
    private boolean placed;
    private Bitmap bitmap;
    private boolean controlsHidden;

    private final float handleRadius;
    private final float touchSlop;
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint deletePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint resizePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    private int mode = MODE_NONE;
    private boolean moved;
    private float downX, downY, startCenterX, startCenterY, startScale, startDistance;

    protected BaseStickerView(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        handleRadius = 12f * density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2f * density);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setShadowLayer(2f * density, 0f, 0f, Color.GRAY);
        deletePaint.setColor(Color.rgb(0xF4, 0x43, 0x36));
        resizePaint.setColor(Color.rgb(0x21, 0x96, 0xF3));
        markPaint.setStyle(Paint.Style.STROKE);
        markPaint.setStrokeWidth(2f * density);
        markPaint.setColor(Color.WHITE);
    }

    /** Called on every ACTION_UP, before a tap's delete or click. */
    protected abstract void notifyTouchedUp();

    /** Called after the view has been removed from its parent by the delete handle. */
    protected abstract void notifyDeleted();

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        placeIfNeeded();
        invalidate();
    }

    public void setControlItemsHidden(boolean hidden) {
        controlsHidden = hidden;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        placeIfNeeded();
    }

    /**
     * Centres the first bitmap once the view has a size, scaled down so its larger side is at
     * most half the view's smaller side.
     */
    private void placeIfNeeded() {
        if (placed || bitmap == null || getWidth() == 0 || getHeight() == 0) return;
        centerX = getWidth() / 2f;
        centerY = getHeight() / 2f;
        float maxSide = Math.min(getWidth(), getHeight()) / 2f;
        scale = Math.min(1f, maxSide / Math.max(1, Math.max(bitmap.getWidth(), bitmap.getHeight())));
        placed = true;
    }

    private void updateRect() {
        float halfW = bitmap.getWidth() * scale / 2f, halfH = bitmap.getHeight() * scale / 2f;
        rect.set(centerX - halfW, centerY - halfH, centerX + halfW, centerY + halfH);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null || !placed) return;
        updateRect();
        canvas.drawBitmap(bitmap, null, rect, bitmapPaint);
        if (controlsHidden) return;
        canvas.drawRect(rect, borderPaint);
        float r = handleRadius, m = r * 0.4f;
        canvas.drawCircle(rect.left, rect.top, r, deletePaint);
        canvas.drawLine(rect.left - m, rect.top - m, rect.left + m, rect.top + m, markPaint);
        canvas.drawLine(rect.left - m, rect.top + m, rect.left + m, rect.top - m, markPaint);
        canvas.drawCircle(rect.right, rect.bottom, r, resizePaint);
        canvas.drawLine(rect.right - m, rect.bottom - m, rect.right + m, rect.bottom + m, markPaint);
    }

    /** Handles are hit within 1.5 radii of their centre, a larger target than the drawn circle. */
    private boolean hitsHandle(float x, float y, float handleX, float handleY) {
        return !controlsHidden && Math.hypot(x - handleX, y - handleY) <= handleRadius * 1.5f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (bitmap == null || !placed) return false;
                updateRect();
                if (hitsHandle(x, y, rect.left, rect.top)) {
                    mode = MODE_DELETE;
                } else if (hitsHandle(x, y, rect.right, rect.bottom)) {
                    mode = MODE_RESIZE;
                } else if (rect.contains(x, y)) {
                    mode = MODE_DRAG;
                } else {
                    return false;
                }
                moved = false;
                downX = x;
                downY = y;
                startCenterX = centerX;
                startCenterY = centerY;
                startScale = scale;
                startDistance = Math.max(1f, (float) Math.hypot(x - centerX, y - centerY));
                return true;
            case MotionEvent.ACTION_MOVE:
                if (Math.hypot(x - downX, y - downY) > touchSlop) moved = true;
                if (mode == MODE_DRAG) {
                    centerX = startCenterX + x - downX;
                    centerY = startCenterY + y - downY;
                    invalidate();
                } else if (mode == MODE_RESIZE) {
                    // The larger side stays between four handle radii and three view sizes.
                    float maxSide = Math.max(1, Math.max(bitmap.getWidth(), bitmap.getHeight()));
                    float min = 4f * handleRadius / maxSide;
                    float max = 3f * Math.max(getWidth(), getHeight()) / maxSide;
                    float wanted = startScale * (float) Math.hypot(x - centerX, y - centerY) / startDistance;
                    scale = Math.max(min, Math.min(max, wanted));
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                int endedMode = mode;
                mode = MODE_NONE;
                notifyTouchedUp();
                if (moved || Math.hypot(x - downX, y - downY) > touchSlop) return true;
                if (endedMode == MODE_DELETE) {
                    ViewParent parent = getParent();
                    if (parent instanceof ViewGroup) ((ViewGroup) parent).removeView(this);
                    notifyDeleted();
                } else if (endedMode == MODE_DRAG) {
                    performClick();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                mode = MODE_NONE;
                return true;
            default:
                return true;
        }
    }
}
