/*
 * Tests the frame editor over a mid-gray 100×100 photo passed in through
 * FilterApplyActivity.sharedBitmap. The await helper idles the main looper and sleeps, so results
 * posted from background work arrive before asserting. The tests cover the asset frame dialog, the
 * brightness bar, dragging and pinching the photo, and a full save flow from the filter screen
 * through to sharing. They also check that a failed write keeps the editor open.
 */
package xyz.mu.underwater.photo_frame.frame.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.os.ResultReceiver;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.Arrays;
import java.util.function.Supplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import util.AppPaths;
import xyz.mu.underwater.photo_frame.R;

@RunWith(RobolectricTestRunner.class)
public class FrameEditActivityTest {
    /**
     * Polls up to 500 times, 10 ms apart (about 5 s), idling the looper each time. Returns the
     * last value, which is still null if it never arrived, so callers assert on the result.
     */
    static <T> T await(Supplier<T> value) throws InterruptedException {
        for (int i = 0; i < 500 && value.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return value.get();
    }

    /**
     * The editor takes its photo from the static sharedBitmap, so it has to be set before setup.
     */
    private FrameEditActivity open() {
        Bitmap photo = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.rgb(128, 128, 128));
        FilterApplyActivity.sharedBitmap = photo;
        return Robolectric.buildActivity(FrameEditActivity.class).setup().get();
    }

    @Test
    public void framesDialogListsTheAssetFramesAndATapShowsOneInTheFrameView() throws Exception {
        FrameEditActivity activity = open();
        activity.lyFrames.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The frame list comes from the "framesss" assets folder, which holds three files here.
        String[] files = activity.getAssets().list("framesss");
        assertEquals(3, files.length);
        assertEquals(files.length, activity.framesAdapter.getItemCount());
        assertEquals("file:///android_asset/framesss/" + files[0], activity.framesAdapter.items.get(0).framePath);

        RecyclerView.ViewHolder row = activity.frameRecycler.findViewHolderForAdapterPosition(0);
        row.itemView.findViewById(R.id.imgFramesList).performClick();
        // The frame image is set asynchronously, hence await rather than a direct check.
        assertNotNull(await(() -> activity.flFrame.getDrawable()));
        assertFalse(activity.dialog.isShowing());
    }

    @Test
    public void seekBarLightensThePhoto() {
        FrameEditActivity activity = open();
        activity.lyBrightness.performClick();
        assertEquals(View.VISIBLE, activity.sbBrightness.getVisibility());
        activity.sbBrightness.setProgress(40);
        // A progress of 40 raises the 128 gray to about 168, within ±2, at the centre of the drawn
        // view.
        assertEquals(128 + 40, Color.red(centrePixel(activity.flGalleryImg)), 2);
    }

    /**
     * Draws the view into a bitmap of its own size, so translation and scale set on the view
     * itself are not part of the picture.
     */
    private static int centrePixel(View view) {
        Bitmap shot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shot));
        return shot.getPixel(view.getWidth() / 2, view.getHeight() / 2);
    }

    @Test
    public void oneFingerDragsAndTwoFingersZoomThePhoto() {
        View photo = open().flGalleryImg;
        long t = SystemClock.uptimeMillis();
        photo.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 50, 0));
        photo.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 80, 90, 0));
        photo.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 80, 90, 0));
        // The drag moves from (50, 50) to (80, 90), so the photo moves by 30 and 40.
        assertEquals(30f, photo.getTranslationX(), 0.01f);
        assertEquals(40f, photo.getTranslationY(), 0.01f);

        // Fingers 40 px apart, then 80: twice the size; then far apart: held at the 5x limit.
        photo.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 80, 100, 0));
        // Second finger down: the pointer index 1 is packed into the action through
        // ACTION_POINTER_INDEX_SHIFT.
        photo.dispatchTouchEvent(twoFingers(t, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 40));
        photo.dispatchTouchEvent(twoFingers(t, MotionEvent.ACTION_MOVE, 80));
        assertEquals(2f, photo.getScaleX(), 0.01f);
        // 1000 px apart would be 25 times the first 40 px gap, but the scale is held at 5.
        photo.dispatchTouchEvent(twoFingers(t, MotionEvent.ACTION_MOVE, 1000));
        assertEquals(5f, photo.getScaleY(), 0.01f);
    }

    /**
     * Both fingers at y = 0, with pointer ids 0 and 1; x is 80 and 80 + apart, so only their
     * horizontal gap varies.
     */
    private static MotionEvent twoFingers(long t, int action, float apart) {
        MotionEvent.PointerProperties[] ids = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        ids[1].id = 1;
        at[0].x = 80;
        at[1].x = 80 + apart;
        // Arguments after the coords are meta state, button state, x and y precision 1, device id,
        // edge flags, source and flags.
        return MotionEvent.obtain(t, t, action, 2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    /** Filters → frame editor → save → share screen → back, which closes the filter screen too. */
    @Test
    public void saveWritesAJpegOpensShareAndBackClosesTheFilterScreen() throws Exception {
        ImageCropActivity.croppedBitmap = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
        int[] sent = {0};
        // With a null handler, onReceiveResult runs straight away when the result is sent, so
        // sent[0] can be checked right after the back click.
        ResultReceiver cropReceiver = new ResultReceiver(null) {
            @Override
            protected void onReceiveResult(int code, Bundle data) {
                sent[0] = code;
            }
        };
        FilterApplyActivity filters = Robolectric.buildActivity(FilterApplyActivity.class,
                new Intent().putExtra("cropactivity", cropReceiver)).setup().get();
        // The forward click fills sharedBitmap and starts the editor, whose intent is reused
        // below.
        filters.imgForward.performClick();
        FrameEditActivity editor = Robolectric.buildActivity(FrameEditActivity.class,
                shadowOf(filters).getNextStartedActivity()).setup().get();

        editor.lySave.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Saving runs in the background; peek leaves the intent queued rather than consuming it.
        Intent shareIntent = await(() -> shadowOf(editor).peekNextStartedActivity());
        assertEquals(ShareImageActivity.class.getName(), shareIntent.getComponent().getClassName());
        assertTrue(editor.isFinishing());
        File saved = new File(shareIntent.getStringExtra("urlshare"));
        // The file goes in AppPaths.creationDir, and its path travels in the "urlshare" extra.
        assertEquals(AppPaths.creationDir, saved.getParent());
        BitmapFactory.Options options = new BitmapFactory.Options();
        assertNotNull(BitmapFactory.decodeFile(saved.getPath(), options));
        assertEquals("image/jpeg", options.outMimeType);
        // The JPEG has the main frame view's pixel size.
        assertEquals(Arrays.asList(editor.mainFrame.getWidth(), editor.mainFrame.getHeight()),
                Arrays.asList(options.outWidth, options.outHeight));

        ShareImageActivity share = Robolectric.buildActivity(ShareImageActivity.class, shareIntent).setup().get();
        assertFalse(filters.isFinishing());
        share.findViewById(R.id.imgBack).performClick();
        assertTrue(share.isFinishing());
        // Back on the share screen sends code 1 to the filter screen's receiver, and the filter
        // screen finishes along with it.
        assertEquals(1, sent[0]);
        assertTrue(filters.isFinishing());
    }

    /** A picture that cannot be written is reported, and the editor stays open to try again. */
    @Test
    public void saveThatCannotWriteStaysOnTheEditor() throws Exception {
        FrameEditActivity editor = open();
        // A plain file stands where the output folder should be, so nothing can be written beneath
        // it.
        editor.outputDir = new File(editor.getCacheDir(), "file");
        editor.outputDir.createNewFile();
        editor.lySave.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits until the progress dialog has appeared and then been dismissed, meaning the save
        // attempt has ended.
        await(() -> editor.progressDialog == null || editor.progressDialog.isShowing() ? null : true);
        assertNull(shadowOf(editor).peekNextStartedActivity());
        assertFalse(editor.isFinishing());
        // The failure is reported with a toast, and nothing is started.
        assertEquals("Image Not Saved, Please Try Again.", ShadowToast.getTextOfLatestToast());
    }
}
