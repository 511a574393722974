package common;

import android.app.Activity;
import android.content.Intent;

import xyz.mu.underwater.photo_frame.HomeMainActivity;

/**
 * Runs once the splash delay is over: opens the home screen and closes the splash.
 */
public final class SplashDelayRunnable implements Runnable {
    public final Activity activity;

    public SplashDelayRunnable(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.startActivity(new Intent(activity, HomeMainActivity.class));
        activity.finish();
    }
}
