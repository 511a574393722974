package xyz.mu.underwater.photo_frame;

import a1.m_2;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.DataSetObserver;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertController;
import androidx.fragment.app.r_2;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdView;

import g.h_2;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import n3.e_2;

import t7.BannerAdListener;

import w7.AppPaths;

import q7.FileNames;

/**
 * Full-screen pager over the image paths in AppPaths.imagePaths, with a title for the current page
 * and a delete action for it.
 */
public class ViewPagerListActivity extends h_2 {
    public ViewPager viewPager;
    public TextView titleText;
    public ImageView backButton;
    public LinearLayout deleteLayout;
    public ImagePagerAdapter imageAdapter;
    public AdView adView;

    @Override
    public void onCreate(Bundle bundle) {
        ArrayList<String> imagePaths;
        super.onCreate(bundle);
        setContentView(R.layout.activity_view_pager_list);
        this.adView = (AdView) findViewById(R.id.adView);
        this.adView.a(new e_2(new e_2.a_2()));
        this.adView.setAdListener(new BannerAdListener());
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.viewPager = (ViewPager) findViewById(R.id.vpListImg);
        this.titleText = (TextView) findViewById(R.id.txtListOfImg);
        this.backButton = (ImageView) findViewById(R.id.imgBackListOfImg);
        this.deleteLayout = (LinearLayout) findViewById(R.id.lyvpDelete);
        // imagePaths is a shared static list; it is cleared before the scan so entries from an
        // earlier visit are not kept alongside the new ones.
        imagePaths = AppPaths.imagePaths;
        imagePaths.clear();
        AppPaths.scanImages(new File(AppPaths.imageDirectory));
        // Defaults to 0. It indexes the list after the sort below, so the caller must pass an
        // index into that same descending order.
        int position = getIntent().getIntExtra("position", 0);
        // With no images no adapter is set and the title is left as it is; the back and delete
        // buttons are still wired below.
        if (imagePaths.size() != 0) {
            // Sort then reverse gives descending string order of the full paths.
            Collections.sort(imagePaths);
            Collections.reverse(imagePaths);
            ViewPagerListActivity.ImagePagerAdapter adapter = new ViewPagerListActivity.ImagePagerAdapter(B());
            this.imageAdapter = adapter;
            this.viewPager.setAdapter(adapter);
            // position is not range-checked; get(position) on the next line throws if it is not
            // below the list size.
            this.viewPager.setCurrentItem(position);
            this.titleText.setText(FileNames.getDisplayName(Uri.parse(imagePaths.get(position)).getLastPathSegment()));
            ViewPager pager = this.viewPager;
            // Reads the shared list at call time, so after a delete the title follows the
            // shortened list.
            ViewPager.k_2 pageListener = new ViewPager.k_2() {
                @Override
                public final void c(int i) {
                    String displayName = FileNames.getDisplayName(Uri.parse(AppPaths.imagePaths.get(i)).getLastPathSegment());
                    ViewPagerListActivity.this.titleText.setText(displayName);
                }
            };
            // register the page change listener on the pager
            if (pager.a0 == null) {
                pager.a0 = new ArrayList();
            }
            pager.a0.add(pageListener);
        }
        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ViewPagerListActivity.this.onBackPressed();
            }
        });
        this.deleteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Deletion happens only from the YES button of this confirmation dialog.
                androidx.appcompat.app.b_2.a_2 builder = new androidx.appcompat.app.b_2.a_2(ViewPagerListActivity.this, R.style.AlertDialogCustom);
                DialogInterface.OnClickListener yesClickListener = new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialogInterface, int i) {
                        ArrayList<String> strImageArrList = AppPaths.imagePaths;
                        File file = new File(strImageArrList.get(ViewPagerListActivity.this.viewPager.getCurrentItem()));
                        // When the file is already gone from disk, the list and the pager are left
                        // untouched.
                        if (file.exists()) {
                            if (file.delete()) {
                                // The entry is removed only after a successful delete, so the list
                                // never drops a file that is still on disk. The current item has
                                // not changed since line 98, so the same index is removed.
                                strImageArrList.remove(ViewPagerListActivity.this.viewPager.getCurrentItem());
                                s1.a_2 adapter = ViewPagerListActivity.this.imageAdapter;
                                // tell the pager that its data set has changed
                                synchronized (adapter) {
                                    DataSetObserver dataSetObserver = adapter.b;
                                    if (dataSetObserver != null) {
                                        dataSetObserver.onChanged();
                                    }
                                }
                                adapter.a.notifyChanged();
                                // Closes the screen once the last image is deleted, since the
                                // pager has nothing left to show. The broadcast below is still
                                // sent.
                                if (strImageArrList.size() <= 0) {
                                    ViewPagerListActivity.this.finish();
                                }
                                // Asks the media scanner to rescan the deleted file's path so
                                // gallery listings drop it.
                                ViewPagerListActivity.this.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(file)));
                            }
                            dialogInterface.dismiss();
                        }
                    }
                };
                AlertController.b_2 params = builder.a;
                params.g = "YES";
                params.h = yesClickListener;
                // NO only closes the dialog.
                DismissClickListener dismissClickListener = new DismissClickListener();
                params.i = "NO";
                params.j = dismissClickListener;
                params.f = "Are you sure want to delete?";
                builder.a().show();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * The page count is read live from the shared list, so a removal changes it once the adapter
     * has been notified.
     */
    public final class ImagePagerAdapter extends r_2 {
        @Override
        public final int c() {
            return AppPaths.imagePaths.size();
        }

        public ImagePagerAdapter(m_2 fragmentManager) {
            super(fragmentManager);
        }
    }
}
