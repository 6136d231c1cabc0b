/*
 * Shows a full-screen, swipeable tutorial of four drawable images, with page indicators tied to
 * the pager. Each page is inflated when the pager asks for it. Glide loads the page's image while
 * a spinner shows, and the spinner is hidden when loading succeeds or fails. The pager tracks each
 * page by the inflated view itself and removes that view when it is destroyed.
 */
package in.callelin.savesmule;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import net.alexandroid.utils.indicators.IndicatorsView;

public class SingTutorial extends AppCompatActivity{

    ViewPager pager;
    IndicatorsView indicators;
    int imageResIds[] = new int[]{ R.drawable.one, R.drawable.two, R.drawable.three, R.drawable.four};
    /**
     * Only its length is used, as the page count, and that length always matches imageResIds, so
     * each position has an image.
     */
    int pageSlots[] = new int[imageResIds.length];
    ActionBar actionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.sing_tutorial);

        actionBar = getSupportActionBar();

        // The action bar is hidden so the images get the whole screen, when the theme provides
        // one.
        if(actionBar != null)
            actionBar.hide();

        indicators = findViewById(R.id.flare);
        indicators.setSmoothTransition(false);
        // Tapping an indicator moves the pager to that page, and with smooth transition off the
        // indicator switches without animating.
        indicators.setIndicatorsClickChangePage(true);

        pager = findViewById(R.id.pager);

        PagerAdapter adapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return pageSlots.length;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Inflated with no parent and not attached, so the container.addView call below is
                // the only place the page joins the pager.
                View v = LayoutInflater.from( SingTutorial.this ).inflate(R.layout.sing_tutorial_item, null, false);
                ImageView image = v.findViewById(R.id.tut_image);
                final ProgressBar progress = v.findViewById(R.id.tut_progress);
                progress.setVisibility(View.VISIBLE);
                // Both listener methods hide the spinner and return false, so Glide still places
                // the result or its error drawable into the ImageView itself.
                Glide.with(SingTutorial.this)
                        .load(imageResIds[position])
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                progress.setVisibility(View.INVISIBLE);
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                progress.setVisibility(View.INVISIBLE);
                                return false;
                            }
                        })
                        .into(image);
                container.addView(v);
                return v;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // The cast relies on the root of sing_tutorial_item being a RelativeLayout, and a
                // different root type would throw here.
                container.removeView((RelativeLayout)object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view as its key, so a page matches only when it
                // is that same view.
                return view == object;
            }
        };
        pager.setAdapter(adapter);

        indicators.setViewPager(pager);

    }
}
