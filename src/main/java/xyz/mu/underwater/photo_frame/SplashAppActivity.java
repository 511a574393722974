package xyz.mu.underwater.photo_frame;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.view.Window;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import common.SplashDelayRunnable;

import g.h_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialogHolderActivity;

import r7.a_2;
import r7.b_2;
import r7.c_2;

import s7.e_2;

import u3.q2_2;
import u3.r2_2;
import u3.r_2;
import u3.s2_2;
import u3.t2_2;

import w4.c10;
import w4.ei;
import w4.j10;
import w4.oj;
import w4.vr;

/**
 * Splash screen: starts ads initialization, then continues after a 3 s delay once storage and
 * camera permissions are granted.
 */
public class SplashAppActivity extends h_2 implements c_2.a_2 {

    /**
     * All three permissions must be granted before the splash delay starts.
     */
    public final String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.CAMERA};

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_splash_screen_app);
        Window window = getWindow();
        window.setFlags(1024, 1024);
        EmptyInitListener emptyInitListener = new EmptyInitListener();

        t2_2 settingManager = t2_2.b();
        // Only the first caller starts the ads SDK initialization; later callers just queue or get notified
        boolean startInitialization = false;
        synchronized (settingManager.a) {
            if (settingManager.c) {
                settingManager.b.add(emptyInitListener);
            } else if (!settingManager.d) {
                settingManager.c = true;
                settingManager.b.add(emptyInitListener);
                startInitialization = true;
            } else {
                settingManager.a();
            }
        }
        // The setup work runs outside the first lock, so callers that only queue a listener are
        // not blocked by it.
        if (startInitialization) {
            synchronized (settingManager.e) {
                try {
                    settingManager.e(this);
                    settingManager.f.O2(new s2_2(settingManager));
                    settingManager.f.g2(new vr());
                } catch (RemoteException e) {
                    j10.h("MobileAdsSettingManager initialization failed", e);
                }
                ei.b(this);
                // Runs on a background executor when both flags allow it; otherwise it runs on the
                // calling thread.
                if ((Boolean) oj.a.d() && (Boolean) r_2.d.c.a(ei.F8)) {
                    j10.b("Initializing on bg thread");
                    c10.a.execute(new q2_2(settingManager, this));
                } else if ((Boolean) oj.b.d() && (Boolean) r_2.d.c.a(ei.F8)) {
                    c10.b.execute(new r2_2(settingManager, this));
                } else {
                    j10.b("Initializing on calling thread");
                    settingManager.d(this);
                }
            }
        }
        // The permission check comes after ads setup has started, so a denial does not stop
        // initialization.
        methodRequiresTwoPermission();
    }

    @a_2(100)
    private void methodRequiresTwoPermission() {
        // Fast path: when everything is granted, continue after a 3000 ms splash delay.
        if (c_2.a(this, permissions)) {
            new Handler().postDelayed(new SplashDelayRunnable(this), 3000);
            return;
        }
        String[] requested = permissions;
        e_2 helper = e_2.c(this);
        String okText = helper.b().getString(android.R.string.ok);
        String cancelText = helper.b().getString(android.R.string.cancel);
        String[] requestedCopy = (String[]) requested.clone();

        if (!c_2.a(helper.b(), (String[]) requestedCopy.clone())) {
            String[] toRequest = (String[]) requestedCopy.clone();
            int length = toRequest.length;
            int index = 0;
            boolean showRationale = false;
            while (true) {
                if (index >= length) {
                    break;
                }

                // If helper.d holds for any permission, the prompt with a message is used instead;
                // both paths use request code 100.
                if (helper.d(toRequest[index])) {
                    showRationale = true;
                    break;
                } else {
                    index++;
                }
            }
            if (showRationale) {


                helper.e("All permissions required must...", okText, cancelText, -1, 100, toRequest);
                return;
            } else {
                helper.a(100, toRequest);
                return;
            }
        }
        // Reached only when everything is already granted: each result is reported as 0 (granted)
        // through the same result path.
        String[] alreadyGranted = (String[]) requestedCopy.clone();
        int[] grantResults = new int[alreadyGranted.length];
        for (int k = 0; k < alreadyGranted.length; k++) {
            grantResults[k] = 0;
        }
        c_2.b(100, alreadyGranted, grantResults, helper.a);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] requestedPermissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, requestedPermissions, grantResults);
        // Forwards every result so the callbacks implemented below can react to it.
        c_2.b(requestCode, requestedPermissions, grantResults, this);
    }

    @Override
    public final void w(ArrayList list) {
        // The granted list is checked in its String.valueOf form, such as
        // "[android.permission.CAMERA]".
        if (c_2.a(this, String.valueOf(list))) {
            new Handler().postDelayed(new SplashDelayRunnable(this), 3000);
        }
    }

    @Override
    public final void i(List list) {
        boolean permanentlyDenied;
        e_2 helper = e_2.c(this);
        Iterator iterator = list.iterator();
        // An empty list leaves permanentlyDenied false; the first entry that fails helper.d sets
        // it to true.
        while (true) {
            if (!iterator.hasNext()) {
                permanentlyDenied = false;
                break;
            }
            if (!helper.d((String) iterator.next())) {
                permanentlyDenied = true;
                break;
            }
        }
        // Opens the app-settings dialog; otherwise only a toast shows, and the splash never moves
        // on from here.
        if (permanentlyDenied) {
            b_2 settingsDialog = new b_2.b_3(this).a();
            Context context = settingsDialog.o;
            Intent intent = new Intent(context, AppSettingsDialogHolderActivity.class);
            intent.putExtra("extra_app_settings", settingsDialog);
            Object host = settingsDialog.n;
            int requestCode = settingsDialog.l;
            // The settings result returns to whichever Activity or Fragment hosts it; any other
            // host type starts nothing.
            if (host instanceof Activity) {
                ((Activity) host).startActivityForResult(intent, requestCode);
            } else if (host instanceof Fragment) {
                ((Fragment) host).startActivityForResult(intent, requestCode);
            }
        } else {
            Toast.makeText(this, "Permissions denied", Toast.LENGTH_SHORT).show();
        }
    }

}
