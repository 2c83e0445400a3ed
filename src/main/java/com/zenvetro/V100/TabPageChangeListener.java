/*
 * Updates tab styling when a ViewPager page changes. onPageSelected gives every indicator, tab
 * text and secondary icon the unselected look, then marks the ones at the selected index. The
 * indicator array is required; primary tabs, secondary tabs and secondary icons are optional and
 * are set through the setters before paging starts. The selected index is also written to
 * AppSession and, when enabled, stored through AnalyticsHelper.
 */
package com.zenvetro.V100;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvetro.R;

/**
 * 
 * @description TabPageChangeListener   tab改变监听
 *
 */
public class TabPageChangeListener implements ViewPager.OnPageChangeListener {

	private TextView[] primaryTabsAlt;

	private TextView[] primaryTabs;

	private ImageView[] secondaryIcons;

	private TextView[] secondaryTabs;

	private Activity activity;

	private ImageView[] indicators;

	private TextView[] secondaryTabsAlt;

	boolean saveIndicator = false;

	public TabPageChangeListener(Activity activity, ImageView[] indicators) {
		this.activity = activity;
		this.indicators = indicators;
	}

	public void enableSaveIndicator() {
		this.saveIndicator = true;
	}

	public void setSecondaryIcons(ImageView[] secondaryIcons) {
		this.secondaryIcons = secondaryIcons;
	}

	/**
	 * Both arrays are used together: when tabs is non-empty, tabsAlt must be non-null and at least
	 * as long as indicators, or onPageSelected throws.
	 */
	public void setPrimaryTabs(TextView[] tabs, TextView[] tabsAlt) {
		this.primaryTabs = tabs;
		this.primaryTabsAlt = tabsAlt;
	}

	public void setSecondaryTabs(TextView[] tabs, TextView[] tabsAlt) {
		this.secondaryTabs = tabs;
		this.secondaryTabsAlt = tabsAlt;
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int index) {

		// Because the loop runs to indicators.length, every array given to the setters needs at
		// least that many entries.
		for (int i = 0; i < indicators.length; i++) {
			indicators[i].setVisibility(View.INVISIBLE);

			if (primaryTabs != null && primaryTabs.length > 0) {
				primaryTabs[i].setTextColor(activity.getResources().getColor(R.color.hm_shop_tab_text_color));
				primaryTabsAlt[i].setTextColor(activity.getResources().getColor(R.color.hm_shop_tab_text_color));
			}
			if (secondaryIcons != null && secondaryIcons.length > 0) {
				secondaryIcons[i].setVisibility(View.INVISIBLE);
			}
			if (secondaryTabs != null && secondaryTabs.length > 0) {
				secondaryTabs[i].setTextColor(activity.getResources().getColor(R.color.hm_shop_tab_text_color));
				secondaryTabsAlt[i].setTextColor(activity.getResources().getColor(R.color.hm_shop_tab_text_color));
			}
		}
		// index must fall within the indicator array; for example, 3 indicators allow 0 to 2.
		indicators[index].setVisibility(View.VISIBLE);
		if (primaryTabs != null && primaryTabs.length > 0) {
			primaryTabs[index].setTextColor(activity.getResources().getColor(R.color.hm_shop_tab_text_color_focus));
			primaryTabsAlt[index].setTextColor(activity.getResources().getColor(R.color.hm_shop_tab_text_color_focus));
		}
		if (secondaryIcons != null && secondaryIcons.length > 0) {
			secondaryIcons[index].setVisibility(View.VISIBLE);
		}
		if (secondaryTabs != null && secondaryTabs.length > 0) {
			secondaryTabs[index].setTextColor(activity.getResources().getColor(R.color.hm_shop_tab_text_color_focus));
			secondaryTabsAlt[index].setTextColor(activity.getResources().getColor(R.color.hm_shop_tab_text_color_focus));
		}

		// The selected page is stored in the shared AppSession state field on every change.
		AppSession.getInstance().state = index;

		// The index is saved under user_curIndicator_shop only after enableSaveIndicator has been
		// called.
		if (saveIndicator) {
			AnalyticsHelper.put(activity, "user_curIndicator_shop", index);
		}
	}

}
