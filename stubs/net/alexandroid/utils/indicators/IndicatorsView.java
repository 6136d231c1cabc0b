// Stand-in for the indicators library's IndicatorsView: one dot per page of its pager, the current
// one white and the others grey, following the pager's page; with click-change-page on, a clicked
// dot moves the pager to its page.
package net.alexandroid.utils.indicators;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

public class IndicatorsView extends LinearLayout {
    private boolean clickChangePage;
    private boolean smoothTransition = true;

    public IndicatorsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    /** Whether a clicked dot scrolls the pager to its page or moves it there at once. */
    public void setSmoothTransition(boolean smooth) {
        smoothTransition = smooth;
    }

    public void setIndicatorsClickChangePage(boolean clickChangePage) {
        this.clickChangePage = clickChangePage;
    }

    public void setViewPager(final ViewPager pager) {
        removeAllViews();
        int size = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            final int page = i;
            View dot = new View(getContext());
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            dot.setBackground(shape);
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            addView(dot, params);
            dot.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickChangePage)
                        pager.setCurrentItem(page, smoothTransition);
                }
            });
        }
        mark(pager.getCurrentItem());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mark(position);
            }
        });
    }

    private void mark(int current) {
        for (int i = 0; i < getChildCount(); i++) {
            View dot = getChildAt(i);
            dot.setSelected(i == current);
            ((GradientDrawable) dot.getBackground()).setColor(i == current ? Color.WHITE : Color.GRAY);
        }
    }
}
