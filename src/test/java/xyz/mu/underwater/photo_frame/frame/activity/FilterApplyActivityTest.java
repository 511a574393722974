/*
 * Exercises the filter screen over a solid 40×30 cropped photo of a known colour. The helpers
 * scroll the RecyclerView strip to a position, run the looper so its row is bound, and read the
 * bitmap an ImageView shows. A photo becomes gray when its red, green and blue are equal. The
 * tests check that the thumbnails hold 17 filter previews, that a tap applies a chain to the
 * original, and that forward hands the result to the frame editor.
 */
package xyz.mu.underwater.photo_frame.frame.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import xyz.mu.underwater.photo_frame.R;

@RunWith(RobolectricTestRunner.class)
public class FilterApplyActivityTest {
    private static final int PHOTO = Color.rgb(200, 100, 50);

    /**
     * The static croppedBitmap must be set before setup, since the activity reads its source photo
     * from it.
     */
    private FilterApplyActivity start() {
        ImageCropActivity.croppedBitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        ImageCropActivity.croppedBitmap.eraseColor(PHOTO);
        return Robolectric.buildActivity(FilterApplyActivity.class).setup().get();
    }

    /**
     * Scrolling alone does not bind rows; the idle lets layout run so the view holder at that
     * position exists.
     */
    private static ImageView thumb(FilterApplyActivity activity, int position) {
        RecyclerView strip = activity.findViewById(R.id.effctlistview1);
        strip.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return strip.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.imgFilterThumb);
    }

    private static Bitmap shown(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    /**
     * Equal red, green and blue channels; the solid orange-brown PHOTO fails this, so any gray
     * pixel proves a filter changed it.
     */
    private static boolean gray(int p) {
        return Color.red(p) == Color.green(p) && Color.green(p) == Color.blue(p);
    }

    @Test
    public void stripHoldsSeventeenPreviewsOfTheirChains() {
        FilterApplyActivity activity = start();
        // 17 previews, one per filter chain, including index 0, which the last tap test shows is
        // the unfiltered photo.
        assertEquals(17, activity.effctlistview1.getAdapter().getItemCount());
        Bitmap first = shown(thumb(activity, 0));
        Bitmap adele = shown(thumb(activity, 13));
        // Previews are scaled to the thumbnail_size dimension, not to the 40×30 source.
        assertEquals((int) activity.getResources().getDimension(R.dimen.thumbnail_size), adele.getWidth());
        // Preview 0 keeps the photo's colour, while preview 13 ("adele") is desaturated.
        assertFalse(gray(first.getPixel(36, 36)));
        assertTrue(gray(adele.getPixel(36, 36)));
    }

    @Test
    public void tappingAPreviewAppliesItsChainToTheOriginal() {
        FilterApplyActivity activity = start();
        thumb(activity, 13).performClick(); // "adele": saturation -100 gives gray
        int p = shown(activity.imginstafilter).getPixel(20, 15);
        assertTrue(gray(p) && p != PHOTO);
        // "mars" (contrast 1.5, brightness +10) starts again from the original colours.
        thumb(activity, 4).performClick();
        // Consistent with each channel's distance from 128 scaled by 1.5 and then raised by 10:
        // 200 → 236 + 10 = 246, 100 → 86 + 10 = 96, 50 → 11 + 10 = 21. The values are computed
        // from PHOTO, not from the gray left by the previous tap.
        assertEquals(Color.rgb(246, 96, 21), shown(activity.imginstafilter).getPixel(20, 15));
        thumb(activity, 0).performClick();
        // Position 0 shows the original bitmap object itself, not a filtered copy.
        assertSame(ImageCropActivity.croppedBitmap, shown(activity.imginstafilter));
    }

    @Test
    public void forwardSendsTheFilteredPhotoAndBackCloses() {
        FilterApplyActivity activity = start();
        thumb(activity, 13).performClick();
        // Cleared so the check below sees only what this forward click stored.
        FilterApplyActivity.sharedBitmap = null;
        activity.findViewById(R.id.imgForward).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FrameEditActivity.class.getName(), next.getComponent().getClassName());
        // The photo view's drawing, with the filtered photo at its centre.
        Bitmap sent = FilterApplyActivity.sharedBitmap;
        assertEquals(activity.imginstafilter.getWidth(), sent.getWidth());
        // The centre of the view's drawing must equal the filtered photo's pixel, so what is sent
        // carries the filter.
        assertEquals(shown(activity.imginstafilter).getPixel(20, 15), sent.getPixel(sent.getWidth() / 2, sent.getHeight() / 2));
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.imgBack1).performClick();
        assertTrue(activity.isFinishing());
    }
}
