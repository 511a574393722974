/*
 * Full-screen pager over the saved pictures. On create the shared static path list is cleared,
 * reloaded from the creation folder and sorted in descending order. Each page then becomes a
 * fragment that draws one path with Glide. The title shows a display name built from the current
 * path's last segment and follows page changes. Delete asks for confirmation, removes the file and
 * then its list entry, refreshes the pager, and closes the screen once no picture is left. The
 * activity, its adapter and the page listener all read the same static list.
 */
package xyz.mu.underwater.photo_frame;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import com.google.android.gms.ads.AdRequest;

import listeners.BannerAdListener;

import util.AppPaths;

import q7.FileNames;

public class ViewPagerListActivity extends AppCompatActivity {
    public ViewPager viewPager;
    public TextView titleText;
    public ImageView backButton;
    public LinearLayout deleteLayout;
    public ImagePagerAdapter imageAdapter;
    public AdView adView;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_view_pager_list);
        // The banner loads with a plain request, and BannerAdListener receives its events.
        this.adView = findViewById(R.id.adView);
        this.adView.loadAd(new AdRequest.Builder().build());
        this.adView.setAdListener(new BannerAdListener());
        // Hides the status bar; flag and mask are both FLAG_FULLSCREEN, so only that bit changes.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.viewPager = findViewById(R.id.vpListImg);
        this.titleText = findViewById(R.id.txtListOfImg);
        this.backButton = findViewById(R.id.imgBackListOfImg);
        this.deleteLayout = findViewById(R.id.lyvpDelete);
        // The local name holds the list object current at this point, and the delete handler below
        // captures it. Clearing it first keeps earlier entries from surviving the reload.
        ArrayList<String> imagePaths = AppPaths.imagePaths;
        imagePaths.clear();
        AppPaths.loadImages(new File(AppPaths.creationDir));
        // Index of the picture to open, taken from the launching intent, or 0 when absent. It is
        // applied to the sorted list, so the caller must count positions in that same order.
        int position = getIntent().getIntExtra("position", 0);
        // With no pictures no adapter is set and the title keeps its layout text; the back and
        // delete buttons are still wired below.
        if (imagePaths.size() != 0) {
            // Sort then reverse gives descending string order of the full paths, so
            // ".../img_2.jpg" comes before ".../img_10.jpg" because '2' is greater than '1'.
            Collections.sort(imagePaths);
            Collections.reverse(imagePaths);
            ImagePagerAdapter adapter = new ImagePagerAdapter(getSupportFragmentManager());
            this.imageAdapter = adapter;
            this.viewPager.setAdapter(adapter);
            // The jump runs after setAdapter, since the pager has no pages before that.
            this.viewPager.setCurrentItem(position);
            // The first title is set by hand because the page listener is only added after the
            // jump to the starting page, so it does not fire for it.
            this.titleText.setText(FileNames.getDisplayName(Uri.parse(imagePaths.get(position)).getLastPathSegment()));
            this.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public final void onPageSelected(int i) {
                    String displayName = FileNames.getDisplayName(Uri.parse(AppPaths.imagePaths.get(i)).getLastPathSegment());
                    ViewPagerListActivity.this.titleText.setText(displayName);
                }
            });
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
                AlertDialog.Builder builder = new AlertDialog.Builder(ViewPagerListActivity.this, R.style.AlertDialogCustom);
                DialogInterface.OnClickListener yesClickListener = new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialogInterface, int i) {
                        // The file is picked from the page showing when YES is pressed, not when
                        // the dialog opened.
                        File file = new File(imagePaths.get(ViewPagerListActivity.this.viewPager.getCurrentItem()));
                        if (file.exists()) {
                            if (file.delete()) {
                                // The entry is removed only after a successful delete, so the list
                                // never drops a file that is still on disk. The current item has
                                // not changed since the file was picked, so its index is removed.
                                imagePaths.remove(ViewPagerListActivity.this.viewPager.getCurrentItem());
                                // tell the pager that its data set has changed
                                ViewPagerListActivity.this.imageAdapter.notifyDataSetChanged();
                                // An empty list closes the screen because the pager has nothing
                                // left to show.
                                if (imagePaths.size() <= 0) {
                                    ViewPagerListActivity.this.finish();
                                } else {
                                    // When the next picture takes the deleted one's index the pager
                                    // reports no page change, so the title is set here.
                                    ViewPagerListActivity.this.titleText.setText(FileNames.getDisplayName(Uri.parse(imagePaths.get(ViewPagerListActivity.this.viewPager.getCurrentItem())).getLastPathSegment()));
                                }
                                // Asks the media scanner to rescan the deleted file's path so the
                                // media store can drop its entry.
                                ViewPagerListActivity.this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                            }
                            // Dismissal runs whenever the file existed, whether or not the delete
                            // succeeded.
                            dialogInterface.dismiss();
                        }
                    }
                };
                builder.setPositiveButton("YES", yesClickListener);
                // NO only closes the dialog.
                builder.setNegativeButton("NO", new DismissClickListener());
                builder.setMessage("Are you sure want to delete?");
                builder.create().show();
            }
        });
    }

    /**
     * Passes straight through to the default back handling; the back button above routes here too.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * The adapter reads the static list on every call, so its count and its pages follow a
     * deletion once notifyDataSetChanged runs.
     */
    public final class ImagePagerAdapter extends FragmentStatePagerAdapter {
        @Override
        public final int getCount() {
            return AppPaths.imagePaths.size();
        }

        public ImagePagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public final Fragment getItem(int position) {
            // Each page fragment carries only its path, so the fragment manager can rebuild it
            // from saved state.
            return ImageFragment.newInstance(AppPaths.imagePaths.get(position));
        }

        /**
         * Every page is made anew after a change, so a deleted picture's page is not kept.
         */
        @Override
        public final int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }

    /**
     * One page: the picture at the path it was given.
     */
    public static final class ImageFragment extends Fragment {

        /**
         * The path goes into the arguments bundle rather than a field, so it survives the fragment
         * being recreated.
         */
        public static ImageFragment newInstance(String path) {
            ImageFragment fragment = new ImageFragment();
            Bundle args = new Bundle();
            args.putString("path", path);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            ImageView imageView = new ImageView(inflater.getContext());
            // Glide loads the path off the main thread and fills the view when it is ready; the
            // view is returned at once and stays empty until then.
            Glide.with(this).load(requireArguments().getString("path")).into(imageView);
            return imageView;
        }
    }
}
