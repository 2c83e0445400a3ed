/*
 * Keeps four bottom tab icons and labels in step with the main ViewPager. On every page change all
 * four are reset to their normal look, then the selected index gets its focus icon and text
 * colour.
 */
package com.zenvetro.V100;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvetro.R;
import com.zenvetro.hm.activity.main.MainFragmentActivity;

public class PageChangeListener implements ViewPager.OnPageChangeListener {
	private Activity activity;
	/**
	 * Both arrays must hold at least four entries, indexed in page order.
	 */
	private ImageView[] tabIcons;
	private TextView[] tabTexts;
	@SuppressWarnings("unused")
	private MainFragmentActivity mainActivity;
	public PageChangeListener(Activity activity,ImageView[] tabIcons,TextView[] tabTexts,MainFragmentActivity mainActivity){
	    this.activity=activity;
	    this.tabIcons=tabIcons;
	    this.tabTexts =tabTexts;
	    this.mainActivity=mainActivity;
	}
	/**
	 * Off until enableTracking is called, so selections before that are not recorded.
	 */
	boolean tracking=false;
	
	public void enableTracking(){
		tracking=true;
	}
	@Override
	public void onPageScrollStateChanged(int state) {
	}
    
	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
	}
   
	/**
	 * Example: selecting page 2 resets tabs 0 to 3, then gives tabIcons[2] the yy focus drawable
	 * and tabTexts[2] the focus colour.
	 */
	@Override
	public void onPageSelected(int position) {
		//未选中
		tabIcons[0].setBackgroundResource(R.drawable.hm_tab_home_normal);
		tabTexts[0].setTextColor(activity.getResources().getColor(
				R.color.hm_tab_text_color));
		tabIcons[1].setBackgroundResource(R.drawable.hm_tab_imsg_normal);
		tabTexts[1].setTextColor(activity.getResources().getColor(
				R.color.hm_tab_text_color));
		tabIcons[2].setBackgroundResource(R.drawable.hm_tab_yy_normal);
		tabTexts[2].setTextColor(activity.getResources().getColor(
				R.color.hm_tab_text_color));
		tabIcons[3].setBackgroundResource(R.drawable.hm_tab_myself_normal);
		tabTexts[3].setTextColor(activity.getResources().getColor(
				R.color.hm_tab_text_color));
		//选中
		if (position==0){
			tabIcons[position].setBackgroundResource(R.drawable.hm_tab_home_focus);
		}else if (position==1){
			tabIcons[position].setBackgroundResource(R.drawable.hm_tab_imsg_focus);
		}else if (position==2){
			tabIcons[position].setBackgroundResource(R.drawable.hm_tab_yy_focus);
		}else if (position==3){
			tabIcons[position].setBackgroundResource(R.drawable.hm_tab_myself_focus);
		}
		// The focus text colour is applied at whatever position arrives, while only 0 to 3 have a
		// focus icon.
		tabTexts[position].setTextColor(activity.getResources().getColor(
				R.color.hm_tab_text_color_focus));
		// When tracking is on, the selected index is stored under "user_curIndicator".
		if(tracking){
			AnalyticsHelper.put(activity,"user_curIndicator", Integer.valueOf(position));
		}
	}
	
}
