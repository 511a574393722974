/*
 * Shows a finished image whose file path arrives in the "urlshare" extra and offers ways to send
 * it on. Tapping the preview opens the image full screen in a dialog. The other buttons share it
 * with one named app package, share it through the system chooser, or go back. Shared files go out
 * as FileProvider content URIs. Going back notifies whichever ResultReceiver the launching screen
 * passed, chosen by the "frame" extra.
 */
package xyz.mu.underwater.photo_frame.frame.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.gms.ads.AdView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;

import java.io.File;

import listeners.BannerAdListener;
import listeners.CloseDialogListener;

import xyz.mu.underwater.photo_frame.R;

public class ShareImageActivity extends AppCompatActivity implements View.OnClickListener {

    public ImageView backButton, shareButton, closeButton;
    public Dialog fullScreenDialog;
    public AdView adView;

    public String imagePath;

    /**
     * Sends the image straight to the app with the given package name. The URI comes from
     * FileProvider under this app's package name plus ".provider", and the read grant lets the
     * receiving app open it. If that app is not installed, startActivity throws and a toast
     * reports it. getUriForFile sits outside the try, so a failure there is not turned into the
     * toast.
     */
    public void shareToPackage(String packageName) {
        Uri imageUri = FileProvider.getUriForFile(ShareImageActivity.this, getApplicationContext().getPackageName() + ".provider", new File(imagePath));
        try {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.setType("image/*");
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
            shareIntent.setPackage(packageName);
            startActivity(shareIntent);
        } catch (Exception e) {
            Toast.makeText(this, "Application is not installed", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View view) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/*");
        share.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.app_name) + " Created By : " + getResources().getString(R.string.app_link));
        share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imagePath)));
        switch (view.getId()) {
            case R.id.imgBack:
                onBackPressed();
                return;
            case R.id.imgFacebook:
                shareToPackage("com.facebook.katana");
                return;
            case R.id.imgHome:
                // Runs backButton's listener, so home behaves exactly like back, including the
                // ResultReceiver notification.
                backButton.performClick();
                return;
            case R.id.imgInstagram:
                shareToPackage("com.instagram.android");
                return;
            case R.id.imgShare:

                // A new dialog is built on each tap, and fullScreenDialog holds the most recent
                // one.
                fullScreenDialog = new Dialog(this);
                fullScreenDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                fullScreenDialog.setCancelable(true);
                fullScreenDialog.setContentView(R.layout.activity_full_screen_view);

                // PhotoView lets the user zoom and pan the loaded image.
                PhotoView imgDisplay = fullScreenDialog.findViewById(R.id.imgDisplay1);
                closeButton = fullScreenDialog.findViewById(R.id.imgClose);
                TextView fileNameText = fullScreenDialog.findViewById(R.id.txtFileName1);
                try {
                    Glide.with(this).load(imagePath).into(imgDisplay);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Window window = fullScreenDialog.getWindow();
                // Setting the window to match its parent after setContentView makes the dialog
                // cover the whole screen on a black background.
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.black)));
                fullScreenDialog.show();
                closeButton.setOnClickListener(new CloseDialogListener(this));
                return;
            case R.id.imgShareMore:
                try {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("image/*");
                    shareIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.app_name) + "\nCreated By : " + getResources().getString(R.string.app_link));
                    // Unlike shareToPackage, this names the provider authority directly and lets
                    // the user pick the target in the system chooser. A failure is printed and the
                    // click ends.
                    Uri shareImage = FileProvider.getUriForFile(getApplicationContext(), "xyz.mu.underwater.photo_frame.provider", new File(imagePath));
                    shareIntent.putExtra(Intent.EXTRA_STREAM, shareImage);
                    startActivity(Intent.createChooser(shareIntent, "Share Image using"));
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
            case R.id.imgWhatsapp:
                shareToPackage("com.whatsapp");
                return;
            default:
                return;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_share_image);
        adView = findViewById(R.id.adView);
        // The banner requests an ad as soon as the layout is set, and BannerAdListener receives
        // its load events.
        adView.loadAd(new AdRequest.Builder().build());
        adView.setAdListener(new BannerAdListener());
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        backButton = findViewById(R.id.imgBack);
        backButton.setOnClickListener(this);
        shareButton = findViewById(R.id.imgShare);
        // Path of the image to share, which every action on this screen reads.
        imagePath = getIntent().getStringExtra("urlshare");

        // shareButton is the preview: it shows the image, and tapping it opens the full-screen
        // dialog.
        Glide.with(this).load(this.imagePath).into(this.shareButton);

        this.shareButton.setOnClickListener(this);
        findViewById(R.id.imgHome).setOnClickListener(this);
        findViewById(R.id.imgWhatsapp).setOnClickListener(this);
        findViewById(R.id.imgInstagram).setOnClickListener(this);
        findViewById(R.id.imgFacebook).setOnClickListener(this);
        findViewById(R.id.imgShareMore).setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first. The code below then reports the return to the
        // launching screen through the ResultReceiver it passed.
        super.onBackPressed();

        Intent intent = getIntent();
        // The "frame" extra picks the receiver. "frame" notifies the one passed as "frameactivity"
        // and "blend" the one passed as "blendactivity", each with code 1 and an empty bundle. A
        // missing receiver makes send throw, and the catch only prints the error. Any other value,
        // or no extra at all, just finishes.
        if (intent.hasExtra("frame")) {
            if (intent.getStringExtra("frame").equalsIgnoreCase("frame")){
                try {
                    ResultReceiver resultReceiver = getIntent().getParcelableExtra("frameactivity");
                    resultReceiver.send(1, new Bundle());
                    finish();
                }
                catch (Exception e){
                    e.printStackTrace();
                }
                return;
            }
            else if (intent.getStringExtra("frame").equalsIgnoreCase("blend")){
                try {
                    ResultReceiver resultReceiver = getIntent().getParcelableExtra("blendactivity");
                    resultReceiver.send(1, new Bundle());
                    finish();
                }
                catch (Exception e){
                    e.printStackTrace();
                }
                return;
            }
        }
        finish();
    }
}
