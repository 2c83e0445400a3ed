/*
 * Intro slides built on a CScrollLayout, with a row of indicator images in which the current
 * page's indicator is disabled and the others enabled. Scroll changes move the indicator and
 * reveal the skip layout on reaching page index 2, and that layout's clicks go to
 * SlideEntryClickListener. A non-scroll change ends the slides: in course mode the activity just
 * finishes, otherwise it opens the main screen if logged in or the start screen if not, then
 * finishes.
 */
package com.zenvetro.hm.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zenvetro.R;
import com.zenvetro.V100.ParamKey2;
import com.zenvetro.V100.AppUtil;
import com.zenvetro.V100.AppSession;
import com.zenvetro.V100.SlideEntryClickListener;
import com.zenvetro.common.activity.CBaseActivity;
import com.zenvetro.hm.activity.main.MainFragmentActivity;
import com.zenvetro.hm.widgets.CScrollLayout;

public class SlideActivity extends CBaseActivity implements CScrollLayout.COnViewChangeListener {

	/**
	 * Read from the intent in initViews. It decides whether ending the slides only finishes the
	 * activity.
	 */
	public boolean isCourse = false;
	
	/*
	* @Function:获取实际Activity
	* @Param: SlideActivity
	*/ 
	public static Activity getLoginCheckContext(SlideActivity slideActivity) {
		// Returns the base class's mContext. getMainContext and getStartContext below return the
		// same field.
		return slideActivity.mContext;
	}

	private CScrollLayout scrollLayout;
	private LinearLayout indicatorLayout;

	private ImageView[] indicators;
	private int currentPage;

	private int pageCount;

	private LinearLayout skipLayout;

	

	public static Activity getMainContext(SlideActivity activity) {
		return activity.mContext;
	}

	public static Activity getStartContext(SlideActivity activity) {
		return activity.mContext;
	}

	private void initViews() {
		Intent it = getIntent();
		isCourse = it.getBooleanExtra(ParamKey2.isCourse.getKey(), false);
		
		scrollLayout = (CScrollLayout) findViewById(R.id.ScrollLayout);
		indicatorLayout = (LinearLayout) findViewById(R.id.llayout);
		skipLayout = (LinearLayout) findViewById(R.id.llayout2);

		// indicatorLayout needs at least pageCount ImageView children, or the loop below fails on
		// a null or on the cast. With zero pages, indexing indicators[0] throws.
		pageCount = scrollLayout.getChildCount();
		indicators = new ImageView[pageCount];

		for (int i = 0; i < pageCount; i++) {
			indicators[i] = (ImageView) indicatorLayout.getChildAt(i);
			indicators[i].setEnabled(true);
			indicators[i].setTag(i);
		}
		currentPage = 0;
		// The first page starts as current, so only its indicator is disabled.
		indicators[currentPage].setEnabled(false);

		scrollLayout.SetOnViewChangeListener(this);
		skipLayout.setVisibility(View.GONE);
		skipLayout.setOnClickListener(new SlideEntryClickListener(this));
	}

	@Override
	public void OnViewChange(int viewIndex, boolean isScroll) {
		if (isScroll) {
			// Out-of-range or repeated indexes are ignored. With 3 pages, an index of 3 or -1
			// changes nothing.
			if (viewIndex < 0 || viewIndex > pageCount - 1 || currentPage == viewIndex) {
				return;
			} else {
				if (viewIndex == 2) {
					// The skip layout appears on reaching index 2 and is never hidden again.
					skipLayout.setVisibility(View.VISIBLE);
				}
				indicators[currentPage].setEnabled(true);
				indicators[viewIndex].setEnabled(false);
				currentPage = viewIndex;
			}
		} else {
			// A change that is not a scroll ends the slides.
			if(isCourse){
				this.finish();
			}else{
				if (AppUtil.isLoggedIn(mContext)) {
					CStartActivity((Activity) this,MainFragmentActivity.class);
				}else{
					CStartActivity((Activity) this,StartActivity.class);
				}
				this.finish();
			}
		}
	}

	/*
	* @Function:广播通知处理
	*/
	@Override
	protected void handleCBroadcast(Context context, Intent intent) {
		super.handleCBroadcast(context, intent);

		// The extra and action are read and discarded. A message with default data is posted for
		// every broadcast.
		intent.getStringExtra(ParamKey2.MSG.getKey());
		intent.getAction();
		Message msg = mBaseHandler.obtainMessage();
		Bundle b = new Bundle();
		msg.setData(b);
		mBaseHandler.sendMessage(msg);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 加入到活动列表，方便最后退出
		AppSession.getInstance().addActivity(this);
		// The layout must be set before initViews, which looks up the scroll and indicator views.
		setContentView(R.layout.hm_activity_splash_viewpager);
		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

}
