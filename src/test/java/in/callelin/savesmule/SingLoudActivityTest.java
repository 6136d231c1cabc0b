/*
 * Robolectric tests of SingLoudActivity's start-up. One test covers a launch that carries a
 * sharedURL, checking the loaded link, the progress text and the request to start serviceFull. The
 * other covers a plain launch while the watcher already runs.
 */
package in.callelin.savesmule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SingLoudActivityTest {

    @After
    public void tearDown() {
        // The second test sets the static isRunning flag by hand, and Robolectric never really
        // runs the started service, so the flag is reset here.
        serviceFull.isRunning = false;
    }

    @Test
    public void opensSharedLinkShowsProgressAndStartsWatcher() {
        String url = "https://www.smule.com/recording/abc";
        SingLoudActivity activity = Robolectric.buildActivity(SingLoudActivity.class,
                new Intent().putExtra("sharedURL", url)).setup().get();

        WebView web = activity.findViewById(R.id.web);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        // Calls the client directly, as the WebView would at 45 percent loaded.
        web.getWebChromeClient().onProgressChanged(web, 45);
        assertEquals("Loading 45%", ((TextView) activity.findViewById(R.id.progress)).getText().toString());
        assertEquals(serviceFull.class.getName(),
                shadowOf(activity).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void noLinkLoadsNothingAndARunningWatcherIsNotStartedAgain() {
        serviceFull.isRunning = true;
        SingLoudActivity activity = Robolectric.buildActivity(SingLoudActivity.class).setup().get();

        assertNull(shadowOf((WebView) activity.findViewById(R.id.web)).getLastLoadedUrl());
        // No service is started, because isRunning was already true when onCreate checked it.
        assertNull(shadowOf(activity).getNextStartedService());
    }
}
