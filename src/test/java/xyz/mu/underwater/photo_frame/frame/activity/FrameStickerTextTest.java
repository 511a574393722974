/*
 * Drives FrameEditActivity under Robolectric to check the sticker dialog, text stickers, the
 * refusal of empty text and the natural order of asset names. Each test starts the activity
 * through start() and then clicks views. After each click it runs the main looper with idle(), so
 * that posted work finishes before the next assertion. Whether a sticker's handles are shown is
 * judged by drawing the view into a bitmap and taking the bounds of the pixels in the
 * delete-handle colour; a null result means the handles are hidden. Image loads are awaited by
 * polling up to 300 times, with 10 ms sleeps in between.
 */
package xyz.mu.underwater.photo_frame.frame.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import sticker.BaseStickerView;
import sticker.StickerView;
import textsticker.TextStickerView;
import xyz.mu.underwater.photo_frame.R;

@RunWith(RobolectricTestRunner.class)
public class FrameStickerTextTest {
    /** The colour of the delete handle that BaseStickerView draws on the bitmap's top-left corner. */
    private static final int DELETE_RED = Color.rgb(0xF4, 0x43, 0x36);

    /**
     * Runs every task queued on the main looper, so posted callbacks, loads and layout passes land
     * before the caller's next check.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private FrameEditActivity start() {
        // The static shared bitmap is set before setup(), which runs the activity's create, start
        // and resume steps. The 40x30 size keeps the pixel scans small.
        FilterApplyActivity.sharedBitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        FrameEditActivity activity = Robolectric.buildActivity(FrameEditActivity.class).setup().get();
        idle();
        return activity;
    }

    /** Bounds of the pixels of a drawn view that have the given colour (any colour but transparent if 0), or null. */
    private static Rect pixels(View view, int color) {
        // Uses the view's laid-out size; createBitmap throws on a width or height of 0, so the
        // view must already be measured.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return pixels(bitmap, color);
    }

    /**
     * Scans column by column. The first match seeds a 1x1 rectangle and union grows it, so right
     * and bottom are exclusive: matches at (2,3) and (5,4) give Rect(2,3,6,5). Because 0 means
     * "any non-transparent pixel", this cannot search for fully transparent pixels.
     */
    private static Rect pixels(Bitmap bitmap, int color) {
        Rect bounds = null;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                int pixel = bitmap.getPixel(x, y);
                if (color == 0 ? pixel != 0 : pixel == color) {
                    if (bounds == null) bounds = new Rect(x, y, x + 1, y + 1);
                    bounds.union(x, y, x + 1, y + 1);
                }
            }
        }
        return bounds;
    }

    /** The bitmap a sticker shows, or null while its image loads. */
    private static Bitmap bitmapOf(BaseStickerView sticker) throws Exception {
        // getDeclaredField looks only at fields declared on BaseStickerView itself, not on its
        // subclasses; if the field is renamed, the lookup throws NoSuchFieldException.
        Field field = BaseStickerView.class.getDeclaredField("bitmap");
        field.setAccessible(true);
        return (Bitmap) field.get(sticker);
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // The down time and the event time are the same, with no meta state; the coordinates are
        // relative to the view the event is dispatched to.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        // Dispatching on a parent such as mainFrame lets it route the event to the child under the
        // point, as real touches would.
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /**
     * A tap is a down and an up at the same point, with no move in between, followed by idle() so
     * that any click work posted by the up can run.
     */
    private static void tap(View view, float x, float y) {
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_UP, x, y);
        idle();
    }

    @Test
    public void stickerDialogAddsAStickerThatMovesAndIsDeletedByItsHandle() throws Exception {
        FrameEditActivity activity = start();
        activity.findViewById(R.id.lySticker).performClick();
        idle();
        RecyclerView list = activity.dialog.findViewById(R.id.recSticker);
        assertEquals(3, list.getChildCount());
        ImageView second = list.getChildAt(1).findViewById(R.id.imgStickerList);
        // Thumbnails load asynchronously, so wait up to 300 rounds of 10 ms, idling each round so
        // results posted to the main looper arrive.
        for (int i = 0; i < 300 && second.getDrawable() == null; i++) {
            idle();
            Thread.sleep(10);
        }
        assertNotNull(second.getDrawable());
        // The names check natural order: "2" sorts before "10", where plain string order would put
        // "10" first.
        assertEquals("sticker1/2.png", activity.stickerAdapter.items.get(1).assetName);
        assertEquals("sticker1/10.png", activity.stickerAdapter.items.get(2).assetName);

        second.performClick();
        assertFalse(activity.dialog.isShowing());
        StickerView sticker = activity.stickerView;
        assertEquals(activity.mainFrame, sticker.getParent());
        Rect handle = null;
        // Poll until the delete handle is drawn; it only appears once the sticker's image has
        // loaded. Its position is the reference for the move check below.
        for (int i = 0; i < 300 && handle == null; i++) {
            idle();
            Thread.sleep(10);
            handle = pixels(sticker, DELETE_RED);
        }
        // A tap on the photo hides the handles; a tap on the sticker shows them again, and its
        // touch-up must not need the text dialog's panels (never opened here).
        activity.mainFrame.performClick();
        assertNull(pixels(sticker, DELETE_RED));
        float x = sticker.getWidth() / 2f, y = sticker.getHeight() / 2f;
        tap(activity.mainFrame, x, y);
        assertNotNull(pixels(sticker, DELETE_RED));
        // Dragging the body moves the sticker (a touch-up hides the handles; a tap shows them).
        touch(activity.mainFrame, MotionEvent.ACTION_DOWN, x, y);
        // A single move of (+40, +30) view pixels; the later check expects the handle to shift by
        // exactly that amount, so moving maps one to one.
        touch(activity.mainFrame, MotionEvent.ACTION_MOVE, x + 40, y + 30);
        touch(activity.mainFrame, MotionEvent.ACTION_UP, x + 40, y + 30);
        tap(activity.mainFrame, x + 40, y + 30);
        Rect moved = pixels(sticker, DELETE_RED);
        assertEquals(handle.left + 40, moved.left);
        assertEquals(handle.top + 30, moved.top);
        // A tap on the centre of the delete handle must take the sticker out of mainFrame
        // altogether.
        tap(activity.mainFrame, moved.exactCenterX(), moved.exactCenterY());
        assertNull(sticker.getParent());
        assertEquals(-1, activity.mainFrame.indexOfChild(sticker));
    }

    @Test
    public void tappingTheFirstOfTwoStickersShowsItsOwnHandles() throws Exception {
        FrameEditActivity activity = start();
        StickerView[] added = new StickerView[2];
        // Each sticker needs its own pass through the dialog; row n picks a different asset, so
        // the two stickers differ.
        for (int n = 0; n < 2; n++) {
            activity.findViewById(R.id.lySticker).performClick();
            idle();
            RecyclerView list = activity.dialog.findViewById(R.id.recSticker);
            list.getChildAt(n).findViewById(R.id.imgStickerList).performClick();
            added[n] = activity.stickerView;
        }
        // Wait until both stickers have their bitmaps, since a sticker without one cannot draw its
        // handles.
        for (int i = 0; i < 300 && (bitmapOf(added[0]) == null || bitmapOf(added[1]) == null); i++) {
            idle();
            Thread.sleep(10);
        }
        idle();
        // Clearing the handles first means that any handle seen afterwards comes only from the
        // click on the first sticker.
        activity.mainFrame.performClick();
        added[0].performClick();
        assertNotNull(pixels(added[0], DELETE_RED));
        assertNull(pixels(added[1], DELETE_RED));
    }

    @Test
    public void textWithColourFontAndAlignmentBecomesACroppedTextSticker() throws Exception {
        FrameEditActivity activity = start();
        // The new text sticker is expected to be appended, so it will sit at index children.
        int children = activity.mainFrame.getChildCount();
        activity.findViewById(R.id.lyText).performClick();
        activity.textEdit.setText("Hi");
        idle();
        RecyclerView colours = activity.dialog.findViewById(R.id.recColor);
        // Row 40 of the colour list is expected to give exactly this text colour.
        colours.getChildAt(40).performClick();
        assertEquals(Color.parseColor("#0D47A1"), activity.textEdit.getCurrentTextColor());
        activity.dialog.findViewById(R.id.lyFontStyle).performClick();
        idle();
        RecyclerView fonts = activity.dialog.findViewById(R.id.recText);
        Typeface before = activity.textEdit.getTypeface();
        fonts.getChildAt(0).performClick();
        assertNotEquals(before, activity.textEdit.getTypeface());
        activity.dialog.findViewById(R.id.lyAlign).performClick();
        activity.dialog.findViewById(R.id.cvAlignRight).performClick();
        // Right alignment keeps vertical centring, so both gravity bits must be set.
        assertEquals(Gravity.RIGHT | Gravity.CENTER_VERTICAL, activity.textEdit.getGravity());
        idle();

        // Done must close the dialog and add exactly one TextStickerView after the existing
        // children.
        activity.dialog.findViewById(R.id.lyFinalDone).performClick();
        idle();
        assertFalse(activity.dialog.isShowing());
        assertEquals(children + 1, activity.mainFrame.getChildCount());
        TextStickerView sticker = (TextStickerView) activity.mainFrame.getChildAt(children);
        // The delete handle sits on the bitmap's top-left corner; with the handles hidden, the
        // drawn text starts right there, so the bitmap has no margin around the text.
        Rect handle = pixels(sticker, DELETE_RED);
        // With the controls hidden, only text pixels remain, so searching for any non-transparent
        // pixel gives the text's bounds.
        sticker.setControlItemsHidden(true);
        Rect text = pixels(sticker, 0);
        // A tolerance of 2 px allows for anti-aliased glyph edges and for the handle's centre
        // falling between pixels.
        assertEquals(handle.exactCenterX(), text.left, 2);
        assertEquals(handle.exactCenterY(), text.top, 2);
        // The sticker's bitmap is the drawn text's bounds, last column and row included.
        Bitmap cropped = bitmapOf(sticker);
        activity.textEdit.setDrawingCacheEnabled(true);
        // Bounds from pixels() have exclusive right and bottom edges, so width() counts every
        // column; text in columns 3 to 12 gives a width of 10, and the cropped bitmap must match.
        Rect drawn = pixels(activity.textEdit.getDrawingCache(), 0);
        assertEquals(drawn.width(), cropped.getWidth());
        assertEquals(drawn.height(), cropped.getHeight());
        // A tap on the text shows its handles again.
        tap(activity.mainFrame, sticker.getWidth() / 2f, sticker.getHeight() / 2f);
        assertNotNull(pixels(sticker, DELETE_RED));
    }

    @Test
    public void emptyTextIsRefusedByTheFontListAndByDone() {
        FrameEditActivity activity = start();
        int children = activity.mainFrame.getChildCount();
        activity.findViewById(R.id.lyText).performClick();
        activity.dialog.findViewById(R.id.lyFontStyle).performClick();
        idle();
        RecyclerView fonts = activity.dialog.findViewById(R.id.recText);
        fonts.getChildAt(0).performClick();
        // With no text, the font list answers with a toast instead of changing the font.
        assertEquals("Type some Text", ShadowToast.getTextOfLatestToast());
        activity.dialog.findViewById(R.id.lyFinalDone).performClick();
        assertEquals("Text Is Not Found, Please Insert Text First.", ShadowToast.getTextOfLatestToast());
        // A refused Done leaves the dialog open and adds no child.
        assertTrue(activity.dialog.isShowing());
        assertEquals(children, activity.mainFrame.getChildCount());
        // Spaces alone draw nothing, so they are refused too.
        ShadowToast.reset();
        activity.textEdit.setText("   ");
        activity.dialog.findViewById(R.id.lyFinalDone).performClick();
        assertEquals("Text Is Not Found, Please Insert Text First.", ShadowToast.getTextOfLatestToast());
        assertEquals(children, activity.mainFrame.getChildCount());
    }

    @Test
    public void naturalOrderFallsBackToPlainOrderWhereNumbersCannotDecide() {
        // NaturalOrderComparator is an inner class, so it needs an activity instance to construct
        // it.
        FrameEditActivity.NaturalOrderComparator order = start().new NaturalOrderComparator();
        assertTrue(order.compare("s2.png", "s10.png") < 0);
        assertEquals(0, order.compare("s10.png", "s10.png"));
        // A later run differs too, the runs do not pair up, or the first difference is not a number.
        assertTrue(order.compare("s10a.png", "s2b.png") < 0);
        assertTrue(order.compare("10.png", "2") < 0);
        assertTrue(order.compare("a1.png", "b0.png") < 0);
        // Both numbers have 11 or more digits, and the expected sign is the plain string order
        // ('9' after '1'), not numeric order.
        assertTrue(order.compare("s99999999999.png", "s100000000000.png") > 0);
        // Equal numbers written differently still get one order both ways round.
        assertTrue(order.compare("s01.png", "s1.png") < 0);
        assertTrue(order.compare("s1.png", "s01.png") > 0);
    }
}
