// Stand-in for the simplecropview crop-view library, written for this project. It provides only
// the members ImageCropActivity uses; it is not the published library's code.
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Image view that shows a bitmap with a movable crop frame of a fixed aspect ratio.
 * The frame is kept in image pixel coordinates.
 */
public class CropImageView extends ImageView {

    /** Aspect ratios of the crop frame. A ratio of 0:0 means the whole image. */
    public enum CropMode {
        FREE(0, 0), FIT_IMAGE(0, 0), SQUARE(1, 1),
        RATIO_3_4(3, 4), RATIO_4_3(4, 3), RATIO_9_16(9, 16), RATIO_16_9(16, 9);

        private final int w;
        private final int h;

        CropMode(int w, int h) {
            this.w = w;
            this.h = h;
        }
    }

    private Bitmap source;
    private int ratioW;
    private int ratioH;
    /** Crop frame in image pixels; null until an image is set. */
    private Rect frame;

    private final Matrix drawMatrix = new Matrix();
    private float scale;
    private float offsetX;
    private float offsetY;
    private float lastX;
    private float lastY;

    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint dimPaint = new Paint();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dimPaint.setColor(0x66000000);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(2f * context.getResources().getDisplayMetrics().density);
    }

    /** Sets the image to crop and resets the frame for the current ratio. */
    @Override
    public void setImageBitmap(Bitmap bm) {
        source = bm;
        super.setImageBitmap(bm);
        resetFrame();
    }

    /** Returns the held (possibly rotated) image, or null. */
    public Bitmap getImageBitmap() {
        return source;
    }

    /** Sets the frame ratio from a preset mode. */
    public void setCropMode(CropMode mode) {
        setRatio(mode.w, mode.h);
    }

    /** Sets a custom frame ratio of {@code w} wide to {@code h} high. */
    public void setCustomRatio(int w, int h) {
        setRatio(w, h);
    }

    /** Rotates the image 90 degrees anticlockwise. */
    public void rotateLeft() {
        rotate(-90);
    }

    /** Rotates the image 90 degrees clockwise. */
    public void rotateRight() {
        rotate(90);
    }

    /** Returns the part of the image inside the frame, or null if there is no image. */
    public Bitmap getCroppedBitmap() {
        if (source == null) {
            return null;
        }
        return Bitmap.createBitmap(source, frame.left, frame.top, frame.width(), frame.height());
    }

    private void setRatio(int w, int h) {
        ratioW = Math.max(0, w);
        ratioH = Math.max(0, h);
        resetFrame();
    }

    private void rotate(float degrees) {
        if (source == null) {
            return;
        }
        Matrix m = new Matrix();
        m.postRotate(degrees);
        setImageBitmap(Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), m, true));
    }

    /** Makes the frame the largest centred rectangle of the current ratio. */
    private void resetFrame() {
        if (source == null) {
            frame = null;
            return;
        }
        int w = source.getWidth();
        int h = source.getHeight();
        int fw = w;
        int fh = h;
        if (ratioW > 0 && ratioH > 0) {
            if ((long) w * ratioH >= (long) h * ratioW) {
                fw = (int) Math.max(1, (long) h * ratioW / ratioH);   // image wider: full height
            } else {
                fh = (int) Math.max(1, (long) w * ratioH / ratioW);   // image taller: full width
            }
        }
        int left = (w - fw) / 2;
        int top = (h - fh) / 2;
        frame = new Rect(left, top, left + fw, top + fh);
        invalidate();
    }

    /** Fits the image centred in the view and records the view<->image mapping. */
    private void updateMapping() {
        float sx = (float) getWidth() / source.getWidth();
        float sy = (float) getHeight() / source.getHeight();
        scale = Math.min(sx, sy);
        offsetX = (getWidth() - source.getWidth() * scale) / 2f;
        offsetY = (getHeight() - source.getHeight() * scale) / 2f;
        drawMatrix.setScale(scale, scale);
        drawMatrix.postTranslate(offsetX, offsetY);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (source == null || frame == null) {
            return;
        }
        updateMapping();
        canvas.drawBitmap(source, drawMatrix, bitmapPaint);
        float il = offsetX;
        float it = offsetY;
        float ir = offsetX + source.getWidth() * scale;
        float ib = offsetY + source.getHeight() * scale;
        float fl = offsetX + frame.left * scale;
        float ft = offsetY + frame.top * scale;
        float fr = offsetX + frame.right * scale;
        float fb = offsetY + frame.bottom * scale;
        canvas.drawRect(il, it, ir, ft, dimPaint);
        canvas.drawRect(il, fb, ir, ib, dimPaint);
        canvas.drawRect(il, ft, fl, fb, dimPaint);
        canvas.drawRect(fr, ft, ir, fb, dimPaint);
        canvas.drawRect(fl, ft, fr, fb, framePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (source == null || frame == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (scale <= 0f) {
                    return true;
                }
                // Move by whole image pixels; the unused fraction stays in lastX/lastY.
                int dx = Math.round((event.getX() - lastX) / scale);
                int dy = Math.round((event.getY() - lastY) / scale);
                lastX += dx * scale;
                lastY += dy * scale;
                int left = clamp(frame.left + dx, source.getWidth() - frame.width());
                int top = clamp(frame.top + dy, source.getHeight() - frame.height());
                frame.offsetTo(left, top);
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                performClick();
                return true;
            default:
                return true;
        }
    }

    private static int clamp(int value, int max) {
        return Math.max(0, Math.min(value, max));
    }
}
