/*
 * Drives the home screen's three buttons. The Frame button sends a pick intent; the test feeds its
 * result back and checks whether the crop screen opens. The toggle button opens the exit prompt
 * and the policy button opens the policy page. Both are built from the intent that home started.
 * The static path links each test step to the fake gallery provider. Each test gets a fresh home
 * activity through the instance field.
 */
package xyz.mu.underwater.photo_frame;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.database.*;
import android.graphics.*;
import android.net.Uri;
import android.widget.TextView;

import java.io.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import util.AppPaths;
import xyz.mu.underwater.photo_frame.frame.activity.ImageCropActivity;

@RunWith(RobolectricTestRunner.class)
public class HomeMainTest {
    /**
     * Read by Gallery.query on every lookup. Set before a result is delivered and cleared to null
     * to simulate a gallery that has no file path.
     */
    static String path;

    /** The system gallery: one row whose _data is the picked file; with no file, no cursor. */
    public static class Gallery extends ContentProvider {
        public boolean onCreate() { return true; }
        public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            // A null path gives a null cursor rather than an empty one, the case tried at the end
            // of the first test.
            if (path == null) return null;
            MatrixCursor c = new MatrixCursor(new String[] {"_data"});
            c.addRow(new Object[] {path});
            return c;
        }
        public String getType(Uri u) { return null; }
        public Uri insert(Uri u, ContentValues v) { return null; }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * JUnit builds a new test instance per method, so every test starts from its own set-up home
     * activity.
     */
    private final HomeMainActivity home = Robolectric.buildActivity(HomeMainActivity.class).setup().get();

    /**
     * Returns whatever the click started, which may be null if nothing was launched.
     */
    private Intent clicked(int id) {
        home.findViewById(id).performClick();
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void pickedImageOpensCropWithItsBitmapAndACancelledPickOpensNothing() throws Exception {
        // A 6×4 all-red image, so width 6 and the bottom-right pixel (5, 3) identify the picked
        // picture later.
        Bitmap png = Bitmap.createBitmap(6, 4, Bitmap.Config.ARGB_8888);
        png.eraseColor(Color.RED);
        File file = new File(home.getCacheDir(), "picked.png");
        try (OutputStream out = new FileOutputStream(file)) {
            png.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        path = file.getPath();
        Robolectric.setupContentProvider(Gallery.class, "media");
        Uri uri = Uri.parse("content://media/external/images/media/7");
        // Lets openInputStream on the URI return the PNG, independent of what the provider's query
        // answers.
        shadowOf(home.getContentResolver()).registerInputStream(uri, new FileInputStream(file));
        // Cleared so the assertions below see only what this pick stored.
        AppPaths.selectedBitmap = null;

        Intent pick = clicked(R.id.Frame);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Result code 0 is Activity.RESULT_CANCELED; a cancelled pick must start nothing.
        shadowOf(home).receiveResult(pick, 0, new Intent());
        assertNull(shadowOf(home).getNextStartedActivity());

        pick = clicked(R.id.Frame);
        // -1 is Activity.RESULT_OK, with the picked URI as the result data.
        shadowOf(home).receiveResult(pick, -1, new Intent().setData(uri));
        Intent crop = shadowOf(home).getNextStartedActivity();
        assertEquals(ImageCropActivity.class.getName(), crop.getComponent().getClassName());
        assertEquals("frame", crop.getStringExtra("flag"));
        assertEquals(6, AppPaths.selectedBitmap.getWidth());
        assertEquals(Color.RED, AppPaths.selectedBitmap.getPixel(5, 3));

        // A provider with no path for the picture: the crop screen still gets the picture read
        // from its URI (which Robolectric's MediaStore answers with a blank bitmap).
        path = null;
        AppPaths.selectedBitmap = null;
        shadowOf(home).receiveResult(clicked(R.id.Frame), -1, new Intent().setData(uri));
        assertEquals("frame", shadowOf(home).getNextStartedActivity().getStringExtra("flag"));
        assertNotNull(AppPaths.selectedBitmap);
    }

    @Test
    public void exitPromptYesClosesHomeNoKeepsIt() {
        // The prompt is built from the very intent the toggle click started, so any extras home
        // put on it are present.
        ExitAppActivity no = Robolectric.buildActivity(ExitAppActivity.class, clicked(R.id.toggle)).setup().get();
        no.findViewById(R.id.btnNo).performClick();
        assertTrue(no.isFinishing());
        assertFalse(home.isFinishing());

        ExitAppActivity yes = Robolectric.buildActivity(ExitAppActivity.class, clicked(R.id.toggle)).setup().get();
        yes.findViewById(R.id.btnYes).performClick();
        assertTrue(yes.isFinishing());
        // Yes finishes both the prompt and the home activity behind it; No finished only the
        // prompt.
        assertTrue(home.isFinishing());
    }

    @Test
    public void policyShowsItsTextAndGoesBack() {
        PolicyPrivacyActivity policy = Robolectric.buildActivity(PolicyPrivacyActivity.class, clicked(R.id.policy)).setup().get();
        String text = ((TextView) policy.findViewById(R.id.txtPolicy)).getText().toString();
        // Checks both the opening words and the save folder named in the text.
        assertTrue(text.startsWith("Privacy policy") && text.contains("Pictures/Photo Frame"));
        policy.findViewById(R.id.imgBackPolicy).performClick();
        assertTrue(policy.isFinishing());
    }
}
