/*
 * Keeps a row of dot images in step with a ViewPager: on each page selection only the matching dot
 * stays visible, the index is stored in the app session, and analytics are recorded once a user
 * scroll has been marked.
 */
package com.zenvetro.V100;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

/**
 * ViewPaper的指示标记
 */
public class IndicatorPageListener
        implements ViewPager.OnPageChangeListener {
    /**
     * 小圆点
     */
    private ImageView[] indicators;
    /**
     * 宿主
     */
    private Activity activity;
    boolean userScrolled = false;

    /**
     * @param activity   所在活动
     * @param indicators 指示标记
     */
    public IndicatorPageListener(Activity activity, ImageView[] indicators) {
        this.activity = activity;
        this.indicators = indicators;
    }

    /**
     * Once set, the flag is not cleared anywhere here, so every later selection is logged.
     */
    public void markUserScrolled(){
        userScrolled = true;
    }
    @Override
    public void onPageScrollStateChanged(int arg0) {
        //no_use
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
        //no_use
    }

    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < indicators.length; i++) {
            indicators[i].setVisibility(View.INVISIBLE);
        }
        // The position must be below indicators.length, or this throws
        // ArrayIndexOutOfBoundsException.
        indicators[position].setVisibility(View.VISIBLE);

        AppSession.getInstance().state = position;
        if(userScrolled)
            AnalyticsHelper.put(activity, "user_curIndicator_yy", position);
    }
}
