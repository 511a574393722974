/*
 * Shows the exit prompt and wires its two buttons. Yes reads the ResultReceiver from the launching
 * intent's "activityexit" extra, sends it result code 1 with an empty Bundle, then finishes. No
 * only finishes.
 */
package xyz.mu.underwater.photo_frame;

import android.os.Bundle;
import android.os.ResultReceiver;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The exit prompt. Yes tells the home screen through its "activityexit" receiver to close; both
 * answers close the prompt.
 */
public class ExitAppActivity extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit_app);
        findViewById(R.id.btnYes).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The launching intent must carry this extra; without it receiver is null and send
                // throws.
                ResultReceiver receiver = getIntent().getParcelableExtra("activityexit");
                receiver.send(1, new Bundle());
                finish();
            }
        });
        findViewById(R.id.btnNo).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                finish();
            }
        });
    }
}
