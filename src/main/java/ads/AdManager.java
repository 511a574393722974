package ads;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * One instance for the app. While an interstitial opens over an activity, that activity shows a
 * non-cancelable progress; it is dismissed once the ad has shown.
 */
public final class AdManager {
    private static final AdManager INSTANCE = new AdManager();

    public ProgressDialog progressDialog;

    private AdManager() {
    }

    public static AdManager getInstance() {
        return INSTANCE;
    }

    /** Called before an interstitial shows over the given activity. */
    public final void startAdDisplay(Activity activity) {
        finishAdDisplay();
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Showing ad…");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    /** Called once the interstitial has shown. */
    public final void finishAdDisplay() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
}
