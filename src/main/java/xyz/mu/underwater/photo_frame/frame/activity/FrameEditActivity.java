/*
 * Runs the photo-frame editing screen: it shows the bitmap left by FilterApplyActivity, lets the
 * user place a frame overlay, image stickers, text stickers and a brightness shift on it, then
 * saves the composed mainFrame as a JPEG and opens the share screen. One onClick method handles
 * the bottom buttons and the controls inside the text dialog, choosing the branch by view id. The
 * dialog field always holds the frame, sticker or text dialog created most recently, and the
 * text-dialog views are looked up only when that dialog opens. addedViewIds records the sticker
 * views put on mainFrame so hideAllControls can hide their handles before another action. An
 * interstitial ad is requested at creation and shown after a successful save.
 */
package xyz.mu.underwater.photo_frame.frame.activity;

import ads.AdManager;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import listener.AlignCenterClickListener;
import listener.AlignLeftClickListener;
import listener.AlignRightClickListener;
import listener.FrameCloseListener;
import listener.StickerCloseListener;
import listener.StickerItemClickListener;

import model.ColorItem;
import model.FontItem;
import model.FrameItem;
import model.StickerItem;

import sticker.BaseStickerView.StickerViewListener;
import sticker.StickerView;

import textsticker.BaseTextStickerView.TextStickerListener;
import textsticker.TextStickerView;

import touch.ImageTouchHandler;

import util.AppPaths;

import x7.FontSelectHandler;

import xyz.mu.underwater.photo_frame.R;
import xyz.mu.underwater.photo_frame.frame.adapter.ColorListAdapter;
import xyz.mu.underwater.photo_frame.frame.adapter.FontListAdapter;
import xyz.mu.underwater.photo_frame.frame.adapter.FramesListAdapter;
import xyz.mu.underwater.photo_frame.frame.adapter.StickerListAdapter;

/**
 * Implements View.OnClickListener so this activity can be the listener for its own buttons and for
 * the text dialog's panels; every such click ends in onClick below.
 */
public class FrameEditActivity extends AppCompatActivity implements View.OnClickListener{

    /**
     * Rebuilt every time the frame dialog opens, together with frameRecycler.
     */
    public FramesListAdapter framesAdapter;
    /**
     * Replaced each time the frame, sticker or text dialog opens. The text sticker touch-up,
     * lyFinalDone and lyTextClose all act on whichever of the three was created last.
     */
    public Dialog dialog;
    /**
     * Cleared and refilled from the framesss asset folder each time the frame dialog opens, then
     * copied into framesAdapter.
     */
    public final ArrayList<FrameItem> frameItems = new ArrayList<>();
    /**
     * A 4x5 colour matrix stored row by row in 20 floats, starting as the identity. Indices 4, 9
     * and 14 are the offset terms of the red, green and blue rows, which the brightness slider
     * overwrites. Index 18 keeps alpha at 1.0.
     */
    public final float[] colorMatrix = {1.0f, 0, 0, 0, 0, 0, 1.0f, 0, 0, 0, 0,
            0, 1.0f, 0, 0, 0, 0, 0, 1.0f, 0};
    /**
     * Counts clicks on lyBrightness. Odd counts show the slider and even counts hide it, so the
     * first click gives 1 (shown) and the second gives 2 (hidden). The frame, sticker, text and
     * save buttons hide the slider without changing this count.
     */
    public int brightnessToggleCount = 0;
    public int lastStickerId;
    public StickerListAdapter stickerAdapter;
    /* sticker and image related */
    public StickerView stickerView;
    /**
     * Replaced in onCreate by one entry per file in the sticker1 asset folder, sorted by
     * NaturalOrderComparator.
     */
    public ArrayList<StickerItem> stickerItems = new ArrayList<>();
    /**
     * Ids of sticker views added to mainFrame. The text branch of onClick adds one per text
     * sticker, and hideAllControls looks each one up.
     */
    public final ArrayList<Integer> addedViewIds = new ArrayList<>();
    /**
     * Set by SaveImageTask to AppPaths.saveDir plus the file name, and set to null when the write
     * fails. onPostExecute uses null to decide whether to stay on this screen.
     */
    public String savedImagePath;
    /**
     * Static, so it belongs to the class and not to one activity instance. It is set from
     * mainFrame's drawing cache just before each SaveImageTask starts.
     */
    public static Bitmap sharedBitmap;
    /**
     * Alignment controls from the text dialog. They are null until lyText has been clicked once.
     */
    public LinearLayout alignLeftView, alignCenterView, alignRightView;
    public LinearLayout alignToggleView;
    /**
     * The text input from the text dialog. lyFinalDone renders it into a bitmap sticker.
     */
    public EditText textEdit;
    public LinearLayout alignmentPanel;
    /**
     * colorRecycler and textRecycler share one spot in the text dialog. showOnlyPanel shows one of
     * them or the alignment panel.
     */
    public RecyclerView colorRecycler;
    public RecyclerView textRecycler;
    public LinearLayout colorPanel;
    public LinearLayout fontStylePanel;
    public LinearLayout finalDoneView;
    public LinearLayout textCloseView;
    /**
     * Replaced in onCreate by the fixed palette. colorAdapter receives it through setItems.
     */
    public ArrayList<ColorItem> colorItems = new ArrayList<>();
    /**
     * Filled once in onCreate from the font asset folder in the order AssetManager lists it. It is
     * copied into fontAdapter each time the font style panel is clicked.
     */
    public final ArrayList<FontItem> fontItems = new ArrayList<>();
    public FontListAdapter fontAdapter;
    /**
     * Created anew in each SaveImageTask.onPreExecute and dismissed in onPostExecute.
     */
    public ProgressDialog progressDialog;
    /**
     * Created with mkdirs in onCreate. SaveImageTask writes its JPEG files into it.
     */
    public File outputDir;
    /**
     * Null until a load succeeds, and set back to null when a load fails.
     */
    public InterstitialAd interstitialAd;

    /**
     * Starts at most one ad load per call, using the ad unit id from R.string.admob_int. When an
     * ad is already held it returns at once, so calling it again does not replace a loaded ad.
     * FrameAdCallback stores the result asynchronously.
     */
    public final void loadInterstitialAd() {
        if (interstitialAd != null) return;
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getResources().getString(R.string.admob_int), adRequest,
                new FrameAdCallback());
    }

    /**
     * Receives the result of the load started in loadInterstitialAd. A failure clears the field so
     * that a later loadInterstitialAd call will try again. A success stores the ad and gives it an
     * AdCloseHandler for its full-screen events.
     */
    public final class FrameAdCallback extends InterstitialAdLoadCallback {
        public final FrameEditActivity activity = FrameEditActivity.this;

        @Override
        public final void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
            interstitialAd = null;
        }

        @Override
        public final void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
            FrameEditActivity.this.interstitialAd = interstitialAd;
            // The callback is set here, before any show call, so AdCloseHandler gets the ad's
            // full-screen events from the moment SaveImageTask shows it.
            interstitialAd.setFullScreenContentCallback(new AdCloseHandler(this));
        }
    }

    public interface FrameEditCallbacks {
    }

    /**
     * Handed to the colour list; ColorClickListener reaches the text through its activity.
     */
    public final class ColorPickCallback implements ColorListAdapter.ColorSelectListener {
        public final FrameEditActivity activity = FrameEditActivity.this;
    }

    /**
     * Writes sharedBitmap to a timestamped JPEG under outputDir behind a non-cancelable progress
     * dialog, then opens the share screen; a failed write says so and stays here.
     */
    public final class SaveImageTask extends AsyncTask<Void, Void, Void> {
        public final FrameEditActivity activity = FrameEditActivity.this;

        @Override
        public Void doInBackground(Void... voids) {
            // Reads the static bitmap that the SAVE button captured on the UI thread before
            // starting this task.
            Bitmap finalBitmap = sharedBitmap;
            // Save the screenshot to a file
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
            // The pattern has one-second resolution, so two saves within the same second produce
            // the same file name.
            String imageFileName = timeStamp + ".jpeg";
            // outputDir was built in onCreate from the same AppPaths.saveDir string, so the stored
            // path and the written file are based on one folder setting.
            savedImagePath =  AppPaths.saveDir + imageFileName;
            File file = new File(outputDir, imageFileName);
            // try-with-resources closes the stream whether compress succeeds, returns false or
            // throws.
            try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                // compress reports a failed write by returning false, not by throwing.
                if (!finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream)) {
                    throw new IOException("JPEG not written");
                }
                fileOutputStream.flush();
            } catch (Exception e) {
                e.printStackTrace();
                // No picture to share: onPostExecute keeps this screen open.
                savedImagePath = null;
            }

            // The outcome travels through savedImagePath, not through the return value.
            return null;
        }

        /**
         * Runs on the UI thread before doInBackground. The dialog cannot be cancelled, so the user
         * cannot act on the screen while the file is written.
         */
        public void onPreExecute() {
            progressDialog = new ProgressDialog(FrameEditActivity.this);
            progressDialog.setMessage("Loading...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        /**
         * Runs on the UI thread after doInBackground, so it sees the savedImagePath that
         * doInBackground left.
         */
        public void onPostExecute(Void v) {
            progressDialog.dismiss();
            if (savedImagePath == null) {
                Toast.makeText(FrameEditActivity.this, "Image Not Saved, Please Try Again.", Toast.LENGTH_SHORT).show();
                return;
            }

            // Open a new activity to share the image
            Intent intent = new Intent(FrameEditActivity.this, ShareImageActivity.class);
            // Passes the saved path under "urlshare", a "frame" marker and a ResultHandler built
            // around this task to ShareImageActivity.
            intent.putExtra("urlshare", savedImagePath);
            intent.putExtra("frame", "frame");
            intent.putExtra("frameactivity", new ResultHandler(this));
            startActivity(intent);
            // This screen is finished right after the share screen starts. The ad, when one is
            // loaded, is shown after that, and AdManager is told first.
            finish();

            // Shown only when an earlier load succeeded. If no ad is held, the save goes straight
            // to the share screen.
            if (interstitialAd != null) {
                AdManager.getInstance().startAdDisplay(FrameEditActivity.this);
                interstitialAd.show(FrameEditActivity.this);
            }
        }
    }

    /**
     * Deleting and copying a text sticker need no work here. Lifting a touch hides every handle
     * and reshows the stored dialog, which is the text dialog unless the frame or sticker dialog
     * was opened after it.
     */
    public final TextStickerListener textStickerListener = new TextStickerListener() {
        public final void onStickerDeleted(@NonNull TextStickerView textStickerView) {}

        public final void onStickerCopied(@NonNull TextStickerView textStickerView) {}

        public final void onStickerTouchedUp(@NonNull TextStickerView textStickerView) {
            hideAllControls();
            dialog.show();
        }
    };

    /**
     * Looks up each recorded id inside mainFrame and hides the controls of StickerView and
     * TextStickerView instances. An id whose view is no longer in mainFrame gives null, which
     * fails both instanceof tests and is skipped.
     */
    public final void hideAllControls() {
        for (int i = 0; i < addedViewIds.size(); i++) {
            View view = mainFrame.findViewById(addedViewIds.get(i));
            if (view instanceof StickerView) {
                ((StickerView) view).setControlItemsHidden(true);
            }
            if (view instanceof TextStickerView) {
                ((TextStickerView) view).setControlItemsHidden(true);
            }
        }
    }
    /**
     * Deleting and copying an image sticker need no work here. Lifting a touch hides every handle
     * and, once the text dialog has been built, brings its colour list to the front.
     */
    public final StickerViewListener stickerListener = new StickerViewListener() {

        public final void onStickerDeleted(@NonNull StickerView stickerView) {
        }

        public final void onStickerCopied(@NonNull StickerView stickerView) {
        }

        public final void onStickerTouchedUp(@NonNull StickerView stickerView) {
            hideAllControls();
            // The panels exist only once the text dialog has been opened.
            if (colorPanel != null) {
                showOnlyPanel(colorPanel, textRecycler, alignmentPanel);
            }
        }
    };

    /**
     * ButterKnife fills these fields in onCreate. They are null before ButterKnife.bind runs and
     * must not be private for ButterKnife to set them.
     */
    @BindView(R.id.lySave)
    LinearLayout lySave;
    @BindView(R.id.lySticker)
    LinearLayout lySticker;
    @BindView(R.id.lyText)
    LinearLayout lyText;
    @BindView(R.id.lyFrames)
    LinearLayout lyFrames;
    @BindView(R.id.lyBrightness)
    LinearLayout lyBrightness;
    /**
     * lyBright and sbBrightness are always shown or hidden together.
     */
    @BindView(R.id.lyBright)
    LinearLayout lyBright;
    @BindView(R.id.flFrame)
    ImageView flFrame;
    @BindView(R.id.flGalleryImg)
    ImageView flGalleryImg;
    @BindView(R.id.imgBack1)
    ImageView imgBack1;
    @BindView(R.id.sbBrightness)
    SeekBar sbBrightness;
    @BindView(R.id.mainFrame)
    FrameLayout mainFrame;
    /**
     * Splits a string into alternating runs of digits and non-digits, so "sticker12.png" becomes
     * "sticker", "12" and ".png".
     */
    public static final Pattern NUMBER_SPLIT_PATTERN = Pattern.compile("(\\d+|\\D+)");

    /**
     * Orders asset names so that a number inside a name compares by value. For "s2.png" and
     * "s10.png", the parts are [s, 2, .png] and [s, 10, .png]. The first difference is at index 1,
     * 2 is less than 10, and the later parts match, so the result is -1. Plain compareTo would put
     * "s10.png" first.
     */
    public final class NaturalOrderComparator implements Comparator<String> {

        public final ArrayList<String> splitNumericParts(String input) {
            ArrayList<String> parts = new ArrayList<>();
            Matcher matcher = NUMBER_SPLIT_PATTERN.matcher(input);
            while (matcher.find()) {
                parts.add(matcher.group(1));
            }
            return parts;
        }

        @Override
        public final int compare(String a, String b) {
            ArrayList<String> partsA = splitNumericParts(a);
            ArrayList<String> partsB = splitNumericParts(b);

            // Empty strings and strings with a different number of parts, such as "a1" and "a1b",
            // fall back to plain string order.
            if (partsA.size() == 0 || partsA.size() != partsB.size()) {
                return a.compareTo(b);
            }

            // Finds the first index where the parts differ. partA and partB keep the parts at that
            // index.
            int i = 0;
            String partA = "";
            String partB = "";
            for (; i < partsA.size(); i++) {
                partA = partsA.get(i);
                partB = partsB.get(i);
                if (!partA.equals(partB)) {
                    break;
                }
            }
            // Every part matched, so the two strings are equal.
            if (i == partsA.size()) {
                return 0;
            }

            try {
                // If either differing part is not all digits, or is too long for an int, parseInt
                // throws and the catch below uses plain string order.
                int numA = Integer.parseInt(partA);
                int numB = Integer.parseInt(partB);
                // A numeric comparison is used only when the differing run is the last difference.
                // For "a2b" and "a10c" the later parts differ, so plain order is used.
                for (int j = i + 1; j < partsA.size(); j++) {
                    if (!partsA.get(j).equals(partsB.get(j))) {
                        return a.compareTo(b);
                    }
                }
                // Equal values written differently, such as 01 and 1, keep the plain string order.
                return numA < numB ? -1 : numA > numB ? 1 : a.compareTo(b);
            } catch (NumberFormatException e) {
                return a.compareTo(b);
            }
        }
    }
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding finds the views in it.
        setContentView(R.layout.activity_frame_photo_edit);
        // Requested early so an ad has time to load before the user saves.
        loadInterstitialAd();
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ButterKnife.bind(this);
        // 136 hex colour strings, grouped in runs of eight shades. They become colorItems and the
        // colour grid's contents.
        ArrayList<ColorItem> list = new ArrayList<>();
        list.add(new ColorItem("#B71C1C"));
        list.add(new ColorItem("#C62828"));
        list.add(new ColorItem("#D32F2F"));
        list.add(new ColorItem("#E53935"));
        list.add(new ColorItem("#F44336"));
        list.add(new ColorItem("#EF5350"));
        list.add(new ColorItem("#E57373"));
        list.add(new ColorItem("#EF9A9A"));
        list.add(new ColorItem("#880E4F"));
        list.add(new ColorItem("#AD1457"));
        list.add(new ColorItem("#C2185B"));
        list.add(new ColorItem("#D81B60"));
        list.add(new ColorItem("#E91E63"));
        list.add(new ColorItem("#EC407A"));
        list.add(new ColorItem("#F06292"));
        list.add(new ColorItem("#F48FB1"));
        list.add(new ColorItem("#4A148C"));
        list.add(new ColorItem("#6A1B9A"));
        list.add(new ColorItem("#7B1FA2"));
        list.add(new ColorItem("#8E24AA"));
        list.add(new ColorItem("#9C27B0"));
        list.add(new ColorItem("#AB47BC"));
        list.add(new ColorItem("#BA68C8"));
        list.add(new ColorItem("#CE93D8"));

        list.add(new ColorItem("#311B92"));
        list.add(new ColorItem("#4527A0"));
        list.add(new ColorItem("#512DA8"));
        list.add(new ColorItem("#5E35B1"));
        list.add(new ColorItem("#673AB7"));
        list.add(new ColorItem("#7E57C2"));
        list.add(new ColorItem("#9575CD"));
        list.add(new ColorItem("#B39DDB"));
        list.add(new ColorItem("#1A237E"));
        list.add(new ColorItem("#283593"));
        list.add(new ColorItem("#303F9F"));
        list.add(new ColorItem("#3949AB"));
        list.add(new ColorItem("#3F51B5"));
        list.add(new ColorItem("#5C6BC0"));
        list.add(new ColorItem("#7986CB"));
        list.add(new ColorItem("#9FA8DA"));

        list.add(new ColorItem("#0D47A1"));
        list.add(new ColorItem("#1565C0"));
        list.add(new ColorItem("#1976D2"));
        list.add(new ColorItem("#1E88E5"));
        list.add(new ColorItem("#2196F3"));
        list.add(new ColorItem("#42A5F5"));
        list.add(new ColorItem("#64B5F6"));
        list.add(new ColorItem("#90CAF9"));
        list.add(new ColorItem("#01579B"));
        list.add(new ColorItem("#0277BD"));
        list.add(new ColorItem("#0288D1"));
        list.add(new ColorItem("#039BE5"));
        list.add(new ColorItem("#03A9F4"));
        list.add(new ColorItem("#29B6F6"));
        list.add(new ColorItem("#4FC3F7"));
        list.add(new ColorItem("#81D4FA"));

        list.add(new ColorItem("#006064"));
        list.add(new ColorItem("#00838F"));
        list.add(new ColorItem("#0097A7"));
        list.add(new ColorItem("#00ACC1"));
        list.add(new ColorItem("#00BCD4"));
        list.add(new ColorItem("#26C6DA"));
        list.add(new ColorItem("#4DD0E1"));
        list.add(new ColorItem("#80DEEA"));
        list.add(new ColorItem("#004D40"));
        list.add(new ColorItem("#00695C"));
        list.add(new ColorItem("#00796B"));
        list.add(new ColorItem("#00897B"));
        list.add(new ColorItem("#009688"));
        list.add(new ColorItem("#26A69A"));
        list.add(new ColorItem("#4DB6AC"));
        list.add(new ColorItem("#80CBC4"));

        list.add(new ColorItem("#1B5E20"));
        list.add(new ColorItem("#2E7D32"));
        list.add(new ColorItem("#388E3C"));
        list.add(new ColorItem("#43A047"));
        list.add(new ColorItem("#4CAF50"));
        list.add(new ColorItem("#66BB6A"));
        list.add(new ColorItem("#81C784"));
        list.add(new ColorItem("#A5D6A7"));
        list.add(new ColorItem("#33691E"));
        list.add(new ColorItem("#558B2F"));
        list.add(new ColorItem("#689F38"));
        list.add(new ColorItem("#7CB342"));
        list.add(new ColorItem("#8BC34A"));
        list.add(new ColorItem("#9CCC65"));
        list.add(new ColorItem("#AED581"));
        list.add(new ColorItem("#C5E1A5"));

        list.add(new ColorItem("#827717"));
        list.add(new ColorItem("#9E9D24"));
        list.add(new ColorItem("#AFB42B"));
        list.add(new ColorItem("#C0CA33"));
        list.add(new ColorItem("#CDDC39"));
        list.add(new ColorItem("#D4E157"));
        list.add(new ColorItem("#DCE775"));
        list.add(new ColorItem("#E6EE9C"));
        list.add(new ColorItem("#F57F17"));
        list.add(new ColorItem("#F9A825"));
        list.add(new ColorItem("#FBC02D"));
        list.add(new ColorItem("#FDD835"));
        list.add(new ColorItem("#FFEB3B"));
        list.add(new ColorItem("#FFEE58"));
        list.add(new ColorItem("#FFF176"));
        list.add(new ColorItem("#FFF59D"));

        list.add(new ColorItem("#FF6F00"));
        list.add(new ColorItem("#FF8F00"));
        list.add(new ColorItem("#FFA000"));
        list.add(new ColorItem("#FFB300"));
        list.add(new ColorItem("#FFC107"));
        list.add(new ColorItem("#FFCA28"));
        list.add(new ColorItem("#FFD54F"));
        list.add(new ColorItem("#FFE082"));
        list.add(new ColorItem("#E65100"));
        list.add(new ColorItem("#EF6C00"));
        list.add(new ColorItem("#F57C00"));
        list.add(new ColorItem("#FB8C00"));
        list.add(new ColorItem("#FF9800"));
        list.add(new ColorItem("#FFA726"));
        list.add(new ColorItem("#FFB74D"));
        list.add(new ColorItem("#FFCC80"));

        list.add(new ColorItem("#BF360C"));
        list.add(new ColorItem("#D84315"));
        list.add(new ColorItem("#E64A19"));
        list.add(new ColorItem("#F4511E"));
        list.add(new ColorItem("#FF5722"));
        list.add(new ColorItem("#FF7043"));
        list.add(new ColorItem("#FF8A65"));
        list.add(new ColorItem("#FFAB91"));
        list.add(new ColorItem("#3E2723"));
        list.add(new ColorItem("#4E342E"));
        list.add(new ColorItem("#5D4037"));
        list.add(new ColorItem("#6D4C41"));
        list.add(new ColorItem("#795548"));
        list.add(new ColorItem("#8D6E63"));
        list.add(new ColorItem("#A1887F"));
        list.add(new ColorItem("#BCAAA4"));
        colorItems = list;
        // Tapping empty space in mainFrame reaches the mainFrame branch of onClick, which hides
        // the sticker handles.
        mainFrame.setOnClickListener(this);
        // Shows the bitmap published by the filter screen. It is separate from this class's own
        // sharedBitmap, which holds the save snapshot.
        Bitmap localBitmap = FilterApplyActivity.sharedBitmap;
        flGalleryImg.setImageBitmap(localBitmap);
        // Touches on the photo go to ImageTouchHandler, whose callback receives this activity.
        ImageTouchHandler photoTouchHandler = new ImageTouchHandler();
        photoTouchHandler.callback = new MainFrameTouchCallback(this);
        flGalleryImg.setOnTouchListener(photoTouchHandler);
        lyFrames.setOnClickListener(this);
        lyBrightness.setOnClickListener(this);
        lySave.setOnClickListener(this);
        lySticker.setOnClickListener(this);
        lyText.setOnClickListener(this);
        imgBack1.setOnClickListener(this);
        String path = AppPaths.saveDir;
        outputDir = new File(path);
        // The result of mkdirs is ignored. A folder that already exists is left as it is.
        outputDir.mkdirs();
        ArrayList<StickerItem> stickerAssetItems = new ArrayList<>();
        AssetManager assetManager = getResources().getAssets();

        // Starts as an empty array so the sort and the loop have something to work on when listing
        // throws.
        String[] files = new String[0];
        try {
            files = assetManager.list("sticker1");
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Sorting puts numbered sticker names in numeric order in the sticker grid.
        Arrays.sort(files,new NaturalOrderComparator());


        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                String filePath = "sticker1/" + files[i];
                stickerAssetItems.add(new StickerItem(filePath));

            }
        }
        stickerItems = stickerAssetItems;
        AssetManager fontManager = getAssets();
        // An IOException leaves this empty, so the screen simply offers no fonts.
        String[] fontFiles = new String[0];
        try {
            fontFiles = fontManager.list("font");
        } catch (IOException e) {
            e.printStackTrace();
        }
        for (int i = 0; i < fontFiles.length; i++) {
            String fontPath = "font/" + fontFiles[i];
            fontItems.add(new FontItem(fontPath));
        }
    }

    /**
     * Every branch except lyAlign either returns or sets panelToShow and panelToHide and then
     * reaches the showOnlyPanel call at the end of the if block. lyAlign alone runs the code after
     * that block.
     */
    @Override
    public void onClick(View view) {
        // Assigned only by the colour, font style and text branches, which are the branches that
        // reach the shared showOnlyPanel call.
        RecyclerView panelToShow;
        RecyclerView panelToHide;
        final int viewId = view.getId();
        if (viewId != R.id.lyAlign) {
            if (viewId == R.id.lyBrightness) {
                hideAllControls();
                // The count is incremented before its parity is tested, so the first click shows
                // the slider.
                if (++brightnessToggleCount % 2 == 0) {
                    lyBright.setVisibility(View.GONE);
                    sbBrightness.setVisibility(View.GONE);
                } else {
                    lyBright.setVisibility(View.VISIBLE);
                    sbBrightness.setVisibility(View.VISIBLE);
                }
                // A new listener is set on every click and replaces the previous one. All of them
                // write into the same colorMatrix.
                sbBrightness.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        // Offset the red, green and blue channels by the slider value
                        float brightness = progress;
                        // The offsets use the 0–255 channel scale, so progress 50 adds 50 to each
                        // of red, green and blue, and progress 0 brings back the identity. Alpha
                        // is not changed.
                        colorMatrix[4] = brightness;
                        colorMatrix[9] = brightness;
                        colorMatrix[14] = brightness;
                        // A new filter is built from the updated array on every change.
                        flGalleryImg.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
                    }

                    @Override
                    public final void onStartTrackingTouch(SeekBar seekBar) {}

                    @Override
                    public final void onStopTrackingTouch(SeekBar seekBar) {}
                });
                return;
            } else if (viewId == R.id.lyColor) {
                hideAllControls();
                // Uses the colorAdapter that setupColorList created when the text dialog opened.
                colorAdapter.setItems(colorItems);
                panelToShow = colorRecycler;
                panelToHide = textRecycler;
            } else if (viewId == R.id.lyFinalDone) {
                // Empty or blank text, which draws nothing to crop, shows a toast and leaves the
                // text dialog open.
                if (!textEdit.getText().toString().trim().isEmpty()) {
                    hideAllControls();
                    // The cursor is hidden before the drawing cache is read so it does not appear
                    // in the sticker image.
                    textEdit.setCursorVisible(false);
                    textEdit.setDrawingCacheEnabled(true);
                    Bitmap textBitmap = Bitmap.createBitmap(textEdit.getDrawingCache());
                    textBitmap.setConfig(Bitmap.Config.ARGB_8888);
                    textEdit.setDrawingCacheEnabled(false);
                    int originalHeight = textBitmap.getHeight();
                    int originalWidth = textBitmap.getWidth();
                    // Each margin starts at the full size, so any non-transparent pixel can only
                    // lower it.
                    int marginTop = originalHeight;
                    int marginBottom = originalHeight;
                    int marginLeft = originalWidth;
                    int marginRight = originalWidth;
                    // Find the transparent margins around the rendered text so they can be cropped
                    for (int x = 0; x < originalWidth; x++) {
                        for (int y = 0; y < originalHeight; y++) {
                            if (textBitmap.getPixel(x, y) != Color.TRANSPARENT) {
                                int dx = x;
                                if (dx < marginLeft) {
                                    marginLeft = dx;
                                }
                                int dxr = originalWidth - x - 1;
                                if (dxr < marginRight) {
                                    marginRight = dxr;
                                }
                                int dy = y;
                                if (dy < marginTop) {
                                    marginTop = dy;
                                }
                                int dyr = originalHeight - y - 1;
                                if (dyr < marginBottom) {
                                    marginBottom = dyr;
                                }
                            }
                        }

                    }
                    // In the example the crop starts at (10, 5) with width 100-10-10 = 80 and
                    // height 40-5-5 = 30.
                    Bitmap croppedText = Bitmap.createBitmap(textBitmap, marginLeft, marginTop, (originalWidth - marginLeft) - marginRight, (originalHeight - marginTop) - marginBottom);
                    TextStickerView textSticker = new TextStickerView(FrameEditActivity.this, textStickerListener);
                    textSticker.setImageBitmap(croppedText);
                    Random random = new Random();
                    // A random id, negated when it is below zero. It is recorded in addedViewIds
                    // so hideAllControls can find this view again in mainFrame.
                    int stickerId = random.nextInt();
                    if (stickerId < 0) {
                        stickerId = -stickerId;
                    }
                    textSticker.setId(stickerId);
                    addedViewIds.add(stickerId);

                    textSticker.setOnClickListener(new StickerItemClickListener(textSticker));
                    mainFrame.addView(textSticker);

                    // Closes the text dialog once the sticker is on mainFrame.
                    dialog.cancel();
                }  else {
                    Toast.makeText(this, "Text Is Not Found, Please Insert Text First.", Toast.LENGTH_SHORT).show();
                }
                return;
            } else if (viewId == R.id.lyFontStyle) {
                hideAllControls();
                try {
                    // Replaces the adapter's list with fontItems. Any exception here is ignored,
                    // and the adapter is refreshed anyway.
                    fontAdapter.items.clear();
                    fontAdapter.items.addAll(fontItems);
                } catch (Exception e) {
                }
                fontAdapter.notifyDataSetChanged();
                panelToShow = textRecycler;
                panelToHide = colorRecycler;
            } else if (viewId == R.id.lyFrames) {
                // The frame branch hides the brightness slider and builds a new dialog every time,
                // so frame items and the adapter are rebuilt from the assets on each open.
                hideAllControls();
                lyBright.setVisibility(View.GONE);
                sbBrightness.setVisibility(View.GONE);
                frameItems.clear();
                dialog = new Dialog(this);
                // The title feature must be dropped before setContentView.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCancelable(true);
                dialog.setContentView(R.layout.dialog_frame_list);

                frameRecycler = dialog.findViewById(R.id.recFrame);
                LinearLayout framesClose = dialog.findViewById(R.id.lyFramesClose);
                framesClose.setOnClickListener(new FrameCloseListener(this));
                FrameSelectHandler frameSelectHandler = new FrameSelectHandler(this);
                framesAdapter = new FramesListAdapter(this, frameSelectHandler);
                AssetManager frameAssets = getAssets();

                String[] frameFiles = new String[0];
                try {
                    frameFiles = frameAssets.list("framesss");
                } catch (IOException e) {
                    e.printStackTrace();
                }
                for (int i = 0; i < frameFiles.length; i++) {
                    String framePath = "file:///android_asset/framesss/" + frameFiles[i];
                    frameItems.add(new FrameItem(framePath));
                }
                // Frames are shown two per row.
                frameRecycler.setLayoutManager(new GridLayoutManager(this, 2));
                frameRecycler.setItemAnimator(new DefaultItemAnimator());
                frameRecycler.setAdapter(framesAdapter);
                try {
                    framesAdapter.items.clear();
                    framesAdapter.items.addAll(frameItems);
                } catch (Exception e) {
                }
                framesAdapter.notifyDataSetChanged();
                // The window is sized and given a transparent background only after
                // setContentView, so that the dialog fills the screen.
                Window window = dialog.getWindow();
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.show();
                return;
            } else if (viewId == R.id.lySave) {
                hideAllControls();
                lyBright.setVisibility(View.GONE);
                sbBrightness.setVisibility(View.GONE);
                // The dialog cannot be cancelled, so only SAVE or CANCEL closes it.
                AlertDialog.Builder saveAlert = new AlertDialog.Builder(FrameEditActivity.this, R.style.AlertDialogCustom);
                saveAlert.setTitle("Save?");
                saveAlert.setMessage("Are you sure want to save this file?");
                saveAlert.setCancelable(false);
                saveAlert.setPositiveButton(
                        "SAVE", new DialogInterface.OnClickListener() {
                            public final void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                                // Captures mainFrame as it is drawn, including the photo, the
                                // frame and the stickers, into the static bitmap before the
                                // background task reads it.
                                mainFrame.setDrawingCacheEnabled(true);
                                mainFrame.buildDrawingCache();
                                sharedBitmap = mainFrame.getDrawingCache();
                                // A new task is created on each save.
                                new SaveImageTask().execute();
                            }
                        });
                saveAlert.setNegativeButton(
                        "CANCEL", null);
                saveAlert.create().show();
                return;
            } else if (viewId == R.id.lySticker) {
                hideAllControls();
                lyBright.setVisibility(View.GONE);
                sbBrightness.setVisibility(View.GONE);
                dialog = new Dialog(this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCancelable(true);
                dialog.setContentView(R.layout.dialog_sticker_list);
                stickerRecycler = dialog.findViewById(R.id.recSticker);
                LinearLayout stickerClose = dialog.findViewById(R.id.lyClose);
                stickerClose.setOnClickListener(new StickerCloseListener(this));
                StickerSelectHandler stickerSelectHandler = new StickerSelectHandler(this);
                stickerAdapter = new StickerListAdapter(this, stickerSelectHandler);
                // Stickers are shown four per row on a white full-screen dialog.
                stickerRecycler.setLayoutManager(new GridLayoutManager(this, 4));
                stickerRecycler.setItemAnimator(new DefaultItemAnimator());
                stickerRecycler.setAdapter(stickerAdapter);
                try {
                    stickerAdapter.items.clear();
                    stickerAdapter.items.addAll(stickerItems);
                } catch (Exception e) {
                }
                stickerAdapter.notifyDataSetChanged();
                Window window = dialog.getWindow();
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                int background = getResources().getColor(R.color.white);
                window.setBackgroundDrawable(new ColorDrawable(background));
                dialog.show();
                return;
            } else if (viewId == R.id.lyText) {
                hideAllControls();
                lyBright.setVisibility(View.GONE);
                sbBrightness.setVisibility(View.GONE);
                dialog = new Dialog(this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCancelable(true);
                dialog.setContentView(R.layout.dialog_text_list);
                alignLeftView = dialog.findViewById(R.id.cvAlignLeft);
                alignCenterView = dialog.findViewById(R.id.cvAlignCenter);
                alignRightView = dialog.findViewById(R.id.cvAlignRight);
                alignToggleView = dialog.findViewById(R.id.lyAlign);
                textEdit = dialog.findViewById(R.id.edtText);
                alignmentPanel = dialog.findViewById(R.id.lyAlignment);
                colorRecycler = dialog.findViewById(R.id.recColor);
                textRecycler = dialog.findViewById(R.id.recText);
                colorPanel = dialog.findViewById(R.id.lyColor);
                fontStylePanel = dialog.findViewById(R.id.lyFontStyle);
                finalDoneView = dialog.findViewById(R.id.lyFinalDone);
                textCloseView = dialog.findViewById(R.id.lyTextClose);

                colorPanel.setOnClickListener(this);
                alignToggleView.setOnClickListener(this);
                fontStylePanel.setOnClickListener(this);
                finalDoneView.setOnClickListener(this);
                textCloseView.setOnClickListener(this);
                // setupColorList runs again after show. The adapter from that second call is the
                // one colorAdapter holds when setItems gives it the colours below.
                setupColorList();
                FontSelectHandler fontSelectListener= new FontSelectHandler(this);
                fontAdapter = new FontListAdapter(this,fontSelectListener);
                textRecycler.setLayoutManager(new GridLayoutManager(this, 2));
                textRecycler.setItemAnimator(new DefaultItemAnimator());
                textRecycler.setAdapter(fontAdapter);
                Window window = dialog.getWindow();
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                int background = getResources().getColor(R.color.white);
                window.setBackgroundDrawable(new ColorDrawable(background));
                dialog.show();
                setupColorList();
                colorAdapter.setItems(colorItems);
                // The text dialog opens on the colour list, with the font list and the alignment
                // panel hidden.
                panelToShow = colorRecycler;
                panelToHide = textRecycler;
            } else if (viewId == R.id.lyTextClose) {
                // Dismisses the stored dialog, which is the text dialog when this button is
                // clicked.
                dialog.dismiss();
                return;
            } else if (viewId == R.id.mainFrame) {
                hideAllControls();
                return;
            } else if (viewId == R.id.imgBack1) {
                onBackPressed();
                return;
            } else {
                return;
            }
            showOnlyPanel(panelToShow, panelToHide, alignmentPanel);
            return;
        }
        // The alignment panel replaces the colour and font lists. Its three buttons get new
        // listeners on every lyAlign click.
        hideAllControls();
        showOnlyPanel(alignmentPanel, textRecycler, colorRecycler);
        alignLeftView.setOnClickListener(new AlignLeftClickListener(this));
        alignCenterView.setOnClickListener(new AlignCenterClickListener(this));
        alignRightView.setOnClickListener(new AlignRightClickListener(this));
    }

    /**
     * Uses INVISIBLE rather than GONE, so the hidden panels keep their space and the layout does
     * not shift. A method is called on each argument, so none of them may be null.
     */
    public static void showOnlyPanel(ViewGroup panelToShow, RecyclerView otherPanel, ViewGroup thirdPanel) {
        panelToShow.setVisibility(View.VISIBLE);
        otherPanel.setVisibility(View.INVISIBLE);
        thirdPanel.setVisibility(View.INVISIBLE);
    }


    /**
     * Replaced by each setupColorList call.
     */
    public ColorListAdapter colorAdapter;

    /**
     * Each points at the recycler of the latest frame or sticker dialog.
     */
    public RecyclerView frameRecycler;
    public RecyclerView stickerRecycler;

    // Method to setup color list
    public final void setupColorList() {
        // Each call creates a new adapter whose clicks colour the text. Color items must be set
        // through setItems afterwards.
        colorAdapter = new ColorListAdapter(new ColorPickCallback());
        // Colours are shown six per row. colorRecycler must already have been looked up, which
        // only the text branch of onClick does.
        colorRecycler.setLayoutManager(new GridLayoutManager(this, 6));
        colorRecycler.setItemAnimator(new DefaultItemAnimator());
        colorRecycler.setAdapter(colorAdapter);
    }


}
