package listeners;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * Listens to a screen's banner; a banner that fails to load only leaves its box empty.
 */
public final class BannerAdListener extends AdListener {
    @Override
    public final void onAdLoaded() {
        Log.d("BannerAd", "loaded");
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.d("BannerAd", "failed to load");
    }
}
