/*
 * Robolectric tests of SingTutorial. They open it from the main screen's button, then read the
 * pages the ViewPager shows, waiting for Glide's background loads to finish. The tests then check
 * that the indicator dots track and change the page. A second test makes one image fail to load
 * and checks that its page still ends up without a spinner.
 */
package in.callelin.savesmule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import net.alexandroid.utils.indicators.IndicatorsView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * Native graphics mode draws real bitmaps, so the pixel colours of loaded images can be read.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SingTutorialTest {

    /**
     * The page shown, the child laid out where the pager has scrolled to, once Glide, which loads
     * on its own threads, has hidden its spinner.
     */
    private static View shownPage(ViewPager pager) throws InterruptedException {
        View page = null;
        // Polls up to 100 times, 50 ms apart, which is about five seconds. It stops once a page
        // has been found and that page's spinner is no longer visible.
        for (int i = 0; i < 100 && (page == null || page.findViewById(R.id.tut_progress).getVisibility() == View.VISIBLE); i++) {
            Thread.sleep(50);
            // Idling the main looper delivers Glide's finished loads to the views.
            shadowOf(Looper.getMainLooper()).idle();
            // The child whose left edge equals the pager's scroll offset is the page on screen.
            for (int c = 0; c < pager.getChildCount(); c++)
                if (pager.getChildAt(c).getLeft() == pager.getScrollX())
                    page = pager.getChildAt(c);
        }
        // Fails the test if the spinner was still showing when the polling ran out.
        assertEquals(View.INVISIBLE, page.findViewById(R.id.tut_progress).getVisibility());
        return page;
    }

    /** The centre colour of the image on the page shown. */
    private static int shownImage(ViewPager pager) throws InterruptedException {
        BitmapDrawable image = (BitmapDrawable) ((ImageView) shownPage(pager).findViewById(R.id.tut_image)).getDrawable();
        // Samples the centre pixel. Tests compare it with the colour expected of the image on each
        // page.
        return image.getBitmap().getPixel(image.getBitmap().getWidth() / 2, image.getBitmap().getHeight() / 2);
    }

    @Test
    public void opensFromMainScreenAndPagesByIndicators() throws InterruptedException {
        SingLoudActivity main = Robolectric.buildActivity(SingLoudActivity.class).setup().get();
        main.findViewById(R.id.tutorial).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(SingTutorial.class.getName(), opened.getComponent().getClassName());

        SingTutorial tutorial = Robolectric.buildActivity(SingTutorial.class, opened).setup().get();
        // The tutorial hides its action bar.
        assertFalse(tutorial.getSupportActionBar().isShowing());
        ViewPager pager = tutorial.findViewById(R.id.pager);
        IndicatorsView indicators = tutorial.findViewById(R.id.flare);
        assertEquals(Color.rgb(229, 57, 53), shownImage(pager));
        // One dot for each of the four pages, with the first selected at launch.
        assertEquals(4, indicators.getChildCount());
        assertTrue(indicators.getChildAt(0).isSelected());

        View first = shownPage(pager);
        // Clicking the third dot moves the pager to page index 2.
        indicators.getChildAt(2).performClick();
        assertEquals(Color.rgb(30, 136, 229), shownImage(pager));
        // ViewPager keeps only pages next to the current one by default, so page 0, two pages away
        // from page 2, has been removed.
        assertNull(first.getParent());
        assertTrue(indicators.getChildAt(2).isSelected());
        assertFalse(indicators.getChildAt(0).isSelected());
    }

    @Test
    public void anImageThatFailsHidesItsSpinnerToo() throws InterruptedException {
        ActivityController<SingTutorial> controller = Robolectric.buildActivity(SingTutorial.class);
        // Setting resource id 0 before setup builds the pages makes the first image load fail.
        controller.get().imageResIds[0] = 0;
        View page = shownPage((ViewPager) controller.setup().get().findViewById(R.id.pager));

        // No drawable was set, yet shownPage has already asserted that the spinner is hidden.
        assertNull(((ImageView) page.findViewById(R.id.tut_image)).getDrawable());
    }
}
