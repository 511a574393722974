package xyz.mu.underwater.photo_frame.frame.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Iterator;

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

/**
 * Shows the cropped photo with a horizontal strip of filter previews. sharedBitmap hands the
 * rendered result to the next screen through a static field.
 */
public class FilterApplyActivity extends androidx.appcompat.app.AppCompatActivity {
    public static Bitmap sharedBitmap = null;

    public ArrayList effectItems;
    public FilterAdapter effectAdapter;

    @BindView(R.id.effctlistview1) RecyclerView effctlistview1;
    @BindView(R.id.imgBack1) ImageView imgBack1;
    @BindView(R.id.imgForward) ImageView imgForward;
    @BindView(R.id.imginstafilter) PhotoView imginstafilter;
    @BindView(R.id.lyEffect1) LinearLayout lyEffect1;

    public Bitmap sourceBitmap;
    public InterstitialAd interstitialAd;
    public AdView adView;

    /**
     * Loads only when no ad is held. On load failure the field is reset to null, so a later call
     * can try again.
     */
    public final void loadInterstitial() {
        if (this.interstitialAd != null) {
            return;
        }
        AdRequest build = new AdRequest.Builder().build();
        InterstitialAd.load(this, getResources().getString(R.string.admob_int), build, new InterstitialAdLoadCallback() {
            @Override
            public final void onAdFailedToLoad(LoadAdError loadAdError) {
                FilterApplyActivity.this.interstitialAd = null;
            }

            @Override
            public final void onAdLoaded(InterstitialAd interstitialAd) {
                FilterApplyActivity.this.interstitialAd = interstitialAd;
                interstitialAd.setFullScreenContentCallback(new InterstitialAdCallback(FilterApplyActivity.this));
            }
        });
    }


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_filter_apply);

        loadInterstitial();
        this.adView = (AdView) findViewById(R.id.adView);
        this.adView.loadAd(new AdRequest.Builder().build());
        this.adView.setAdListener(new BannerAdListener());

        // Binding must run before the @BindView fields are read, starting with imginstafilter
        // below.
        ButterKnife.bind(this, getWindow().getDecorView());

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Takes the static bitmap left by the crop screen; if it is null, the view shows nothing
        // and sourceBitmap is null.
        Bitmap bitmap = ImageCropActivity.croppedBitmap;
        this.sourceBitmap = bitmap;
        this.imginstafilter.setImageBitmap(bitmap);
        // Every preview is built from this fixed 100×80 resource image, not from the user's photo.
        Bitmap createScaledBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.galleryimg), 100, 80, false);
        // The strip is built only when a placeholder exists. The back and forward buttons are
        // wired either way.
        if (createScaledBitmap != null) {
            // The static lists are replaced on each creation so previews do not pile up across
            // visits.
            FilterItems.items = new ArrayList();
            FilterItems.thumbnails = new ArrayList();
            this.effectItems = new ArrayList();
            this.effectItems.clear();
            // The first strip entry holds the placeholder with no chain assigned here, so strip
            // index n maps to arrayList index n-1. With 16 chains the strip has 17 entries.
            FilterItem filterItem = new FilterItem();
            filterItem.bitmap = createScaledBitmap;
            FilterItems.items.add(filterItem);
            ArrayList arrayList = new ArrayList();
            // Every curve starts at (0,0) and ends at (255,255), with control points between. The
            // four arrays fill ToneCurveFilter's four arguments in order; later chains pass null
            // for the positions they leave out.
            CurvePoint[] curvePointArr = {new CurvePoint(0.0f, 0.0f), new CurvePoint(80.0f, 43.0f), new CurvePoint(149.0f, 102.0f), new CurvePoint(201.0f, 173.0f), new CurvePoint(255.0f, 255.0f)};
            CurvePoint[] curvePointArr2 = {new CurvePoint(0.0f, 0.0f), new CurvePoint(125.0f, 147.0f), new CurvePoint(177.0f, 199.0f), new CurvePoint(213.0f, 228.0f), new CurvePoint(255.0f, 255.0f)};
            CurvePoint[] curvePointArr3 = {new CurvePoint(0.0f, 0.0f), new CurvePoint(57.0f, 76.0f), new CurvePoint(103.0f, 130.0f), new CurvePoint(167.0f, 192.0f), new CurvePoint(211.0f, 229.0f), new CurvePoint(255.0f, 255.0f)};
            CurvePoint[] curvePointArr4 = {new CurvePoint(0.0f, 0.0f), new CurvePoint(38.0f, 62.0f), new CurvePoint(75.0f, 112.0f), new CurvePoint(116.0f, 158.0f), new CurvePoint(171.0f, 204.0f), new CurvePoint(212.0f, 233.0f), new CurvePoint(255.0f, 255.0f)};
            FilterChain filterChain = new FilterChain();
            getString(R.string.struck);
            ToneCurveFilter toneCurveFilter = new ToneCurveFilter(curvePointArr, curvePointArr2, curvePointArr3, curvePointArr4);
            filterChain.addFilter(toneCurveFilter);
            // arrayList order sets the order of the strip; inserting a chain shifts every later
            // index by one.
            arrayList.add(filterChain);
            CurvePoint[] curvePointArr5 = {new CurvePoint(0.0f, 0.0f), new CurvePoint(56.0f, 68.0f), new CurvePoint(196.0f, 206.0f), new CurvePoint(255.0f, 255.0f)};
            CurvePoint[] curvePointArr6 = {new CurvePoint(0.0f, 0.0f), new CurvePoint(46.0f, 77.0f), new CurvePoint(160.0f, 200.0f), new CurvePoint(255.0f, 255.0f)};
            CurvePoint[] curvePointArr7 = {new CurvePoint(0.0f, 0.0f), new CurvePoint(33.0f, 86.0f), new CurvePoint(126.0f, 220.0f), new CurvePoint(255.0f, 255.0f)};
            FilterChain filterChain2 = new FilterChain(0);
            getString(R.string.clarendon);
            filterChain2.addFilter(new ContrastFilter(1.5f));
            filterChain2.addFilter(new BrightnessFilter(-10));
            filterChain2.addFilter(new ToneCurveFilter(null, curvePointArr5, curvePointArr6, curvePointArr7));
            arrayList.add(filterChain2);
            FilterChain filterChain3 = new FilterChain(0);
            getString(R.string.oldman);
            filterChain3.addFilter(new BrightnessFilter(30));
            filterChain3.addFilter(new SaturationFilter(0.8f));
            filterChain3.addFilter(new ContrastFilter(1.3f));
            filterChain3.addFilter(new VignetteFilter(this, 100));
            filterChain3.addFilter(new GrayscaleFilter());
            arrayList.add(filterChain3);
            FilterChain filterChain4 = new FilterChain(0);
            getString(R.string.mars);
            filterChain4.addFilter(new ContrastFilter(1.5f));
            filterChain4.addFilter(new BrightnessFilter(10));
            arrayList.add(filterChain4);
            CurvePoint[] curvePointArr8 = {new CurvePoint(0.0f, 0.0f), new CurvePoint(39.0f, 70.0f), new CurvePoint(150.0f, 200.0f), new CurvePoint(255.0f, 255.0f)};
            CurvePoint[] curvePointArr9 = {new CurvePoint(0.0f, 0.0f), new CurvePoint(45.0f, 64.0f), new CurvePoint(170.0f, 190.0f), new CurvePoint(255.0f, 255.0f)};
            FilterChain filterChain5 = new FilterChain(0);
            getString(R.string.rise);
            filterChain5.addFilter(new ContrastFilter(1.9f));
            filterChain5.addFilter(new BrightnessFilter(60));
            filterChain5.addFilter(new VignetteFilter(this, 200));
            filterChain5.addFilter(new ToneCurveFilter(null, curvePointArr9, null, curvePointArr8));
            arrayList.add(filterChain5);
            // Same points as curvePointArr8 and 9. The chain under R.string.april differs from the
            // one under R.string.rise only in contrast, brightness and vignette strength.
            CurvePoint[] curvePointArr10 = {new CurvePoint(0.0f, 0.0f), new CurvePoint(39.0f, 70.0f), new CurvePoint(150.0f, 200.0f), new CurvePoint(255.0f, 255.0f)};
            CurvePoint[] curvePointArr11 = {new CurvePoint(0.0f, 0.0f), new CurvePoint(45.0f, 64.0f), new CurvePoint(170.0f, 190.0f), new CurvePoint(255.0f, 255.0f)};
            FilterChain filterChain6 = new FilterChain(0);
            getString(R.string.april);
            filterChain6.addFilter(new ContrastFilter(1.5f));
            filterChain6.addFilter(new BrightnessFilter(5));
            filterChain6.addFilter(new VignetteFilter(this, 150));
            filterChain6.addFilter(new ToneCurveFilter(null, curvePointArr11, null, curvePointArr10));
            arrayList.add(filterChain6);
            CurvePoint[] curvePointArr12 = {new CurvePoint(0.0f, 0.0f), new CurvePoint(11.0f, 40.0f), new CurvePoint(36.0f, 99.0f), new CurvePoint(86.0f, 151.0f), new CurvePoint(167.0f, 209.0f), new CurvePoint(255.0f, 255.0f)};
            FilterChain filterChain7 = new FilterChain(0);
            getString(R.string.amazon);
            filterChain7.addFilter(new ContrastFilter(1.2f));
            filterChain7.addFilter(new ToneCurveFilter(null, null, null, curvePointArr12));
            arrayList.add(filterChain7);
            CurvePoint[] curvePointArr13 = {new CurvePoint(0.0f, 0.0f), new CurvePoint(34.0f, 6.0f), new CurvePoint(69.0f, 23.0f), new CurvePoint(100.0f, 58.0f), new CurvePoint(150.0f, 154.0f), new CurvePoint(176.0f, 196.0f), new CurvePoint(207.0f, 233.0f), new CurvePoint(255.0f, 255.0f)};
            FilterChain filterChain8 = new FilterChain();
            getString(R.string.starlit);
            ToneCurveFilter toneCurveFilter2 = new ToneCurveFilter(curvePointArr13, null, null, null);
            filterChain8.addFilter(toneCurveFilter2);
            arrayList.add(filterChain8);
            CurvePoint[] curvePointArr14 = {new CurvePoint(0.0f, 0.0f), new CurvePoint(174.0f, 109.0f), new CurvePoint(255.0f, 255.0f)};
            CurvePoint[] curvePointArr15 = {new CurvePoint(0.0f, 0.0f), new CurvePoint(70.0f, 114.0f), new CurvePoint(157.0f, 145.0f), new CurvePoint(255.0f, 255.0f)};
            CurvePoint[] curvePointArr16 = {new CurvePoint(0.0f, 0.0f), new CurvePoint(109.0f, 138.0f), new CurvePoint(255.0f, 255.0f)};
            CurvePoint[] curvePointArr17 = {new CurvePoint(0.0f, 0.0f), new CurvePoint(113.0f, 152.0f), new CurvePoint(255.0f, 255.0f)};
            FilterChain filterChain9 = new FilterChain();
            getString(R.string.whisper);
            ContrastFilter contrastFilter = new ContrastFilter(1.5f);
            filterChain9.addFilter(contrastFilter);
            ToneCurveFilter toneCurveFilter3 = new ToneCurveFilter(curvePointArr14, curvePointArr15, curvePointArr16, curvePointArr17);
            filterChain9.addFilter(toneCurveFilter3);
            arrayList.add(filterChain9);
            CurvePoint[] curvePointArr18 = {new CurvePoint(0.0f, 0.0f), new CurvePoint(165.0f, 114.0f), new CurvePoint(255.0f, 255.0f)};
            FilterChain filterChain10 = new FilterChain();
            getString(R.string.lime);
            filterChain10.addFilter(new ToneCurveFilter(null, null, null, curvePointArr18));
            arrayList.add(filterChain10);
            CurvePoint[] curvePointArr19 = {new CurvePoint(0.0f, 0.0f), new CurvePoint(113.0f, 142.0f), new CurvePoint(255.0f, 255.0f)};
            FilterChain filterChain11 = new FilterChain(0);
            getString(R.string.haan);
            filterChain11.addFilter(new ContrastFilter(1.3f));
            filterChain11.addFilter(new BrightnessFilter(60));
            filterChain11.addFilter(new VignetteFilter(this, 200));
            filterChain11.addFilter(new ToneCurveFilter(null, null, curvePointArr19, null));
            arrayList.add(filterChain11);
            CurvePoint[] curvePointArr20 = {new CurvePoint(0.0f, 0.0f), new CurvePoint(86.0f, 34.0f), new CurvePoint(117.0f, 41.0f), new CurvePoint(146.0f, 80.0f), new CurvePoint(170.0f, 151.0f), new CurvePoint(200.0f, 214.0f), new CurvePoint(225.0f, 242.0f), new CurvePoint(255.0f, 255.0f)};
            FilterChain filterChain12 = new FilterChain();
            getString(R.string.bluemess);
            filterChain12.addFilter(new ToneCurveFilter(null, curvePointArr20, null, null));
            filterChain12.addFilter(new BrightnessFilter(30));
            filterChain12.addFilter(new ContrastFilter(1.0f));
            arrayList.add(filterChain12);
            FilterChain filterChain13 = new FilterChain(0);
            getString(R.string.adele);
            filterChain13.addFilter(new SaturationFilter(-100.0f));
            arrayList.add(filterChain13);
            FilterChain filterChain14 = new FilterChain(0);
            getString(R.string.cruz);
            filterChain14.addFilter(new SaturationFilter(-100.0f));
            filterChain14.addFilter(new ContrastFilter(1.3f));
            filterChain14.addFilter(new BrightnessFilter(20));
            arrayList.add(filterChain14);
            FilterChain filterChain15 = new FilterChain(0);
            getString(R.string.metropolis);
            filterChain15.addFilter(new SaturationFilter(-1.0f));
            filterChain15.addFilter(new ContrastFilter(1.7f));
            filterChain15.addFilter(new BrightnessFilter(70));
            arrayList.add(filterChain15);
            FilterChain filterChain16 = new FilterChain(0);
            getString(R.string.audrey);
            CurvePoint[] curvePointArr21 = {new CurvePoint(0.0f, 0.0f), new CurvePoint(124.0f, 138.0f), new CurvePoint(255.0f, 255.0f)};
            filterChain16.addFilter(new SaturationFilter(-100.0f));
            filterChain16.addFilter(new ContrastFilter(1.3f));
            filterChain16.addFilter(new BrightnessFilter(20));
            filterChain16.addFilter(new ToneCurveFilter(null, curvePointArr21, null, null));
            arrayList.add(filterChain16);
            // Every item starts with the same placeholder object and differs only in its chain.
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                FilterChain filterChain17 = (FilterChain) it.next();
                FilterItem filterItem2 = new FilterItem();
                filterItem2.bitmap = createScaledBitmap;
                filterItem2.filter = filterChain17;
                FilterItems.items.add(filterItem2);
            }
            ArrayList arrayList2 = this.effectItems;
            Iterator it2 = FilterItems.items.iterator();
            while (it2.hasNext()) {
                FilterItem filterItem3 = (FilterItem) it2.next();
                // getDimension gives pixels as a float; the cast truncates, so 72.6 becomes 72.
                int dimension = (int) getResources().getDimension(R.dimen.thumbnail_size);
                // Each item gets its own scaled bitmap before filtering. The placeholder is 100×80
                // and the target is square, so both dimensions can never match and
                // createScaledBitmap cannot return the shared source.
                Bitmap createScaledBitmap2 = Bitmap.createScaledBitmap(filterItem3.bitmap, dimension, dimension, false);
                filterItem3.bitmap = createScaledBitmap2;
                // The unfiltered scaled copy is replaced by the filter output; only the filtered
                // bitmap is kept.
                filterItem3.bitmap = filterItem3.filter.apply(createScaledBitmap2);
                FilterItems.thumbnails.add(filterItem3);
            }
            // effectItems, FilterItems.items and FilterItems.thumbnails all end up holding the
            // same FilterItem objects.
            arrayList2.addAll(FilterItems.thumbnails);
            FilterAdapter filterAdapter = new FilterAdapter(this.effectItems, new FilterSelectListener(this));
            this.effectAdapter = filterAdapter;
            this.effctlistview1.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
            this.effctlistview1.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
            this.effctlistview1.setAdapter(filterAdapter);
        }
        this.imgBack1.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                FilterApplyActivity.this.finish();
            }
        });
        this.imgForward.setOnClickListener(new ImageForwardClickListener(this));
    }


}
