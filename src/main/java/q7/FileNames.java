package q7;

/**
 * Names of saved pictures as the screens show them.
 */
public final class FileNames {
    private FileNames() {
    }

    /** The file name without its extension. */
    public static String getDisplayName(String fileName) {
        int dot = fileName.lastIndexOf('.');
        return dot > 0 ? fileName.substring(0, dot) : fileName;
    }
}
