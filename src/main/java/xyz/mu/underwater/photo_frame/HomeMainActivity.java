/*
 * Home screen that lets the user pick a gallery picture to frame, open the saved-creations list,
 * read the privacy policy or reach the exit prompt. A pick goes out through
 * startActivityForResult. onActivityResult stores the chosen URI and bitmap in shared static
 * fields, then starts ImageCropActivity. An interstitial ad is requested once in onCreate and, if
 * it has loaded, is shown over the next screen the user opens. The crop and exit screens each
 * receive a ResultReceiver whose callback finishes this activity.
 */
package xyz.mu.underwater.photo_frame;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManager;

import ads.AdManager;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import util.AppPaths;

import xyz.mu.underwater.photo_frame.frame.activity.ImageCropActivity;

public class HomeMainActivity extends AppCompatActivity {

    /**
     * Static and set from the result intent of each non-cancelled pick with the right request
     * code; null until then.
     */
    public static Uri selectedImageUri;

    /**
     * Null until an ad finishes loading, and set back to null when loading fails. loadInterstitial
     * checks for null to decide whether to request one.
     */
    public InterstitialAd interstitialAd;

    /**
     * Request code for the gallery pick; onActivityResult ignores results that carry any other
     * code.
     */
    public final int requestCode = 1;


    public final void loadInterstitial() {

        // Skips the request while an ad is already held, so repeated calls never load a second
        // one.
        if (interstitialAd != null) {
            return;
        }

        AdRequest adRequest = new AdRequest.Builder().build();

        // Loading is asynchronous and uses the ad unit id from string resources; the outcome
        // arrives in HomeInterstitialLoadCallback.
        InterstitialAd.load(this, getResources().getString(R.string.admob_int), adRequest,
                new HomeInterstitialLoadCallback());
    }

    /**
     * Receives the asynchronous load result and stores the ad on the enclosing activity, where the
     * click handlers check for it.
     */
    public final class HomeInterstitialLoadCallback extends InterstitialAdLoadCallback {
        public final HomeMainActivity activity = HomeMainActivity.this;

        @Override
        public final void onAdLoaded(InterstitialAd ad) {
            HomeMainActivity.this.interstitialAd = ad;
            // Attaches full-screen event handling from HomeAdCallback, which is given this
            // callback object and so can reach its activity field.
            ad.setFullScreenContentCallback(new HomeAdCallback(this));
        }

        @Override
        public final void onAdFailedToLoad(LoadAdError loadAdError) {
            HomeMainActivity.this.interstitialAd = null;
        }
    }

    @Override
    public final void onActivityResult(int reqCode, int resultCode, Intent intent) {
        Uri data;

        super.onActivityResult(reqCode, resultCode, intent);

        // A cancelled pick reads nothing and opens no crop screen.
        if (resultCode == RESULT_CANCELED) {
            return;
        }

        if (reqCode != requestCode || intent == null) {

            return;
        }

        try {

            data = intent.getData();
            selectedImageUri = data;
            // The bitmap is first read through the content resolver. If that throws IOException,
            // the path lookup is skipped, but the crop screen still opens below because the catch
            // only logs.
            AppPaths.selectedBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), data);

            // Looks up the on-disk path so the image can be decoded from the file into
            // AppPaths.selectedBitmap; a provider with no path keeps the bitmap read above.
            String[] projection = {MediaStore.Images.Media.DATA};

            Cursor cursor = getContentResolver().query(data, projection, null, null, null);

            String imagePath = null;

            if (cursor != null) {
                try {
                    int column = cursor.getColumnIndex(projection[0]);
                    if (column >= 0 && cursor.moveToFirst()) {
                        imagePath = cursor.getString(column);
                    }
                } finally {
                    cursor.close();
                }
            }

            if (imagePath != null) {
                // BitmapFactory.decodeFile returns null when the file can't be decoded, and that
                // null then replaces the bitmap read above.
                AppPaths.selectedBitmap = BitmapFactory.decodeFile(imagePath);
            }

        } catch (IOException e) {
            e.printStackTrace();
        }


        // Reached after any non-cancelled pick with the right request code and an intent,
        // including when reading the bitmap threw.
        Intent cropImage = new Intent(HomeMainActivity.this, ImageCropActivity.class);
        cropImage.putExtra("flag", "frame");
        // A ResultReceiver with a null handler runs its callback on the thread that sends the
        // result. Any result from the crop screen finishes this activity, whatever its code.
        cropImage.putExtra("mainactivity", new ResultReceiver(null) {
            @Override
            public final void onReceiveResult(int resultCode, Bundle resultData) {
                finish();
            }
        });
        startActivity(cropImage);

        // Shown only when a load has succeeded. AdManager is told about the display before the ad
        // is shown over the newly started crop screen.
        if (interstitialAd != null) {
            AdManager.getInstance().startAdDisplay(HomeMainActivity.this);
            interstitialAd.show(HomeMainActivity.this);
        }

    }


    @Override
    public final void onBackPressed() {

        Intent exitPrompt = new Intent(HomeMainActivity.this, ExitAppActivity.class);

        // The exit prompt gets a receiver that finishes this activity when it sends any result, so
        // back never closes the home screen directly.
        exitPrompt.putExtra("activityexit", new ResultReceiver(null) {
            @Override
            public final void onReceiveResult(int resultCode, Bundle resultData) {
                finish();
            }
        });

        startActivity(exitPrompt);

    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_main);

        loadInterstitial();

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The toggle view routes to onBackPressed, so it opens the same exit prompt as the back
        // key.
        findViewById(R.id.toggle).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                onBackPressed();
            }
        });

        findViewById(R.id.policy).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                startActivity(new Intent(HomeMainActivity.this, PolicyPrivacyActivity.class));
            }
        });


        findViewById(R.id.Frame).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                try {


                    // ACTION_PICK on the external images collection returns the chosen URI to
                    // onActivityResult with requestCode 1. The catch logs failures such as no app
                    // being able to handle the pick.
                    startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), HomeMainActivity.this.requestCode);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });




        findViewById(R.id.Album).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                Intent intent = new Intent(HomeMainActivity.this, OwnCreationListActivity.class);
                startActivity(intent);

                // Same ad handling as after a pick: the list screen is started first, and the ad,
                // if loaded, is shown over it.
                if (interstitialAd != null) {
                    AdManager.getInstance().startAdDisplay(HomeMainActivity.this);
                    interstitialAd.show(HomeMainActivity.this);
                }
            }
        });
    }
}
