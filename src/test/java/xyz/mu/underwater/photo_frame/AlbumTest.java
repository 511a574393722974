/*
 * Robolectric tests of the album grid (OwnCreationListActivity) and the picture pager
 * (ViewPagerListActivity), run against real files. Before each test the save folder is emptied,
 * AppPaths.imagePaths is cleared, and three small JPEGs named MID, NEW and OLD are written. The
 * tests then drive taps, long presses and dialog buttons, and check the files on disk, the shared
 * path list, the selection state and the page the pager shows. The main looper is advanced by hand
 * through idle(), so any step that posts work needs an idle before its results are read.
 */
package xyz.mu.underwater.photo_frame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import util.AppPaths;

@RunWith(RobolectricTestRunner.class)
public class AlbumTest {
    // Saved out of time order, so neither the folder's listing nor its reverse is newest first.
    private static final String MID = "20240102_090000", NEW = "20240103_090000", OLD = "20240101_090000";
    /**
     * The save folder, AppPaths.creationDir, which clearFolder resets before each test.
     */
    private File dir;

    @Before
    public void clearFolder() throws Exception {
        dir = new File(AppPaths.creationDir);
        // Without the folder, listFiles below would return null and the loop would throw.
        dir.mkdirs();
        // As on a device, the pictures folder lies under external storage (Robolectric keeps them apart).
        ShadowEnvironment.setExternalStorageDirectory(dir.getParentFile().getParentFile().toPath());
        for (File f : dir.listFiles()) {
            f.delete();
        }
        // imagePaths is static and loadImages only appends to it, so paths from an earlier test
        // would otherwise stay in the list.
        AppPaths.imagePaths.clear();
        // A 4 x 4 bitmap compressed as JPEG gives real, decodable files, and their .jpeg extension
        // is one that loadImages accepts.
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        for (String name : new String[] {MID, NEW, OLD}) {
            try (FileOutputStream out = new FileOutputStream(path(name))) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
    }

    private String path(String name) {
        return new File(dir, name + ".jpeg").getPath();
    }

    private static void idle() {
        // Runs tasks posted to the main looper within 50 ms of simulated time, such as layout
        // passes and posted callbacks, without waiting in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private static OwnCreationListActivity album() {
        // setup takes the activity through create, start, resume and visible, so the grid is laid
        // out and its cells exist.
        OwnCreationListActivity album = Robolectric.buildActivity(OwnCreationListActivity.class).setup().get();
        idle();
        return album;
    }

    private static View cell(OwnCreationListActivity album, int position) {
        idle();
        // findViewHolderForAdapterPosition gives null for a cell that is not laid out. It works
        // here because all three cells are on screen.
        return album.recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Presses the positive button of the newest dialog, the delete confirmation in these tests,
     * then idles so the work that follows the deletion runs.
     */
    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** The path of the page the pager shows now. */
    private static String shownPath(ViewPagerListActivity pager) {
        idle();
        for (Fragment page : pager.getSupportFragmentManager().getFragments()) {
            // Of the pager's fragments, only the current page has its menu visible, which picks it
            // out; its "path" argument names the picture.
            if (page.isMenuVisible()) {
                return page.requireArguments().getString("path");
            }
        }
        return null;
    }

    @Test
    public void gridShowsNewestFirstOrTheNoPicturesText() throws Exception {
        OwnCreationListActivity album = album();
        // The files were written MID, NEW, OLD, yet the list must read NEW, MID, OLD, so the album
        // is expected to order them rather than keep the listing order.
        assertEquals(Arrays.asList(path(NEW), path(MID), path(OLD)), AppPaths.imagePaths);
        assertEquals(3, album.recyclerView.getChildCount());
        assertEquals(View.GONE, album.noImagesText.getVisibility());
        View image = cell(album, 0).findViewById(R.id.imgListItem);
        assertTrue(image.getWidth() > 0);
        assertEquals(image.getWidth(), image.getHeight());
        // Equal cells with the same 10 px gap between them and at both edges.
        View first = cell(album, 0), second = cell(album, 1), third = cell(album, 2);
        assertEquals(10, first.getLeft());
        assertEquals(10, second.getLeft() - first.getRight());
        // The third cell ends 10 px from the grid's right edge, so all three cells sit in one row.
        assertEquals(10, album.recyclerView.getWidth() - third.getRight());
        // The grid splits its width into whole pixels, so cells may differ by one.
        assertTrue(Math.abs(first.getWidth() - third.getWidth()) <= 1);

        for (File f : dir.listFiles()) {
            f.delete();
        }
        // The controller is kept, not just the activity, so this same instance can be paused and
        // resumed later.
        ActivityController<OwnCreationListActivity> empty = Robolectric.buildActivity(OwnCreationListActivity.class).setup();
        album = empty.get();
        assertEquals(View.VISIBLE, album.noImagesText.getVisibility());
        assertEquals(View.GONE, album.recyclerView.getVisibility());
        // A picture saved meanwhile shows the grid again on return.
        new File(path(NEW)).createNewFile();
        // The test expects resuming to read the folder again, and one new file is enough to swap
        // the empty text back for the grid.
        empty.pause().resume();
        assertEquals(View.GONE, album.noImagesText.getVisibility());
        assertEquals(View.VISIBLE, album.recyclerView.getVisibility());
    }

    @Test
    public void tapOpensThePagerAtThatPictureWithItsName() {
        OwnCreationListActivity album = album();
        // This is a copy, so later changes to the shared static list cannot change the expected
        // values.
        List<String> grid = new ArrayList<>(AppPaths.imagePaths);
        cell(album, 1).performClick();
        // Robolectric only records the album's startActivity; the pager is then built by hand from
        // that same intent, with its "position" extra.
        Intent intent = shadowOf(album).getNextStartedActivity();
        assertEquals(ViewPagerListActivity.class.getName(), intent.getComponent().getClassName());
        ViewPagerListActivity pager = Robolectric.buildActivity(ViewPagerListActivity.class, intent).setup().get();
        assertEquals(grid.get(1), shownPath(pager));
        assertEquals(new File(grid.get(1)).getName().replace(".jpeg", ""), pager.titleText.getText().toString());
    }

    @Test
    public void selectingTwoAndConfirmingDeleteRemovesBoth() {
        OwnCreationListActivity album = album();
        // The long press on cell 0 enters selection mode and selects NEW; the tap on cell 2 then
        // toggles OLD, so the selection follows tap order.
        cell(album, 0).performLongClick();
        cell(album, 2).performClick();
        assertEquals(Arrays.asList(path(NEW), path(OLD)), album.selectedPaths);
        assertEquals(View.VISIBLE, cell(album, 2).findViewById(R.id.imgSelected).getVisibility());
        assertEquals(View.GONE, cell(album, 1).findViewById(R.id.imgSelected).getVisibility());
        assertEquals(View.VISIBLE, album.listLayout.getVisibility());

        // NO keeps the files and the selection.
        album.deleteLayout.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals(2, album.selectedPaths.size());
        assertTrue(new File(path(NEW)).exists());

        album.deleteLayout.performClick();
        // Confirming deletes only the two selected files. MID stays as the grid's single cell, and
        // selection mode ends.
        confirm();
        assertFalse(new File(path(NEW)).exists());
        assertFalse(new File(path(OLD)).exists());
        assertTrue(new File(path(MID)).exists());
        assertEquals(1, album.recyclerView.getChildCount());
        assertEquals(Arrays.asList(path(MID)), AppPaths.imagePaths);
        assertFalse(album.selectionMode);
        assertEquals(View.GONE, album.listLayout.getVisibility());
    }

    @Test
    public void sharingTwoSendsOneChooserThenLeavesSelectionMode() {
        OwnCreationListActivity album = album();
        cell(album, 0).performLongClick();
        cell(album, 1).performClick();
        album.shareLayout.performClick();
        Intent chooser = shadowOf(album).getNextStartedActivity();
        // There must be no second started activity: both pictures go out as one
        // ACTION_SEND_MULTIPLE inside one chooser, not one share per picture.
        assertNull(shadowOf(album).getNextStartedActivity());
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        List<String> names = new ArrayList<>();
        // Each stream is a content URI from the app's file provider rather than a file path; its
        // last segment must be the file name.
        for (Uri uri : send.<Uri>getParcelableArrayListExtra(Intent.EXTRA_STREAM)) {
            assertEquals("xyz.mu.underwater.photo_frame.provider", uri.getAuthority());
            names.add(uri.getLastPathSegment());
        }
        // The names come in selection order, NEW then MID, matching the order of the long press
        // and the tap.
        assertEquals(Arrays.asList(NEW + ".jpeg", MID + ".jpeg"), names);
        assertTrue(album.selectionMode);

        // Selection mode is still on right after sharing; after 1.5 s of simulated time it must be
        // cleared.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertFalse(album.selectionMode);
        assertTrue(album.selectedPaths.isEmpty());
        assertEquals(View.GONE, album.listLayout.getVisibility());
        // Outside selection mode, a tap opens the pager again instead of toggling the picture.
        cell(album, 0).performClick();
        assertEquals(ViewPagerListActivity.class.getName(), shadowOf(album).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backLeavesSelectionModeThenClosesTheAlbum() {
        OwnCreationListActivity album = album();
        cell(album, 0).performLongClick();
        // The first back press only leaves selection mode and clears the selection; the second one
        // finishes the album.
        album.backButton.performClick();
        assertFalse(album.selectionMode);
        assertTrue(album.selectedPaths.isEmpty());
        assertEquals(View.GONE, album.listLayout.getVisibility());
        assertFalse(album.isFinishing());
        album.backButton.performClick();
        assertTrue(album.isFinishing());
    }

    @Test
    public void deletingInThePagerShowsTheNextPictureAndTheLastClosesIt() {
        // Opening the album fills AppPaths.imagePaths with NEW, MID, OLD; the pager is then opened
        // at position 1, which is MID.
        album();
        ViewPagerListActivity pager = Robolectric.buildActivity(ViewPagerListActivity.class,
                new Intent().putExtra("position", 1)).setup().get();
        assertEquals(path(MID), shownPath(pager));
        pager.deleteLayout.performClick();
        confirm();
        assertFalse(new File(path(MID)).exists());
        // Deleting the middle page shows the next picture, OLD, in its place, and the title
        // follows it.
        assertEquals(path(OLD), shownPath(pager));
        assertEquals(OLD, pager.titleText.getText().toString());
        // The last page deleted: the one before it is shown.
        pager.deleteLayout.performClick();
        confirm();
        assertEquals(path(NEW), shownPath(pager));
        assertEquals(NEW, pager.titleText.getText().toString());
        pager.deleteLayout.performClick();
        confirm();
        assertFalse(new File(path(NEW)).exists());
        // Deleting the only remaining picture closes the pager.
        assertTrue(pager.isFinishing());
    }
}
