package in.callelin.savesmule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import net.alexandroid.utils.indicators.IndicatorsView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SingTutorialTest {

    /** The centre colour of the image on the page shown, and checks that page's spinner is gone. */
    private static int shownImage(ViewPager pager) {
        assertEquals(1, pager.getChildCount());
        View page = pager.getChildAt(0);
        assertEquals(View.INVISIBLE, page.findViewById(R.id.tut_progress).getVisibility());
        BitmapDrawable image = (BitmapDrawable) ((ImageView) page.findViewById(R.id.tut_image)).getDrawable();
        return image.getBitmap().getPixel(image.getBitmap().getWidth() / 2, image.getBitmap().getHeight() / 2);
    }

    @Test
    public void opensFromMainScreenAndPagesByIndicators() {
        SingLoudActivity main = Robolectric.buildActivity(SingLoudActivity.class).setup().get();
        main.findViewById(R.id.tutorial).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(SingTutorial.class.getName(), opened.getComponent().getClassName());

        SingTutorial tutorial = Robolectric.buildActivity(SingTutorial.class, opened).setup().get();
        assertFalse(tutorial.getActionBar().isShowing());
        ViewPager pager = tutorial.findViewById(R.id.pager);
        IndicatorsView indicators = tutorial.findViewById(R.id.flare);
        assertEquals(Color.rgb(229, 57, 53), shownImage(pager));
        assertEquals(4, indicators.getChildCount());
        assertTrue(indicators.getChildAt(0).isSelected());

        View first = pager.getChildAt(0);
        indicators.getChildAt(2).performClick();
        assertEquals(Color.rgb(30, 136, 229), shownImage(pager));
        assertNull(first.getParent());
        assertTrue(indicators.getChildAt(2).isSelected());
        assertFalse(indicators.getChildAt(0).isSelected());
    }

    @Test
    public void anImageThatFailsHidesItsSpinnerToo() {
        ActivityController<SingTutorial> controller = Robolectric.buildActivity(SingTutorial.class);
        controller.get().imageResIds[0] = 0;
        ViewGroup page = (ViewGroup) ((ViewPager) controller.setup().get().findViewById(R.id.pager)).getChildAt(0);

        assertEquals(View.INVISIBLE, page.findViewById(R.id.tut_progress).getVisibility());
        assertNull(((ImageView) page.findViewById(R.id.tut_image)).getDrawable());
    }
}
