// Stand-in for the support library's PagerAdapter under its shrunk name.
package android.support.v4.view;

import android.view.View;
import android.view.ViewGroup;

public abstract class p {
    /** The page count. */
    public abstract int a();

    /** Adds the page at position to the container and returns its key. */
    public abstract Object a(ViewGroup container, int position);

    /** Removes the page at position, given by its key, from the container. */
    public abstract void a(ViewGroup container, int position, Object object);

    /** Whether the view is the page of that key. */
    public abstract boolean a(View view, Object object);
}
