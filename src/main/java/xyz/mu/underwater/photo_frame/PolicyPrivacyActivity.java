/*
 * Displays the privacy policy layout full screen, with the window's FLAG_FULLSCREEN set, and
 * closes when the back image is tapped.
 */
package xyz.mu.underwater.photo_frame;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the app's privacy policy.
 */
public class PolicyPrivacyActivity extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy_privacy);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        findViewById(R.id.imgBackPolicy).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Finishing returns to whichever screen started this one.
                finish();
            }
        });
    }
}
