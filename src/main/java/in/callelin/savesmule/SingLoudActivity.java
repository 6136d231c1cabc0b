/*
 * The app's main screen. It shows a WebView whose ProgressChromeClient reports load progress into
 * the progress view, and it loads any link passed in under sharedURL. It starts serviceFull unless
 * that service's static isRunning flag says it is already up. The tutorial button opens
 * SingTutorial.
 */
package in.callelin.savesmule;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class SingLoudActivity extends AppCompatActivity {

    /**
     * While true, serviceFull ends without broadcasting serviceDestroyed.
     */
    public static boolean serviceStopped;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.sing_loud);

        WebView web = findViewById(R.id.web);
        // SingLoudActivityTest shows this client writing "Loading 45%" into the progress view when
        // progress reaches 45.
        web.setWebChromeClient(new ProgressChromeClient(this, this, findViewById(R.id.progress)));

        // serviceFull's notification hands the copied link on under sharedURL.
        String url = getIntent().getStringExtra("sharedURL");
        // A launcher start carries no extra, so nothing is loaded and the WebView stays blank.
        if (url != null)
            web.loadUrl(url);

        // isRunning is static state owned by serviceFull, so the check works across activity
        // instances.
        if (!serviceFull.isRunning)
            startService(new Intent(this, serviceFull.class));

        findViewById(R.id.tutorial).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SingLoudActivity.this, SingTutorial.class));
            }
        });
    }

    class ChromeClient extends WebChromeClient {
        ChromeClient(Context context) {
        }
    }
}
