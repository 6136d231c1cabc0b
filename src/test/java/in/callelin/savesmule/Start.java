package in.callelin.savesmule;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start, left out of the test run: Robolectric, the host here, opens the app as the launcher
 * does, then this prints what the screen shows and draws it to target/screen.png. Run it with
 * mvn -q test -Dtest=Start [-Durl=https://www.smule.com/...]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The launch intent names whichever activity the manifest marks as the launcher, so this
        // follows the manifest rather than a fixed class.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The url system property stands in for a link shared into the app.
        if (System.getProperty("url") != null)
            launch.putExtra("sharedURL", System.getProperty("url"));
        // The class is loaded by name from the launch intent so that Robolectric can build it like
        // any activity.
        Class<? extends Activity> main = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        View screen = Robolectric.buildActivity(main, launch).setup().get().getWindow().getDecorView();

        show(screen, "");
        // setup() has already laid the window out, so the decor view's size gives the picture's
        // size.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        // The path is relative to the working directory, which is the project folder when mvn runs
        // the test.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("drawn to target/screen.png");
    }

    private static void show(View view, String indent) {
        // Views that are invisible or gone are left out, together with everything under them.
        if (view.getVisibility() != View.VISIBLE)
            return;
        // Each nesting level adds two spaces of indent. For example, a TextView inside a
        // LinearLayout prints as '  TextView "text"'.
        String line = indent + view.getClass().getSimpleName();
        if (view instanceof TextView)
            line += " \"" + ((TextView) view).getText() + "\"";
        if (view instanceof WebView)
            line += " " + shadowOf((WebView) view).getLastLoadedUrl();
        System.out.println(line);
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                show(((ViewGroup) view).getChildAt(i), indent + "  ");
    }
}
