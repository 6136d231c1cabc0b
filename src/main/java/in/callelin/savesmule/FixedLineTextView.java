/*
 * Shrinks its text one pixel at a time until the last line is no longer cut off by the end
 * ellipsis, and returns to the starting size whenever new text is set. originalTextSize holds the
 * pixel size to return to. setTextSize records it, onMeasure keeps it through its own shrinking
 * calls, and setText applies it before the new text is laid out.
 */
package in.callelin.savesmule;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.AppCompatTextView;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;

public class FixedLineTextView extends AppCompatTextView {
    protected Float originalTextSize;

    public FixedLineTextView(Context context) {
        this(context, null);
    }

    public FixedLineTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FixedLineTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setEllipsize(TextUtils.TruncateAt.END);
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Layout layout = getLayout();
        if (layout != null) {
            int lineCount = layout.getLineCount();
            if (lineCount > 0 &&
                    layout.getEllipsisCount(lineCount - 1) > 0) {
                float currentSize = getTextSize();
                // Only fills in the start size when none has been recorded yet, so later shrink
                // passes keep the first value.
                if (originalTextSize == null)
                    originalTextSize = currentSize;

                Float savedSize = originalTextSize;
                // setTextSize overwrites originalTextSize with the smaller size, so the saved
                // value is put back next. For example, a 40px text that is ellipsized drops to
                // 39px while originalTextSize stays 40.
                setTextSize(TypedValue.COMPLEX_UNIT_PX, currentSize - 1);

                originalTextSize = savedSize;
                // measure runs onMeasure again, so the shrinking repeats until the last line shows
                // no ellipsis.
                measure(widthMeasureSpec, heightMeasureSpec);
            }
        }
    }

    public void setText(CharSequence text, BufferType type) {
        // Starting from the recorded size lets new, shorter text use full size again instead of
        // staying at a shrunken size.
        if (originalTextSize != null)
            setTextSize(TypedValue.COMPLEX_UNIT_PX, originalTextSize);
        super.setText(text, type);
        requestLayout();
    }

    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        Context c = getContext();
        Resources r;
        if (c == null)
            r = Resources.getSystem();
        else
            r = c.getResources();
        // The size is stored in pixels whatever unit it came in, because onMeasure and setText
        // both reapply it with COMPLEX_UNIT_PX.
        originalTextSize = TypedValue.applyDimension(unit, size, r.getDisplayMetrics());
    }
}
