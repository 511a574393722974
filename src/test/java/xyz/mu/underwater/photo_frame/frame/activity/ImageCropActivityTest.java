/*
 * Checks ImageCropActivity's ratio buttons, its rotation, a corner drag and both save paths under
 * Robolectric. Before each test, reset() clears the static result and seeds a 400x300 photo whose
 * left half is red and right half is blue, so crops and turns can be checked by sampling colours.
 * start() launches the activity with the "flag" and "uri" extras. savedRatio() clicks save and
 * measures the static croppedBitmap. drag() converts photo pixels to view coordinates through a
 * centred fit, then sends a down, one move and an up.
 */
package xyz.mu.underwater.photo_frame.frame.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import com.isseiaoki.simplecropview.CropImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import util.AppPaths;
import xyz.mu.underwater.photo_frame.R;

@RunWith(RobolectricTestRunner.class)
public class ImageCropActivityTest {
    @Before
    public void reset() {
        // The field is static, so without this a result from an earlier test could satisfy a later
        // assertion.
        ImageCropActivity.croppedBitmap = null;
        // 400x300, left half red, right half blue.
        AppPaths.selectedBitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        AppPaths.selectedBitmap.eraseColor(Color.BLUE);
        for (int x = 0; x < 200; x++) for (int y = 0; y < 300; y++) AppPaths.selectedBitmap.setPixel(x, y, Color.RED);
    }

    private ImageCropActivity start(String flag, String uri) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageCropActivity.class)
                .putExtra("flag", flag).putExtra("uri", uri);
        return Robolectric.buildActivity(ImageCropActivity.class, intent).setup().get();
    }

    private static float savedRatio(ImageCropActivity activity) {
        activity.findViewById(R.id.ivSave).performClick();
        // Gives width divided by height. For 16:9 on the 400x300 photo, the crop is the full width
        // at 400x225, which gives 1.78.
        return (float) ImageCropActivity.croppedBitmap.getWidth() / ImageCropActivity.croppedBitmap.getHeight();
    }

    /** Drags on the crop view between two points given in pixels of the photo it shows. */
    private static void drag(CropImageView view, float fromX, float fromY, float toX, float toY) {
        Bitmap shown = view.getImageBitmap();
        // The scale is the smaller of the two fits, and the leftover space is split evenly. For a
        // 400x300 photo in an 800x500 view, the scale is 5/3, the shown width is about 667 and
        // left is about 67.
        float scale = Math.min((float) view.getWidth() / shown.getWidth(), (float) view.getHeight() / shown.getHeight());
        float left = (view.getWidth() - shown.getWidth() * scale) / 2;
        float top = (view.getHeight() - shown.getHeight() * scale) / 2;
        long t = SystemClock.uptimeMillis();
        // There is only one MOVE, so the whole drag lands in a single step; the event times go up
        // by 10 ms each.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, left + fromX * scale, top + fromY * scale, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, left + toX * scale, top + toY * scale, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, left + toX * scale, top + toY * scale, 0));
    }

    @Test
    public void chosenRatioCropsToItAndHighlightsOnlyIt() {
        ImageCropActivity activity = start("frame", null);
        activity.findViewById(R.id.lll_16_9).performClick();
        // Each option has an ll_ icon and a tv_ label, looked up by name. A missing id makes
        // getIdentifier return 0, which fails at the check below.
        for (String option : new String[] {"free", "Original", "1_1", "3_4", "4_3", "4_6", "6_4", "9_16", "16_9"}) {
            ImageView icon = activity.findViewById(activity.getResources().getIdentifier("ll_" + option, "id", activity.getPackageName()));
            TextView label = activity.findViewById(activity.getResources().getIdentifier("tv_" + option, "id", activity.getPackageName()));
            boolean chosen = option.equals("16_9");
            // Only the chosen option may carry a colour filter and the pink label; all the others
            // must keep a white label.
            assertEquals(option, chosen, icon.getColorFilter() != null);
            assertEquals(option, chosen ? activity.getResources().getColor(R.color.brightpink) : Color.WHITE, label.getCurrentTextColor());
        }
        assertEquals(16 / 9f, savedRatio(activity), 0.02f);
    }

    @Test
    public void rotatingTurnsTheImage() {
        // Right turns clockwise, so the red left half goes to the top; left sends it to the bottom.
        int[][] turns = {{R.id.buttonRotateRight, Color.RED, Color.BLUE}, {R.id.buttonRotateLeft, Color.BLUE, Color.RED}};
        for (int[] turn : turns) {
            // Each turn gets a fresh activity, so the first turn cannot carry over into the
            // second.
            ImageCropActivity activity = start("frame", null);
            activity.findViewById(turn[0]).performClick();
            // A quarter turn makes the 400x300 photo 300x400, and the saved crop is expected to
            // cover all of it, giving 3/4.
            assertEquals(3 / 4f, savedRatio(activity), 0.02f);
            Bitmap out = ImageCropActivity.croppedBitmap;
            // The middle column is sampled at one quarter and three quarters of the height, one
            // point in each colour half.
            assertEquals(turn[1], out.getPixel(out.getWidth() / 2, out.getHeight() / 4));
            assertEquals(turn[2], out.getPixel(out.getWidth() / 2, out.getHeight() * 3 / 4));
        }
    }

    @Test
    public void cornerDragInSquareModeKeepsTheCropSquare() {
        ImageCropActivity activity = start("frame", null);
        activity.findViewById(R.id.lll_1_1).performClick();
        int w = activity.cropView.getImageBitmap().getWidth(), h = activity.cropView.getImageBitmap().getHeight();
        // The square frame spans the full height, centred; its bottom-right corner goes up and left.
        drag(activity.cropView, (w + h) / 2f, h, w / 2f, h * 0.6f);
        assertEquals(1f, savedRatio(activity), 0.001f);
        assertEquals(h * 0.6f, ImageCropActivity.croppedBitmap.getHeight(), 2);
    }

    @Test
    public void saveForFrameOpensTheFilterScreenAndBackCloses() {
        ImageCropActivity activity = start("frame", null);
        // Free mode: the frame starts as the whole photo; its bottom-right corner goes up and left.
        int w = activity.cropView.getImageBitmap().getWidth(), h = activity.cropView.getImageBitmap().getHeight();
        // For 400x300, the corner (400,300) moves to (300,150), so the crop should be 300x150, the
        // top-left of the photo.
        drag(activity.cropView, w, h, w * 0.75f, h * 0.5f);
        activity.findViewById(R.id.ivSave).performClick();
        Bitmap out = ImageCropActivity.croppedBitmap;
        assertEquals(w * 0.75f, out.getWidth(), 1);
        assertEquals(h * 0.5f, out.getHeight(), 1);
        // The top-left part: red up to the photo's middle, blue after it.
        assertEquals(Color.RED, out.getPixel(w / 2 - 2, 0));
        assertEquals(Color.BLUE, out.getPixel(w / 2 + 2, out.getHeight() - 1));
        // Saving with the "frame" flag must start FilterApplyActivity and finish this screen.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FilterApplyActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        activity = start("frame", null);
        // Back must finish the activity without starting another one.
        activity.findViewById(R.id.ivback).performClick();
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void saveForBlendReturnsOk() throws Exception {
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "blend.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // The photo is written out as a PNG, and the static bitmap is then cleared, so the
            // file named by the uri is the only copy left.
            AppPaths.selectedBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        AppPaths.selectedBitmap = null;
        ImageCropActivity activity = start("blend", png.getPath());
        // 4/3 matches the whole 400x300 photo, read back from the file.
        assertEquals(4 / 3f, savedRatio(activity), 0.02f);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }
}
