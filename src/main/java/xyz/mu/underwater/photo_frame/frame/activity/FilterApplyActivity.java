/*
 * Filter screen: it shows the cropped picture taken from a static field of ImageCropActivity,
 * builds a horizontal strip of filter thumbnails and hands each tap to FilterSelectListener. On
 * create the static FilterItems lists are rebuilt: a placeholder item comes first, then one item
 * per filter chain in chainList order. Each thumbnail is made by scaling a small gallery image and
 * running its chain over it. The forward button snapshots the preview into sharedBitmap and opens
 * the frame editor. An interstitial is loaded on create and shown there when it is ready, and
 * InterstitialAdCallback handles what follows.
 */
package xyz.mu.underwater.photo_frame.frame.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import t6.CurvePoint;

import u6.FilterChain;

import v6.BrightnessFilter;
import v6.ContrastFilter;
import v6.GrayscaleFilter;
import v6.SaturationFilter;
import v6.ToneCurveFilter;
import v6.VignetteFilter;

import w6.FilterItem;
import w6.FilterItems;

import listeners.BannerAdListener;

import adapter.FilterAdapter;

import xyz.mu.underwater.photo_frame.R;

public class FilterApplyActivity extends AppCompatActivity {
    /**
     * Picture handed to the next screen; ImageForwardClickListener sets it from the preview's
     * drawing cache.
     */
    public static Bitmap sharedBitmap = null;

    /**
     * The strip's own item list, filled from FilterItems.thumbnails; the adapter is given this
     * list.
     */
    public ArrayList<FilterItem> effectItems;
    public FilterAdapter effectAdapter;

    @BindView(R.id.effctlistview1) RecyclerView effctlistview1;
    @BindView(R.id.imgBack1) ImageView imgBack1;
    @BindView(R.id.imgForward) ImageView imgForward;
    @BindView(R.id.imginstafilter) PhotoView imginstafilter;
    @BindView(R.id.lyEffect1) LinearLayout lyEffect1;

    /**
     * The cropped picture as it was on entry.
     */
    public Bitmap sourceBitmap;
    /**
     * The loaded interstitial, or null while none is ready; ImageForwardClickListener shows it
     * only when it is non-null.
     */
    public InterstitialAd interstitialAd;
    public AdView adView;

    /**
     * Starts a load only when no ad is held, so a loaded ad is never replaced here.
     */
    public final void loadInterstitial() {
        if (this.interstitialAd != null) {
            return;
        }
        AdRequest adRequest = new AdRequest.Builder().build();
        // The ad unit id comes from the admob_int string resource.
        InterstitialAd.load(this, getResources().getString(R.string.admob_int), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public final void onAdFailedToLoad(LoadAdError loadAdError) {
                FilterApplyActivity.this.interstitialAd = null;
            }

            @Override
            public final void onAdLoaded(InterstitialAd interstitialAd) {
                FilterApplyActivity.this.interstitialAd = interstitialAd;
                // The full-screen callback is attached as soon as the ad arrives, before any show
                // can happen.
                interstitialAd.setFullScreenContentCallback(new InterstitialAdCallback(FilterApplyActivity.this));
            }
        });
    }


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_filter_apply);

        // Loading starts on create, so an ad can be ready by the time forward is tapped.
        loadInterstitial();
        this.adView = findViewById(R.id.adView);
        this.adView.loadAd(new AdRequest.Builder().build());
        this.adView.setAdListener(new BannerAdListener());

        // Binding fills the annotated view fields from the decor view. They are null before this,
        // so it must come before any use of imginstafilter or effctlistview1.
        ButterKnife.bind(this, getWindow().getDecorView());

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Reads the static bitmap that ImageCropActivity leaves behind; that field must be set
        // before this screen starts.
        Bitmap bitmap = ImageCropActivity.croppedBitmap;
        this.sourceBitmap = bitmap;
        this.imginstafilter.setImageBitmap(bitmap);
        // One small gallery image, scaled to 100 by 80 without filtering, is the input for every
        // thumbnail.
        Bitmap placeholder = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.galleryimg), 100, 80, false);
        // The strip is built only when the placeholder exists; otherwise only the two buttons are
        // wired.
        if (placeholder != null) {
            // The static lists are replaced rather than appended to, so entering this screen again
            // does not double the strip.
            FilterItems.items = new ArrayList<>();
            FilterItems.thumbnails = new ArrayList<>();
            this.effectItems = new ArrayList<>();
            this.effectItems.clear();
            // The first strip entry holds the placeholder with no chain assigned here, so strip
            // index n maps to chainList index n-1. With 16 chains the strip has 17 entries.
            FilterItem placeholderItem = new FilterItem();
            placeholderItem.bitmap = placeholder;
            FilterItems.items.add(placeholderItem);
            ArrayList<FilterChain> chainList = new ArrayList<>();
            // Every curve array starts at 0,0 and ends at 255,255, with first values rising in
            // between. The arrays go to ToneCurveFilter in the order of their suffixes Rgb, Red,
            // Green, Blue.
            CurvePoint[] struckRgb = {new CurvePoint(0.0f, 0.0f), new CurvePoint(80.0f, 43.0f), new CurvePoint(149.0f, 102.0f), new CurvePoint(201.0f, 173.0f), new CurvePoint(255.0f, 255.0f)};
            CurvePoint[] struckRed = {new CurvePoint(0.0f, 0.0f), new CurvePoint(125.0f, 147.0f), new CurvePoint(177.0f, 199.0f), new CurvePoint(213.0f, 228.0f), new CurvePoint(255.0f, 255.0f)};
            CurvePoint[] struckGreen = {new CurvePoint(0.0f, 0.0f), new CurvePoint(57.0f, 76.0f), new CurvePoint(103.0f, 130.0f), new CurvePoint(167.0f, 192.0f), new CurvePoint(211.0f, 229.0f), new CurvePoint(255.0f, 255.0f)};
            CurvePoint[] struckBlue = {new CurvePoint(0.0f, 0.0f), new CurvePoint(38.0f, 62.0f), new CurvePoint(75.0f, 112.0f), new CurvePoint(116.0f, 158.0f), new CurvePoint(171.0f, 204.0f), new CurvePoint(212.0f, 233.0f), new CurvePoint(255.0f, 255.0f)};
            FilterChain struckChain = new FilterChain();
            getString(R.string.struck);
            struckChain.addFilter(new ToneCurveFilter(struckRgb, struckRed, struckGreen, struckBlue));
            // chainList order sets the order of the strip; inserting a chain shifts every later
            // index by one.
            chainList.add(struckChain);
            CurvePoint[] clarendonRed = {new CurvePoint(0.0f, 0.0f), new CurvePoint(56.0f, 68.0f), new CurvePoint(196.0f, 206.0f), new CurvePoint(255.0f, 255.0f)};
            CurvePoint[] clarendonGreen = {new CurvePoint(0.0f, 0.0f), new CurvePoint(46.0f, 77.0f), new CurvePoint(160.0f, 200.0f), new CurvePoint(255.0f, 255.0f)};
            CurvePoint[] clarendonBlue = {new CurvePoint(0.0f, 0.0f), new CurvePoint(33.0f, 86.0f), new CurvePoint(126.0f, 220.0f), new CurvePoint(255.0f, 255.0f)};
            FilterChain clarendonChain = new FilterChain();
            getString(R.string.clarendon);
            // Filters are added in the listed order: contrast, then brightness, then curves.
            clarendonChain.addFilter(new ContrastFilter(1.5f));
            clarendonChain.addFilter(new BrightnessFilter(-10));
            // Only red, green and blue curves are given here; the combined slot gets null.
            clarendonChain.addFilter(new ToneCurveFilter(null, clarendonRed, clarendonGreen, clarendonBlue));
            chainList.add(clarendonChain);
            FilterChain oldmanChain = new FilterChain();
            getString(R.string.oldman);
            oldmanChain.addFilter(new BrightnessFilter(30));
            oldmanChain.addFilter(new SaturationFilter(0.8f));
            oldmanChain.addFilter(new ContrastFilter(1.3f));
            oldmanChain.addFilter(new VignetteFilter(this, 100));
            oldmanChain.addFilter(new GrayscaleFilter());
            chainList.add(oldmanChain);
            FilterChain marsChain = new FilterChain();
            getString(R.string.mars);
            marsChain.addFilter(new ContrastFilter(1.5f));
            marsChain.addFilter(new BrightnessFilter(10));
            chainList.add(marsChain);
            CurvePoint[] riseBlue = {new CurvePoint(0.0f, 0.0f), new CurvePoint(39.0f, 70.0f), new CurvePoint(150.0f, 200.0f), new CurvePoint(255.0f, 255.0f)};
            CurvePoint[] riseRed = {new CurvePoint(0.0f, 0.0f), new CurvePoint(45.0f, 64.0f), new CurvePoint(170.0f, 190.0f), new CurvePoint(255.0f, 255.0f)};
            FilterChain riseChain = new FilterChain();
            getString(R.string.rise);
            riseChain.addFilter(new ContrastFilter(1.9f));
            riseChain.addFilter(new BrightnessFilter(60));
            riseChain.addFilter(new VignetteFilter(this, 200));
            riseChain.addFilter(new ToneCurveFilter(null, riseRed, null, riseBlue));
            chainList.add(riseChain);
            // Same points as riseBlue and riseRed. The chain under R.string.april differs from the
            // one under R.string.rise only in contrast, brightness and vignette strength.
            CurvePoint[] aprilBlue = {new CurvePoint(0.0f, 0.0f), new CurvePoint(39.0f, 70.0f), new CurvePoint(150.0f, 200.0f), new CurvePoint(255.0f, 255.0f)};
            CurvePoint[] aprilRed = {new CurvePoint(0.0f, 0.0f), new CurvePoint(45.0f, 64.0f), new CurvePoint(170.0f, 190.0f), new CurvePoint(255.0f, 255.0f)};
            FilterChain aprilChain = new FilterChain();
            getString(R.string.april);
            aprilChain.addFilter(new ContrastFilter(1.5f));
            aprilChain.addFilter(new BrightnessFilter(5));
            aprilChain.addFilter(new VignetteFilter(this, 150));
            aprilChain.addFilter(new ToneCurveFilter(null, aprilRed, null, aprilBlue));
            chainList.add(aprilChain);
            CurvePoint[] amazonBlue = {new CurvePoint(0.0f, 0.0f), new CurvePoint(11.0f, 40.0f), new CurvePoint(36.0f, 99.0f), new CurvePoint(86.0f, 151.0f), new CurvePoint(167.0f, 209.0f), new CurvePoint(255.0f, 255.0f)};
            FilterChain amazonChain = new FilterChain();
            getString(R.string.amazon);
            amazonChain.addFilter(new ContrastFilter(1.2f));
            amazonChain.addFilter(new ToneCurveFilter(null, null, null, amazonBlue));
            chainList.add(amazonChain);
            // The longest curve in the set, eight points, all on the combined slot.
            CurvePoint[] starlitRgb = {new CurvePoint(0.0f, 0.0f), new CurvePoint(34.0f, 6.0f), new CurvePoint(69.0f, 23.0f), new CurvePoint(100.0f, 58.0f), new CurvePoint(150.0f, 154.0f), new CurvePoint(176.0f, 196.0f), new CurvePoint(207.0f, 233.0f), new CurvePoint(255.0f, 255.0f)};
            FilterChain starlitChain = new FilterChain();
            getString(R.string.starlit);
            starlitChain.addFilter(new ToneCurveFilter(starlitRgb, null, null, null));
            chainList.add(starlitChain);
            CurvePoint[] whisperRgb = {new CurvePoint(0.0f, 0.0f), new CurvePoint(174.0f, 109.0f), new CurvePoint(255.0f, 255.0f)};
            CurvePoint[] whisperRed = {new CurvePoint(0.0f, 0.0f), new CurvePoint(70.0f, 114.0f), new CurvePoint(157.0f, 145.0f), new CurvePoint(255.0f, 255.0f)};
            CurvePoint[] whisperGreen = {new CurvePoint(0.0f, 0.0f), new CurvePoint(109.0f, 138.0f), new CurvePoint(255.0f, 255.0f)};
            CurvePoint[] whisperBlue = {new CurvePoint(0.0f, 0.0f), new CurvePoint(113.0f, 152.0f), new CurvePoint(255.0f, 255.0f)};
            FilterChain whisperChain = new FilterChain();
            getString(R.string.whisper);
            whisperChain.addFilter(new ContrastFilter(1.5f));
            whisperChain.addFilter(new ToneCurveFilter(whisperRgb, whisperRed, whisperGreen, whisperBlue));
            chainList.add(whisperChain);
            CurvePoint[] limeBlue = {new CurvePoint(0.0f, 0.0f), new CurvePoint(165.0f, 114.0f), new CurvePoint(255.0f, 255.0f)};
            FilterChain limeChain = new FilterChain();
            getString(R.string.lime);
            limeChain.addFilter(new ToneCurveFilter(null, null, null, limeBlue));
            chainList.add(limeChain);
            CurvePoint[] haanGreen = {new CurvePoint(0.0f, 0.0f), new CurvePoint(113.0f, 142.0f), new CurvePoint(255.0f, 255.0f)};
            FilterChain haanChain = new FilterChain();
            getString(R.string.haan);
            haanChain.addFilter(new ContrastFilter(1.3f));
            haanChain.addFilter(new BrightnessFilter(60));
            haanChain.addFilter(new VignetteFilter(this, 200));
            haanChain.addFilter(new ToneCurveFilter(null, null, haanGreen, null));
            chainList.add(haanChain);
            CurvePoint[] bluemessRed = {new CurvePoint(0.0f, 0.0f), new CurvePoint(86.0f, 34.0f), new CurvePoint(117.0f, 41.0f), new CurvePoint(146.0f, 80.0f), new CurvePoint(170.0f, 151.0f), new CurvePoint(200.0f, 214.0f), new CurvePoint(225.0f, 242.0f), new CurvePoint(255.0f, 255.0f)};
            FilterChain bluemessChain = new FilterChain();
            getString(R.string.bluemess);
            bluemessChain.addFilter(new ToneCurveFilter(null, bluemessRed, null, null));
            bluemessChain.addFilter(new BrightnessFilter(30));
            bluemessChain.addFilter(new ContrastFilter(1.0f));
            chainList.add(bluemessChain);
            FilterChain adeleChain = new FilterChain();
            getString(R.string.adele);
            adeleChain.addFilter(new SaturationFilter(-100.0f));
            // This single saturation step of -100.0 also opens the cruz and audrey chains, which
            // add contrast 1.3 and brightness 20, and for audrey a red curve.
            chainList.add(adeleChain);
            FilterChain cruzChain = new FilterChain();
            getString(R.string.cruz);
            cruzChain.addFilter(new SaturationFilter(-100.0f));
            cruzChain.addFilter(new ContrastFilter(1.3f));
            cruzChain.addFilter(new BrightnessFilter(20));
            chainList.add(cruzChain);
            FilterChain metropolisChain = new FilterChain();
            getString(R.string.metropolis);
            metropolisChain.addFilter(new SaturationFilter(-1.0f));
            metropolisChain.addFilter(new ContrastFilter(1.7f));
            metropolisChain.addFilter(new BrightnessFilter(70));
            chainList.add(metropolisChain);
            FilterChain audreyChain = new FilterChain();
            getString(R.string.audrey);
            CurvePoint[] audreyRed = {new CurvePoint(0.0f, 0.0f), new CurvePoint(124.0f, 138.0f), new CurvePoint(255.0f, 255.0f)};
            audreyChain.addFilter(new SaturationFilter(-100.0f));
            audreyChain.addFilter(new ContrastFilter(1.3f));
            audreyChain.addFilter(new BrightnessFilter(20));
            audreyChain.addFilter(new ToneCurveFilter(null, audreyRed, null, null));
            chainList.add(audreyChain);
            // All these items share the one placeholder object; the next loop gives each item its
            // own scaled copy before filtering, so the shared source is only read.
            for (FilterChain chain : chainList) {
                FilterItem item = new FilterItem();
                item.bitmap = placeholder;
                item.filter = chain;
                FilterItems.items.add(item);
            }
            for (FilterItem item : FilterItems.items) {
                // Thumbnail side in pixels from the dimension resource, truncated by the cast, so
                // 80.6 px gives 80. The 100 by 80 placeholder is stretched to this square.
                int dimension = (int) getResources().getDimension(R.dimen.thumbnail_size);
                Bitmap scaled = Bitmap.createScaledBitmap(item.bitmap, dimension, dimension, false);
                item.bitmap = scaled;
                // The chain runs on the scaled copy and its output replaces the item's bitmap;
                // every item goes through item.filter, the first included.
                item.bitmap = item.filter.apply(scaled);
                // thumbnails receives the same item objects as items, in the same order, not
                // copies.
                FilterItems.thumbnails.add(item);
            }
            // effectItems is a separate list that holds those same objects.
            this.effectItems.addAll(FilterItems.thumbnails);
            // Taps on strip entries go to FilterSelectListener, which is built on this activity.
            FilterAdapter filterAdapter = new FilterAdapter(this.effectItems, new FilterSelectListener(this));
            this.effectAdapter = filterAdapter;
            // Horizontal and not reversed, so index 0, the placeholder entry, sits at the start.
            this.effctlistview1.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
            this.effctlistview1.setItemAnimator(new DefaultItemAnimator());
            this.effctlistview1.setAdapter(filterAdapter);
        }
        // Back only closes this screen; no static bitmap or list is reset.
        this.imgBack1.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                FilterApplyActivity.this.finish();
            }
        });
        // The forward handler reads imginstafilter and interstitialAd from this activity.
        this.imgForward.setOnClickListener(new ImageForwardClickListener(this));
    }


}
