// Stand-in for the support library's AppCompatActivity under its shrunk name: a plain Activity
// whose g() (getSupportActionBar) wraps the framework action bar.
package android.support.v7.app;

import android.app.ActionBar;
import android.app.Activity;

public class c extends Activity {
    public a_2 g() {
        ActionBar bar = getActionBar();
        return bar == null ? null : new a_2(bar);
    }
}
