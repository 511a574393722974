/*
 * Checks the home screen's interstitial cycle. Setting up the activity and draining the main
 * looper leaves an ad loaded. An Album click must then open the creation list and use up that ad.
 * The state inspected is the ad field on the activity and the progress dialog field on the
 * AdManager singleton.
 */
package xyz.mu.underwater.photo_frame;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.os.Looper;

import ads.AdManager;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeAdsTest {
    @Test
    public void albumClickShowsTheLoadedInterstitialThenLoadsAFreshOne() {
        HomeMainActivity home = Robolectric.buildActivity(HomeMainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        InterstitialAd first = home.interstitialAd;
        assertNotNull(first);

        home.findViewById(R.id.Album).performClick();
        assertEquals(OwnCreationListActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // AdManager's progress was put up before the ad and taken down once it showed.
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertFalse(shadowOf(progress).isCancelable());
        assertFalse(progress.isShowing());
        assertNull(AdManager.getInstance().progressDialog);
        // Dismissed: the used ad is dropped and a new one arrives.
        assertNull(home.interstitialAd);
        // The replacement ad only lands when queued main-thread work runs, so the non-null check
        // must come after this idle.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(home.interstitialAd);
        assertNotSame(first, home.interstitialAd);
    }
}
