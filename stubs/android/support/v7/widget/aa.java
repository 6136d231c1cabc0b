// Stand-in for the support library's AppCompatTextView under its shrunk name: a plain TextView.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class aa extends TextView {
    public aa(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
