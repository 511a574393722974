package util;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;

/**
 * Where the app keeps what the user makes, and the state shared between its screens.
 */
public final class AppPaths {
    /** The picked photo, handed from the home screen to the crop screen. */
    public static Bitmap selectedBitmap;

    /** Paths of the saved pictures, shared by the album and the pager. */
    public static final ArrayList<String> imagePaths = new ArrayList<>();

    /** The one folder that saved pictures go to, under the device's pictures directory. */
    public static final String creationDir = new File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Photo Frame").getPath();

    /** The same folder, ready for a file name to be appended. */
    public static final String saveDir = creationDir + File.separator;

    private AppPaths() {
    }

    /** Adds the paths of the pictures in the folder; a missing folder adds none. */
    public static void loadImages(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = file.getName().toLowerCase();
            if (file.isFile() && (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png"))) {
                imagePaths.add(file.getPath());
            }
        }
    }
}
