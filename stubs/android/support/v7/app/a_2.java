// Stand-in for the support library's ActionBar under its shrunk name: b() hides the framework bar.
package android.support.v7.app;

import android.app.ActionBar;

public class a_2 {
    private final ActionBar bar;

    a_2(ActionBar bar) {
        this.bar = bar;
    }

    public void b() {
        bar.hide();
    }
}
