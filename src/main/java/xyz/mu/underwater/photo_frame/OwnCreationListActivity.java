/*
 * Shows the saved-creations folder as a three-column image grid, with a selection mode for sharing
 * or deleting several pictures at once. File paths live in the shared static list
 * AppPaths.imagePaths. This screen clears it, refills it from AppPaths.creationDir and sorts it in
 * descending path order, in both onCreate and onResume. The grid adapter sits in a static field so
 * that ConfirmDeleteListener and ShareResetTask can refresh it. selectedPaths, selectionMode and
 * the bottom action layout together form the selection state, which back, share and delete each
 * reset.
 */
package xyz.mu.underwater.photo_frame;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import adapters.ImageListAdapter;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;

import listeners.BannerAdListener;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import com.google.android.gms.ads.AdRequest;

import util.AppPaths;
import util.GridSpacingItemDecoration;

public class OwnCreationListActivity extends AppCompatActivity {

    /**
     * Static and replaced on each onCreate, so other classes that reach it directly get the
     * adapter of the most recently created instance of this screen.
     */
    public static ImageListAdapter adapter;

    /**
     * Read by ShareListener and ConfirmDeleteListener, and cleared whenever selection mode ends.
     * The bottom bar is visible only while this list is non-empty.
     */
    public final ArrayList<String> selectedPaths = new ArrayList<>();
    public GridSpacingItemDecoration gridSpacingDecoration;
    /**
     * True while the user is picking items; back then leaves selection mode instead of closing the
     * screen.
     */
    public boolean selectionMode = false;
    /**
     * Grid constants: 3 columns and spacing 10 with edges included, shared by the layout manager
     * and the spacing decoration.
     */
    public final int spanCount = 3;
    public final int spacing = 10;
    public final boolean includeEdge = true;
    public LinearLayout deleteLayout, shareLayout;
    public RecyclerView recyclerView;
    public ImageView backButton;
    public TextView noImagesText;
    public LinearLayout listLayout;
    public AdView adView;
    /**
     * Created with the activity, on its thread. ShareListener posts the delayed selection reset
     * here.
     */
    public final Handler handler = new Handler();

    @Override
    public final void onBackPressed() {
        // Outside selection mode, back closes the screen. Inside it, back only clears the
        // selection, hides the action bar and redraws the grid with selectMode off.
        if (!selectionMode) {
            finish();
            return;
        }
        selectedPaths.clear();
        listLayout.setVisibility(View.GONE);
        selectionMode = false;
        adapter.selectMode = false;
        adapter.notifyDataSetChanged();
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_own_creation_list);

        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new BannerAdListener());

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        backButton = findViewById(R.id.imgBackImgList);
        recyclerView = findViewById(R.id.recImgList);
        noImagesText = findViewById(R.id.imgNoImages);
        listLayout = findViewById(R.id.lyListOfImg);
        deleteLayout = findViewById(R.id.lyDeleteList);
        shareLayout = findViewById(R.id.lyShareList);
        // Rebuilt from creationDir each time this screen is created; other screens share the same
        // static list.
        AppPaths.imagePaths.clear();
        AppPaths.loadImages(new File(AppPaths.creationDir));
        if (AppPaths.imagePaths.size() > 0) {
            this.recyclerView.setVisibility(View.VISIBLE);
            this.noImagesText.setVisibility(View.GONE);
        } else {
            this.recyclerView.setVisibility(View.GONE);
            this.noImagesText.setVisibility(View.VISIBLE);
        }
        // Natural String order, then reversed, gives descending path order. onResume uses the same
        // order, so list positions stay consistent between the two loads.
        Collections.sort(AppPaths.imagePaths);
        Collections.reverse(AppPaths.imagePaths);
        // Built after the list is filled and sorted. Its callback toggles the share/delete bar
        // each time the selection changes.
        adapter = new ImageListAdapter(this, new ImageListAdapter.SelectionListener() {

            public final void onSelectionChanged() {
                // Hidden when no path is selected, and shown for one or more.
                OwnCreationListActivity.this.listLayout.setVisibility(selectedPaths.size() <= 0 ? View.GONE : View.VISIBLE);
            }
        });
        this.recyclerView.setLayoutManager(new GridLayoutManager(this, spanCount));
        this.recyclerView.setItemAnimator(new DefaultItemAnimator());
        if (this.gridSpacingDecoration != null) {
            this.recyclerView.removeItemDecoration(this.gridSpacingDecoration);
        }
        this.gridSpacingDecoration = new GridSpacingItemDecoration(this.spanCount, this.spacing, this.includeEdge);
        this.recyclerView.addItemDecoration(this.gridSpacingDecoration);
        this.recyclerView.setAdapter(adapter);
        this.backButton.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                OwnCreationListActivity.this.onBackPressed();
            }
        });
        // Share and delete both receive this activity so they can read selectedPaths and reset the
        // selection afterwards.
        this.shareLayout.setOnClickListener(new ShareListener(this));
        this.deleteLayout.setOnClickListener(new DeleteClickListener(this));

    }

    @Override
    public final void onResume() {
        super.onResume();
        // Reloads on every resume so files added or removed elsewhere show up; re-sorted newest
        // first like onCreate and the pager, so a tap opens the picture it shows.
        AppPaths.imagePaths.clear();
        AppPaths.loadImages(new File(AppPaths.creationDir));
        Collections.sort(AppPaths.imagePaths);
        Collections.reverse(AppPaths.imagePaths);
        // Uses the static adapter set in onCreate, which runs before the first onResume.
        adapter.notifyDataSetChanged();
        // An empty folder switches the screen to the no-images text, and pictures back to the grid.
        if (AppPaths.imagePaths.size() <= 0) {
            this.recyclerView.setVisibility(View.GONE);
            this.noImagesText.setVisibility(View.VISIBLE);
        } else {
            this.recyclerView.setVisibility(View.VISIBLE);
            this.noImagesText.setVisibility(View.GONE);
        }
    }
}
