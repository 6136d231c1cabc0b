/*
 * Robolectric tests of the app's two custom views. FixedLineTextView should shrink its text size
 * until the text fits without ellipsis, then return to full size for new text. WavyLineView should
 * read its attributes from the sing_loud layout or fall back to defaults. It should also cap its
 * height at 50dp and scale its stroke with density.
 */
package in.callelin.savesmule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Layout;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View.MeasureSpec;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ViewsTest {
    private final Activity context = Robolectric.buildActivity(Activity.class).get();

    /**
     * Width is exactly 200 px and height is unspecified, so only the width limits how the text
     * fits.
     */
    private static void measure(FixedLineTextView view) {
        view.measure(MeasureSpec.makeMeasureSpec(200, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
    }

    /**
     * Reads a private field by reflection, since WavyLineView offers no getters for these values.
     */
    private static Object field(WavyLineView view, String name) throws Exception {
        Field field = WavyLineView.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(view);
    }

    @Test
    public void fixedLineTextShrinksUntilItFitsAndANewTextStartsFullSize() {
        FixedLineTextView view = new FixedLineTextView(context);
        view.setMaxLines(1);
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, 40);
        view.setText("Loading a rather long recording title 100%");
        measure(view);
        Layout layout = view.getLayout();
        assertTrue(view.getTextSize() < 40);
        // The last line shows no ellipsis, so the shrunk text fits on its single line.
        assertEquals(0, layout.getEllipsisCount(layout.getLineCount() - 1));

        view.setText("Short");
        measure(view);
        // Exactly 40 px again, so each new text starts from the original size rather than the
        // shrunk one.
        assertEquals(40f, view.getTextSize(), 0);
    }

    @Test
    public void wavyLineReadsLayoutAttributesOrDefaultsAndMeasuresToAtMost50dp() throws Exception {
        WavyLineView fromLayout = LayoutInflater.from(context).inflate(R.layout.sing_loud, null).findViewById(R.id.wave);
        // These values come from the attributes set on the wave view in sing_loud.
        assertEquals(8, field(fromLayout, "amplitude"));
        assertEquals(0.1f, field(fromLayout, "period"));
        assertEquals(context.getColor(R.color.colorPrimaryDark), field(fromLayout, "color"));
        assertEquals(2f, field(fromLayout, "strokeWidth"));

        WavyLineView plain = new WavyLineView(context);
        // The defaults used when no attributes are given.
        assertEquals(20, field(plain, "amplitude"));
        assertEquals(2f * (float) Math.PI / 180f, field(plain, "period"));
        assertEquals(Color.BLACK, field(plain, "color"));
        assertEquals(2f, field(plain, "strokeWidth"));

        plain.measure(MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(300, MeasureSpec.AT_MOST));
        assertEquals(300, plain.getMeasuredWidth());
        // Under an AT_MOST limit of 300 the height is 50dp in pixels, not the 300 offered.
        assertEquals(WavyLineView.toPixels(context, 50), plain.getMeasuredHeight());

        Configuration config = new Configuration(context.getResources().getConfiguration());
        // 320 dpi is density 2, so the 2dp stroke becomes a 4 px paint stroke.
        config.densityDpi = 320;
        WavyLineView dense = new WavyLineView(context.createConfigurationContext(config));
        assertEquals(4f, ((Paint) field(dense, "paint")).getStrokeWidth(), 0);
    }
}
