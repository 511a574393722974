/*
 * Lets the user crop, rotate and pick an aspect ratio for a bitmap shown in a CropImageView, then
 * passes the result on through the static croppedBitmap. onCreate takes the source from a decoded
 * file path when the "flag" extra is "blend", and otherwise from AppPaths.selectedBitmap. It
 * scales that bitmap to the screen and puts it in the view. In onClick, each ratio option clears
 * every highlight through resetCropModeColors, highlights its own icon and label, and sets the
 * crop mode. Save either returns RESULT_OK in blend mode or opens FilterApplyActivity, showing an
 * interstitial if one has loaded, and both paths close this screen.
 */
package xyz.mu.underwater.photo_frame.frame.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.isseiaoki.simplecropview.CropImageView;

import ads.AdManager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import util.AppPaths;

import xyz.mu.underwater.photo_frame.R;

public class ImageCropActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Static, so the cropped result outlives this activity and can still be read after it
     * finishes. It is overwritten on each save.
     */
    public static Bitmap croppedBitmap;
    /**
     * The image handed to the crop view. onCreate replaces it with a copy scaled to the screen
     * size.
     */
    public Bitmap sourceBitmap;


    public LinearLayout freeLayout, originalLayout, ratio11Layout, ratio34Layout, ratio43Layout, ratio46Layout, ratio64Layout, ratio916Layout, ratio169Layout;
    public ImageView freeIcon, originalIcon, ratio11Icon, ratio34Icon, ratio43Icon, ratio46Icon, ratio64Icon, ratio916Icon, ratio169Icon, backButton, saveButton;
    public TextView freeLabel, originalLabel, ratio11Label, ratio34Label, ratio43Label, ratio46Label, ratio64Label, ratio916Label, ratio169Label;
    public ImageView rotateLeftButton, rotateRightButton;

    /**
     * Null until an interstitial finishes loading, and set back to null when loading fails.
     */
    public InterstitialAd mInterstitialAd;

    public  CropImageView cropView;


    /**
     * Clears the tint on every ratio icon and turns every label white, so that after a click only
     * the chosen option stays highlighted. Each option case calls this before it highlights its
     * own icon and label.
     */
    public final void resetCropModeColors()
    {
        freeIcon.setColorFilter(null);
        originalIcon.setColorFilter(null);
        ratio11Icon.setColorFilter(null);
        ratio34Icon.setColorFilter(null);
        ratio43Icon.setColorFilter(null);
        ratio46Icon.setColorFilter(null);
        ratio64Icon.setColorFilter(null);
        ratio916Icon.setColorFilter(null);
        ratio169Icon.setColorFilter(null);

        freeLabel.setTextColor(getResources().getColor(R.color.white));
        originalLabel.setTextColor(getResources().getColor(R.color.white));
        ratio11Label.setTextColor(getResources().getColor(R.color.white));
        ratio34Label.setTextColor(getResources().getColor(R.color.white));
        ratio43Label.setTextColor(getResources().getColor(R.color.white));
        ratio46Label.setTextColor(getResources().getColor(R.color.white));
        ratio64Label.setTextColor(getResources().getColor(R.color.white));
        ratio916Label.setTextColor(getResources().getColor(R.color.white));
        ratio169Label.setTextColor(getResources().getColor(R.color.white));
    }



    /**
     * Requests a new interstitial only when none is held, so repeated calls do not start several
     * loads. The result arrives later through ImageCropAdCallback, and until then save goes ahead
     * without an ad.
     */
    public final void loadInterstitialAd() {
        if (mInterstitialAd == null) {
            AdRequest adRequest = new AdRequest.Builder().build();
            InterstitialAd.load(
                    this,
                    getResources().getString(R.string.admob_int),
                    adRequest,
                    new ImageCropAdCallback());
        }
    }

    /**
     * An inner class, so the load results land directly in this activity's mInterstitialAd.
     */
    public final class ImageCropAdCallback extends InterstitialAdLoadCallback {
        public final ImageCropActivity activity = ImageCropActivity.this;

        @Override
        public final void onAdLoaded(InterstitialAd interstitialAd) {
            // Storing the ad here is what lets the save branch show it. The full-screen callback
            // is attached before any call to show.
            mInterstitialAd = interstitialAd;
            interstitialAd.setFullScreenContentCallback(new ImageCropAdHandler(this));
        }

        @Override
        public final void onAdFailedToLoad(LoadAdError loadAdError) {
            mInterstitialAd = null;
        }
    }

    @Override
    public void onClick(View view) {
        // Any exception from a click is printed and swallowed, and the screen stays open in its
        // current state.
        try {
            int id = view.getId();

            switch (id) {

                // Rotate Left
                case R.id.buttonRotateLeft:
                    cropView.rotateImage(CropImageView.RotateDegrees.ROTATE_M90D);
                    break;

                // Rotate Right
                case R.id.buttonRotateRight:
                    cropView.rotateImage(CropImageView.RotateDegrees.ROTATE_90D);
                    break;

                // Save Button
                case R.id.ivSave:

                    // The crop is read from the frame as it stands now and kept in the static
                    // field rather than in an Intent extra.
                    croppedBitmap = cropView.getCroppedBitmap();

                    // getStringExtra returns null when "flag" was not sent; the call on it then
                    // throws into the catch, and save does nothing. Case is ignored, so "Blend"
                    // also matches.
                    if (getIntent().getStringExtra("flag").equalsIgnoreCase("blend")){
                        setResult(Activity.RESULT_OK);
                    }
                    else {
                        // The receiver passed as "cropactivity" finishes this activity when the
                        // next screen sends any result. ResultReceiver is Parcelable, which is
                        // what lets it travel inside the Intent.
                        Intent intent = new Intent(this, FilterApplyActivity.class);
                        intent.putExtra("cropactivity", new ResultReceiver(null) {
                            @Override
                            public final void onReceiveResult(int resultCode, Bundle resultData) {
                                finish();
                            }
                        });
                        startActivity(intent);
                        // The ad is shown only if one has loaded. AdManager is told that a display
                        // is starting before show is called.
                        if (mInterstitialAd != null) {
                            AdManager.getInstance().startAdDisplay(ImageCropActivity.this);
                            mInterstitialAd.show(ImageCropActivity.this);
                        }
                    }

                    // Reached from both branches, so a save that does not throw always closes this
                    // screen. In blend mode the caller receives the RESULT_OK set above.
                    finish();

                    break;

                // Back Button
                case R.id.ivback:

                    onBackPressed();
                    break;

                case R.id.lll_free:

                    resetCropModeColors();

                    freeIcon.setColorFilter(getResources().getColor(R.color.brightpink));
                    freeLabel.setTextColor(getResources().getColor(R.color.brightpink));
                    cropView.setCropMode(CropImageView.CropMode.FREE);
                    break;

                case R.id.lll_Original:

                    resetCropModeColors();

                    originalIcon.setColorFilter(getResources().getColor(R.color.brightpink));
                    originalLabel.setTextColor(getResources().getColor(R.color.brightpink));
                    cropView.setCropMode(CropImageView.CropMode.FIT_IMAGE);
                    break;

                case R.id.lll_1_1:

                    resetCropModeColors();

                    ratio11Icon.setColorFilter(getResources().getColor(R.color.brightpink));
                    ratio11Label.setTextColor(getResources().getColor(R.color.brightpink));
                    cropView.setCropMode(CropImageView.CropMode.SQUARE);
                    break;

                case R.id.lll_3_4:

                    resetCropModeColors();

                    ratio34Icon.setColorFilter(getResources().getColor(R.color.brightpink));
                    ratio34Label.setTextColor(getResources().getColor(R.color.brightpink));
                    cropView.setCropMode(CropImageView.CropMode.RATIO_3_4);
                    break;

                case R.id.lll_4_3:

                    resetCropModeColors();

                    ratio43Icon.setColorFilter(getResources().getColor(R.color.brightpink));
                    ratio43Label.setTextColor(getResources().getColor(R.color.brightpink));
                    cropView.setCropMode(CropImageView.CropMode.RATIO_4_3);
                    break;

                case R.id.lll_4_6:

                    resetCropModeColors();

                    ratio46Icon.setColorFilter(getResources().getColor(R.color.brightpink));
                    ratio46Label.setTextColor(getResources().getColor(R.color.brightpink));
                    // The 4:6 and 6:4 options use setCustomRatio with width and height parts
                    // instead of a named CropMode. For example, 4 wide to 6 high gives a portrait
                    // frame.
                    cropView.setCustomRatio(4, 6);

                    break;

                case R.id.lll_6_4:

                    resetCropModeColors();

                    ratio64Icon.setColorFilter(getResources().getColor(R.color.brightpink));
                    ratio64Label.setTextColor(getResources().getColor(R.color.brightpink));
                    cropView.setCustomRatio(6, 4);

                    break;

                case R.id.lll_9_16:

                    resetCropModeColors();

                    ratio916Icon.setColorFilter(getResources().getColor(R.color.brightpink));
                    ratio916Label.setTextColor(getResources().getColor(R.color.brightpink));
                    cropView.setCropMode(CropImageView.CropMode.RATIO_9_16);
                    break;

                case R.id.lll_16_9:

                    resetCropModeColors();

                    ratio169Icon.setColorFilter(getResources().getColor(R.color.brightpink));
                    ratio169Label.setTextColor(getResources().getColor(R.color.brightpink));
                    cropView.setCropMode(CropImageView.CropMode.RATIO_16_9);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature has to run before setContentView, because requesting a feature
        // after the content is added throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_crop);

        // Loading starts early so that an ad may be ready by the time the user saves.
        loadInterstitialAd();
        // Passing the flag as both value and mask changes only that bit.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        cropView = findViewById(R.id.cropImageView);

        // Crop Option Layouts
        freeLayout = findViewById(R.id.lll_free);
        originalLayout = findViewById(R.id.lll_Original);
        ratio11Layout = findViewById(R.id.lll_1_1);
        ratio34Layout = findViewById(R.id.lll_3_4);
        ratio43Layout = findViewById(R.id.lll_4_3);
        ratio46Layout = findViewById(R.id.lll_4_6);
        ratio64Layout = findViewById(R.id.lll_6_4);
        ratio916Layout = findViewById(R.id.lll_9_16);
        ratio169Layout = findViewById(R.id.lll_16_9);

        // Crop Icons
        freeIcon = findViewById(R.id.ll_free);
        originalIcon = findViewById(R.id.ll_Original);
        ratio11Icon = findViewById(R.id.ll_1_1);
        ratio34Icon = findViewById(R.id.ll_3_4);
        ratio43Icon = findViewById(R.id.ll_4_3);
        ratio46Icon = findViewById(R.id.ll_4_6);
        ratio64Icon = findViewById(R.id.ll_6_4);
        ratio916Icon = findViewById(R.id.ll_9_16);
        ratio169Icon = findViewById(R.id.ll_16_9);

        // Crop Labels
        freeLabel = findViewById(R.id.tv_free);
        originalLabel = findViewById(R.id.tv_Original);
        ratio11Label = findViewById(R.id.tv_1_1);
        ratio34Label = findViewById(R.id.tv_3_4);
        ratio43Label = findViewById(R.id.tv_4_3);
        ratio46Label = findViewById(R.id.tv_4_6);
        ratio64Label = findViewById(R.id.tv_6_4);
        ratio916Label = findViewById(R.id.tv_9_16);
        ratio169Label = findViewById(R.id.tv_16_9);

        try {
            // The screen opens in free mode with that option highlighted.
            resetCropModeColors();

            freeIcon.setColorFilter(getResources().getColor(R.color.brightpink));
            freeLabel.setTextColor(getResources().getColor(R.color.brightpink));

            cropView.setCropMode(CropImageView.CropMode.FREE);

            // Save and Back Buttons
            saveButton = findViewById(R.id.ivSave);
            backButton = findViewById(R.id.ivback);

            // Rotate Buttons
            rotateLeftButton = findViewById(R.id.buttonRotateLeft);
            rotateRightButton = findViewById(R.id.buttonRotateRight);

            // With flag "blend" the source is decoded from the file path in the "uri" extra. Any
            // other flag uses the bitmap already held in AppPaths.selectedBitmap.
            if (getIntent().getStringExtra("flag").equalsIgnoreCase("blend")){
                // If the file cannot be decoded, decodeFile returns null. The width read below
                // then throws, and the catch closes the screen.
                sourceBitmap = BitmapFactory.decodeFile(getIntent().getStringExtra("uri"));
            }
            else {
                sourceBitmap = AppPaths.selectedBitmap;
            }

            // Width and height are taken as floats so the ratios below keep their fractions. For
            // example, 4000 by 3000 gives aspectRatio 1.333 and invertedAspectRatio 0.75.
            float originalWidth = sourceBitmap.getWidth();
            float originalHeight = sourceBitmap.getHeight();

            float aspectRatio = originalWidth / originalHeight;

            float invertedAspectRatio = originalHeight / originalWidth;

            DisplayMetrics displayMetrics = new DisplayMetrics();
            // Screen size in pixels. Both values are overwritten below with the target size of the
            // bitmap.
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

            int screenWidth = displayMetrics.widthPixels;
            int screenHeight =  displayMetrics.heightPixels;

            // Scale the bitmap to the screen, keeping its aspect ratio
            if (originalWidth > screenWidth || !(originalHeight > screenHeight) && (aspectRatio > 3 / 4f || !(invertedAspectRatio > 3 / 2f)))
                screenHeight = (int) (screenWidth * invertedAspectRatio);
            else
                screenWidth = (int) (screenHeight * aspectRatio);

            // The branch above fits the image either to screen width (height = width ×
            // invertedAspectRatio) or to screen height (width = height × aspectRatio); 3/4f and
            // 3/2f are 0.75 and 1.5. On a 1080 by 2340 screen, a 4000 by 3000 image is wider than
            // the screen and becomes 1080 by 810. A 600 by 2000 image has aspect 0.3 and inverse
            // 3.33, so it takes the else branch and becomes 702 by 2340. Smaller images are scaled
            // up too, and passing false skips bilinear filtering.
            sourceBitmap = Bitmap.createScaledBitmap(sourceBitmap, screenWidth, screenHeight, false);

            // If the crop view already holds an image, that image is kept and the scaled bitmap is
            // not set over it.
            if (cropView.getImageBitmap() == null) {
                cropView.setImageBitmap(sourceBitmap);
            }

            // Listeners are attached last. A failure anywhere above closes the screen, which has no
            // image to crop.
            freeLayout.setOnClickListener(this);
            originalLayout.setOnClickListener(this);
            ratio11Layout.setOnClickListener(this);
            ratio34Layout.setOnClickListener(this);
            ratio43Layout.setOnClickListener(this);
            ratio46Layout.setOnClickListener(this);
            ratio64Layout.setOnClickListener(this);
            ratio916Layout.setOnClickListener(this);
            ratio169Layout.setOnClickListener(this);

            saveButton.setOnClickListener(this);
            backButton.setOnClickListener(this);

            rotateLeftButton.setOnClickListener(this);
            rotateRightButton.setOnClickListener(this);

        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }
}
