/*
 * Checks ShareImageActivity's share buttons and its full-screen preview. open() writes a 30x20
 * JPEG into AppPaths.creationDir and sets the emulated storage root two levels above that folder.
 * It also clears FileProvider's static cache, then launches the activity with the picture's path
 * in the "urlshare" extra. Each test clicks a view and reads the started intent, the latest toast
 * or the latest dialog from Robolectric's shadows.
 */
package xyz.mu.underwater.photo_frame.frame.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import util.AppPaths;
import xyz.mu.underwater.photo_frame.R;

@RunWith(RobolectricTestRunner.class)
public class ShareImageActivityTest {
    private ShareImageActivity open() throws Exception {
        // AppPaths and FileProvider keep the folders of the first test that used them, and Robolectric puts
        // the pictures folder outside the storage root: lay them out as on a device.
        File picture = new File(AppPaths.creationDir, "shared.jpeg");
        // mkdirs also creates any missing parent folders, so the write below has somewhere to go.
        picture.getParentFile().mkdirs();
        // The picture's folder, then its parent, then that folder's parent, which is two levels
        // above creationDir, becomes the storage root.
        ShadowEnvironment.setExternalStorageDirectory(picture.getParentFile().getParentFile().getParentFile().toPath());
        // sCache is a private static map in FileProvider. Clearing it makes the provider rebuild
        // its path mapping against the storage root set above.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // The image content does not matter; only its 30 px width is checked later.
            Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return Robolectric.buildActivity(ShareImageActivity.class,
                new Intent().putExtra("urlshare", picture.getPath())).setup().get();
    }

    @Test
    public void sharingToAnAppSendsTheProviderUriOrSaysItIsNotInstalled() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // With activity checking on, an intent that nothing resolves fails as it would on a
        // device. Since no app is registered for the first button, the click must toast and start
        // nothing.
        shadowOf(app).checkActivities(true);
        ShareImageActivity share = open();
        share.findViewById(R.id.imgWhatsapp).performClick();
        assertEquals("Application is not installed", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(share).getNextStartedActivity());

        ComponentName instagram = new ComponentName("com.instagram.android", "com.instagram.Share");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(instagram);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND, "image/*");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(instagram, filter);
        share.findViewById(R.id.imgInstagram).performClick();
        Intent sent = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.instagram.android", sent.getPackage());
        // The read grant lets the receiving app open the content uri.
        assertTrue((sent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri uri = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("xyz.mu.underwater.photo_frame.provider", uri.getAuthority());
        // Opening the uri through the content resolver and decoding a width of 30 shows that the
        // uri maps back to the written file.
        assertEquals(30, BitmapFactory.decodeStream(app.getContentResolver().openInputStream(uri)).getWidth());
    }

    @Test
    public void shareMoreStartsAChooserForTheProviderUri() throws Exception {
        ShareImageActivity share = open();
        share.findViewById(R.id.imgShareMore).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the SEND intent as EXTRA_INTENT, and that intent holds the provider
        // uri.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("xyz.mu.underwater.photo_frame.provider", uri.getAuthority());
    }

    @Test
    public void previewOpensTheFullScreenViewAndCloseDismissesIt() throws Exception {
        ShareImageActivity share = open();
        // The click is expected to show a dialog holding the picture's full-screen view.
        share.shareButton.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ImageView full = dialog.findViewById(R.id.imgDisplay1);
        assertNotNull(FrameEditActivityTest.await(full::getDrawable));
        // The close image must dismiss the same dialog.
        dialog.findViewById(R.id.imgClose).performClick();
        assertFalse(dialog.isShowing());
    }
}
