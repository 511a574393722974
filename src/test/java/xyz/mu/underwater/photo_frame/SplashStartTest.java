/*
 * Starts whichever activity the manifest marks as launcher and checks what it does with the
 * storage and camera permissions. When they are granted, home must open between 2900 and 3100 ms
 * after setup and the splash must finish. When they are refused, the result callback either shows
 * a toast or opens the EasyPermissions settings screen, depending on the rationale flags set on
 * the package manager shadow.
 */
package xyz.mu.underwater.photo_frame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import pub.devrel.easypermissions.AppSettingsDialogHolderActivity;

@RunWith(RobolectricTestRunner.class)
public class SplashStartTest {
    private static final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

    /**
     * Finds the launcher through the package manager instead of naming the class, so the test also
     * proves the manifest routes launch to the splash.
     */
    private ActivityController<? extends Activity> launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName()), 0);
        // Exactly one launcher activity must exist; get(0) below relies on it.
        assertEquals(1, launchers.size());
        Class<? extends Activity> cls = Class.forName(launchers.get(0).activityInfo.name).asSubclass(Activity.class);
        return Robolectric.buildActivity(cls).setup();
    }

    @Test
    public void grantedPermissionsOpenHomeAfterTheDelay() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        Activity splash = launch().get();
        // Nothing has started after 2900 ms, so the delay is longer than that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        // 200 ms more (3100 in all) must be enough for home to start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeMainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void deniedPermissionsShowTheToastOrTheSettingsDialog() throws Exception {
        // No permissions are granted here, so the splash takes its request path.
        SplashAppActivity splash = (SplashAppActivity) launch().get();
        // Without the permissions the splash asks for them.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(splash).getNextStartedActivity().getAction());
        // With a rationale available for every permission, the refusal is treated as one the user
        // can still be asked again about.
        for (String permission : PERMISSIONS) {
            shadowOf(splash.getPackageManager()).setShouldShowRequestPermissionRationale(permission, true);
        }
        // -1 is PackageManager.PERMISSION_DENIED for each of the three permissions.
        splash.onRequestPermissionsResult(100, PERMISSIONS, new int[] {-1, -1, -1});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Permissions denied", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(splash).getNextStartedActivity());

        // Denied with "don't ask again": no rationale is shown any more, so the settings dialog opens.
        shadowOf(splash.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, false);
        // Same denial again; only CAMERA has changed, now reporting no rationale.
        splash.onRequestPermissionsResult(100, PERMISSIONS, new int[] {-1, -1, -1});
        assertEquals(AppSettingsDialogHolderActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
