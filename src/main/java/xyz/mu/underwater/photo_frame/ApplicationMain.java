/*
 * Loads the NativeImageProcessor native library when the application process starts, before any
 * activity is created.
 */
package xyz.mu.underwater.photo_frame;

import android.app.Application;

public class ApplicationMain extends Application {

    @Override
    public final void onCreate() {
        super.onCreate();
        System.loadLibrary("NativeImageProcessor");
    }
}
