/*
 * Splash screen that initializes the Mobile Ads SDK and then makes sure storage and camera
 * permissions are granted before moving on. requirePermissions either schedules
 * SplashDelayRunnable after 3000 ms or requests the permissions through EasyPermissions'
 * PermissionHelper under request code 100. System results return through
 * onRequestPermissionsResult into EasyPermissions, which calls onPermissionsGranted or
 * onPermissionsDenied. A denial opens either the app-settings dialog or a short toast. The
 * @AfterPermissionGranted(100) annotation lets EasyPermissions call requirePermissions again once
 * every permission of request 100 is granted.
 */
package xyz.mu.underwater.photo_frame;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;
import android.widget.Toast;

import common.SplashDelayRunnable;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Iterator;
import java.util.List;

import com.google.android.gms.ads.MobileAds;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.helper.PermissionHelper;

public class SplashAppActivity extends AppCompatActivity implements EasyPermissions.PermissionCallbacks {

    /**
     * The same three permissions drive both the granted check and the request.
     */
    public final String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_splash_screen_app);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        EmptyInitListener emptyInitListener = new EmptyInitListener();

        // Initialization runs asynchronously and its completion is ignored, so the permission step
        // starts at once.
        MobileAds.initialize(this, emptyInitListener);
        requirePermissions();
    }

    @AfterPermissionGranted(100)
    private void requirePermissions() {
        if (EasyPermissions.hasPermissions(this, permissions)) {
            // All granted: SplashDelayRunnable is posted to run after 3000 ms on a handler for
            // this thread.
            new Handler().postDelayed(new SplashDelayRunnable(this), 3000);
            return;
        }
        PermissionHelper helper = PermissionHelper.newInstance(this);
        String okText = helper.getContext().getString(android.R.string.ok);
        String cancelText = helper.getContext().getString(android.R.string.cancel);
        String[] requestedCopy = permissions.clone();

        if (!EasyPermissions.hasPermissions(helper.getContext(), requestedCopy.clone())) {
            String[] toRequest = requestedCopy.clone();
            int length = toRequest.length;
            int index = 0;
            boolean showRationale = false;
            while (true) {
                if (index >= length) {
                    break;
                }

                // If the rationale is to be shown for any permission, the prompt with a message is used instead;
                // both paths use request code 100.
                if (helper.shouldShowRequestPermissionRationale(toRequest[index])) {
                    showRationale = true;
                    break;
                } else {
                    index++;
                }
            }
            if (showRationale) {


                // Rationale dialog text for request 100; the OK and Cancel labels come from the
                // platform's string resources.
                helper.showRequestPermissionRationale("All permissions required must...", okText, cancelText, -1, 100, toRequest);
                return;
            } else {
                // No rationale is needed, as on a first request, so the permissions are requested
                // directly with code 100.
                helper.directRequestPermissions(100, toRequest);
                return;
            }
        }
        // Reached only when everything is already granted: each result is reported as granted
        // through the same result path.
        String[] alreadyGranted = requestedCopy.clone();
        int[] grantResults = new int[alreadyGranted.length];
        for (int k = 0; k < alreadyGranted.length; k++) {
            grantResults[k] = PackageManager.PERMISSION_GRANTED;
        }
        EasyPermissions.onRequestPermissionsResult(100, alreadyGranted, grantResults, helper.getHost());
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] requestedPermissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, requestedPermissions, grantResults);
        // Hands the system result to EasyPermissions, which dispatches to the granted and denied
        // callbacks and to the @AfterPermissionGranted method on this object.
        EasyPermissions.onRequestPermissionsResult(requestCode, requestedPermissions, grantResults, this);
    }

    @Override
    public final void onPermissionsGranted(int requestCode, List<String> list) {
        if (EasyPermissions.hasPermissions(this, String.valueOf(list))) {
            // Schedules the same delayed SplashDelayRunnable as the already-granted path in
            // requirePermissions.
            new Handler().postDelayed(new SplashDelayRunnable(this), 3000);
        }
    }

    @Override
    public final void onPermissionsDenied(int requestCode, List<String> list) {
        boolean permanentlyDenied;
        PermissionHelper helper = PermissionHelper.newInstance(this);
        Iterator<String> iterator = list.iterator();
        // An empty list leaves permanentlyDenied false; the first entry with no rationale to show sets
        // it to true.
        while (true) {
            if (!iterator.hasNext()) {
                permanentlyDenied = false;
                break;
            }
            // No rationale to show after a denial means the system will not prompt again, so only
            // the settings screen can grant the permission.
            if (!helper.shouldShowRequestPermissionRationale(iterator.next())) {
                permanentlyDenied = true;
                break;
            }
        }
        if (permanentlyDenied) {
            // AppSettingsDialog explains the denial and offers to open this app's system settings
            // page.
            AppSettingsDialog settingsDialog = new AppSettingsDialog.Builder(this).build();
            settingsDialog.show();
        } else {
            // A denial that can still be asked about again only shows a toast; nothing in this
            // method requests the permissions again.
            Toast.makeText(this, "Permissions denied", Toast.LENGTH_SHORT).show();
        }
    }

}
