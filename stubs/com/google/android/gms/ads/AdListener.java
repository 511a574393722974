/* Stand-in for the ads SDK's AdListener, written for this project: banner events, all optional. */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
