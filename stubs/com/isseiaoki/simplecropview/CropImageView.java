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
 * Image view that shows a bitmap with a crop frame. A drag that starts near a corner resizes the
 * frame from that corner, keeping the mode's ratio; any other drag moves it. The frame is kept in
 * image pixel coordinates.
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

    /** Turns of the image: ROTATE_90D clockwise, ROTATE_M90D anticlockwise. */
    public enum RotateDegrees {
        ROTATE_90D(90), ROTATE_M90D(-90);

        private final int degrees;

        RotateDegrees(int degrees) {
            this.degrees = degrees;
        }
    }

    /** How close to a corner, in dp, a drag must start to resize; also the frame's least side. */
    private static final float CORNER_DP = 24f;

    private Bitmap source;
    private int ratioW;
    private int ratioH;
    /** FIT_IMAGE: resizing keeps the image's own ratio. */
    private boolean imageRatio;
    /** Crop frame in image pixels; null until an image is set. */
    private Rect frame;

    private final Matrix drawMatrix = new Matrix();
    private float scale;
    private float offsetX;
    private float offsetY;
    private float lastX;
    private float lastY;
    /** While resizing: the frame corner that stays put, and which way the dragged one lies. */
    private boolean resizing;
    private int anchorX;
    private int anchorY;
    private int signX;
    private int signY;
    /** The dragged corner less the touch point, in image pixels. */
    private float grabX;
    private float grabY;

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
        imageRatio = mode == CropMode.FIT_IMAGE;
        setRatio(mode.w, mode.h);
    }

    /** Sets a custom frame ratio of {@code w} wide to {@code h} high. */
    public void setCustomRatio(int w, int h) {
        imageRatio = false;
        setRatio(w, h);
    }

    /** Turns the image by a quarter and resets the frame. */
    public void rotateImage(RotateDegrees degrees) {
        if (source == null) {
            return;
        }
        Matrix m = new Matrix();
        m.postRotate(degrees.degrees);
        setImageBitmap(Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), m, true));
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
                updateMapping();
                resizing = scale > 0f && grabCorner(toImageX(lastX), toImageY(lastY));
                return true;
            case MotionEvent.ACTION_MOVE:
                if (scale <= 0f) {
                    return true;
                }
                if (resizing) {
                    resizeTo(toImageX(event.getX()) + grabX, toImageY(event.getY()) + grabY);
                    invalidate();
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

    private float toImageX(float viewX) {
        return (viewX - offsetX) / scale;
    }

    private float toImageY(float viewY) {
        return (viewY - offsetY) / scale;
    }

    private float cornerInImagePixels() {
        return CORNER_DP * getResources().getDisplayMetrics().density / scale;
    }

    /** Starts a resize if (x, y) is near a corner of the frame, the nearest corner if several. */
    private boolean grabCorner(float x, float y) {
        float reach = cornerInImagePixels();
        float best = reach * reach;
        boolean found = false;
        for (int cx : new int[] {frame.left, frame.right}) {
            for (int cy : new int[] {frame.top, frame.bottom}) {
                float d = (cx - x) * (cx - x) + (cy - y) * (cy - y);
                if (d <= best) {
                    best = d;
                    found = true;
                    signX = cx == frame.left ? -1 : 1;
                    signY = cy == frame.top ? -1 : 1;
                    anchorX = cx == frame.left ? frame.right : frame.left;
                    anchorY = cy == frame.top ? frame.bottom : frame.top;
                    grabX = cx - x;
                    grabY = cy - y;
                }
            }
        }
        return found;
    }

    /** Moves the dragged corner towards (x, y), keeping the ratio, the image and the least size. */
    private void resizeTo(float x, float y) {
        float least = cornerInImagePixels();
        float maxW = signX > 0 ? source.getWidth() - anchorX : anchorX;
        float maxH = signY > 0 ? source.getHeight() - anchorY : anchorY;
        float w = signX * (x - anchorX);
        float h = signY * (y - anchorY);
        float ratio = imageRatio ? (float) source.getWidth() / source.getHeight()
                : ratioW > 0 && ratioH > 0 ? (float) ratioW / ratioH : 0f;
        if (ratio > 0f) {
            float upper = Math.min(maxW, maxH * ratio);
            w = Math.max(Math.min(Math.max(w, h * ratio), upper), Math.min(least * Math.max(1f, ratio), upper));
            h = w / ratio;
        } else {
            w = Math.max(Math.min(w, maxW), Math.min(least, maxW));
            h = Math.max(Math.min(h, maxH), Math.min(least, maxH));
        }
        int fw = Math.max(1, Math.round(w));
        int fh = Math.max(1, Math.round(h));
        int left = signX > 0 ? anchorX : anchorX - fw;
        int top = signY > 0 ? anchorY : anchorY - fh;
        frame.set(left, top, left + fw, top + fh);
    }

    private static int clamp(int value, int max) {
        return Math.max(0, Math.min(value, max));
    }
}
