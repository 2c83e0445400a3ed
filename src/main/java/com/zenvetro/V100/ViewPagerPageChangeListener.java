/*
 * Tracks the guide pager through static fields of ViewPagerActivity and leaves the guide from its
 * last page. onPageSelected records the current page. onPageScrollStateChanged stores the scroll
 * state in pendingStep and the current page as the shared page index. onPageScrolled reads both to
 * set the slide-in flag, or on page 2 to open the next screen once.
 */
package com.zenvetro.V100;

import android.support.v4.view.ViewPager;

import com.zenvetro.hm.activity.StartActivity;
import com.zenvetro.hm.activity.guide.ViewPagerActivity;
import com.zenvetro.hm.activity.main.MainFragmentActivity;

public class ViewPagerPageChangeListener implements ViewPager.OnPageChangeListener {
    final ViewPagerActivity activity;

    public ViewPagerPageChangeListener(ViewPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        AppUtil.log("state", "i", "ScrollState =====   arg0=" + state + " selectedPage="
                + ViewPagerActivity.currentStep + " preSelectedPage=" + ViewPagerActivity.getSharedPageIndex()
                + " currentPositionPix=" + ViewPagerActivity.getPagerScrollX(activity));
        if (state == 0 && ViewPagerActivity.currentStep == 0 &&
                ViewPagerActivity.getPagerScrollX(activity) != 0f) {
        }
        if (state == 0 && ViewPagerActivity.currentStep == 1 &&
                ViewPagerActivity.getSharedPageIndex() == 0 &&
                !ViewPagerActivity.getSlideInFinished(activity)) {
        }
        if (state == 0 && ViewPagerActivity.currentStep == 2 && ViewPagerActivity.getSharedPageIndex() == 2) {
        }
        // The state follows ViewPager's constants: 0 idle, 1 dragging, 2 settling.
        ViewPagerActivity.pendingStep = state;
        ViewPagerActivity.setSharedPageIndex(ViewPagerActivity.currentStep);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        AppUtil.log("taggg", "i", " position=" + position + "  positionOffset= " + positionOffset
                + "  positionOffsetPixels==" + positionOffsetPixels);
        ViewPagerActivity.setPagerScrollX(activity, positionOffset);
        if(positionOffsetPixels != 0) {
            if(ViewPagerActivity.pendingStep==1){
                // While dragging on the current page, passing 40 percent of the page width sets
                // the slide-in flag once.
                if(ViewPagerActivity.currentStep == position && positionOffset>0.4 && !ViewPagerActivity.getSlideInFinished(activity)){
                    ViewPagerActivity.setSlideInFinished(activity, true);
                }
            }else if(ViewPagerActivity.pendingStep==2){
                if(ViewPagerActivity.getSharedPageIndex() == position){
                }
            }

        }else {
            // positionOffsetPixels == 0: the last page has settled, leave the guide
            if(ViewPagerActivity.pendingStep==1){
                // Example: on page 2 a drag reports onPageScrolled(2, 0, 0) because no page
                // follows. With the state at 1, this opens MainFragmentActivity when logged in,
                // otherwise StartActivity, and finishes the guide. The slide-out flag keeps this
                // to a single run even though the callback repeats.
                if(ViewPagerActivity.currentStep == position &&
                        ViewPagerActivity.currentStep==2 && !ViewPagerActivity.getSlideOutFinished(activity)){
                    ViewPagerActivity.setSlideOutFinished(activity, true);
                    if(AppUtil.isLoggedIn(ViewPagerActivity.getHostActivity(activity))){
                        activity.CStartActivity(ViewPagerActivity.getRootActivity(activity), MainFragmentActivity.class);
                    }else{
                        activity.CStartActivity(ViewPagerActivity.getOwnerActivity(activity), StartActivity.class);
                    }

                    activity.finish();
                }

            }
        }

    }

    public void onPageSelected(int position) {
        AppUtil.log("onPageSelected", "i", "onPageSelected   position=" + position);
        // This is the step that the other callbacks here and the guide fragments' visibility
        // checks read.
        ViewPagerActivity.currentStep = position;
    }
}
