/*
 * Completion callback passed to MobileAds.initialize by the splash screen. It ignores the
 * initialization status, so nothing waits on it.
 */
package xyz.mu.underwater.photo_frame;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class EmptyInitListener implements OnInitializationCompleteListener {
    public final void onInitializationComplete(InitializationStatus status) {
    }

}
