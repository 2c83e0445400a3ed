/*
 * Runs the first guide page's word animation from handler messages: the image is placed above the
 * container, dropped in and bounced once. onActivityCreated calls initView, which computes pixel
 * margins and on first load posts 107; 107 rebuilds the image via showGuideWord and posts 105, the
 * drop, after which GuideAnimationListener chains 103 and 104. setUserVisibleHint replays this at
 * step 0 and removes the image when leaving for step 1.
 */
package com.zenvetro.V100;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zenvetro.R;
import com.zenvetro.common.activity.CBaseFragment;
import com.zenvetro.hm.activity.guide.ViewPagerActivity;

/**
 * 
 * <br>
 * 新手引导 fragment 1 <br>
 *
 */
public class GuideFragmentOne extends CBaseFragment implements View.OnClickListener {
	private View rootView;
	private ViewPagerActivity pagerActivity;

	private RelativeLayout layoutContainer;
	int topWordMarginValue;
	int topWordMarginStep;
	/**
	 * Resting top margin in pixels (75dp); the entry slide covers this plus topWordMarginValue.
	 */
	int topWordMarginValueBase;
	AnimationSet animationSet;
	private ImageView guideImage;
	private final char letterF = 'f';

	private final char letterG = 'g';

	private final char letterH = 'h';

	private final char letterI = 'i';

	private final char letterJ = 'j';

	private final char letterK = 'k';

	CBaseFragment.CBroadcastReceiver cancelReceiver = new CBaseFragment.CBroadcastReceiver(this);

	CBaseFragment.CBroadcastReceiver startReceiver = new CBaseFragment.CBroadcastReceiver(this);

	/**
	 * Until initView sets this, setUserVisibleHint does nothing, so it cannot touch pagerActivity
	 * before onActivityCreated assigns it.
	 */
	private boolean hasLoadedOnce = false;

	boolean animationRunning = false;

	private void initView() {

		layoutContainer = (RelativeLayout) rootView.findViewById(R.id.rl_layout1);

		topWordMarginValueBase = AppUtil.dip2px(mContext, 75f);

		topWordMarginStep = AppUtil.dip2px(mContext, 20f);
		topWordMarginValue = AppUtil.dip2px(mContext, 220f);

		AppUtil.log("initView", "i", " oncreate = mHasLoadedOnce=" + hasLoadedOnce);
		// 首次加载时
		if (!hasLoadedOnce) {
			clearGuideImage();
			mBaseHandler.sendEmptyMessage(107);
			hasLoadedOnce = true;
		}
	}

	/**
	 * 清除引导图片的动画并移除所有视图
	 * 
	 */
	public void clearGuideImage() {
		// The old image's slide is stopped, then a new unattached ImageView replaces it and the
		// container is emptied.
		if (guideImage != null) {
			guideImage.clearAnimation();
		}

		guideImage = new ImageView(pagerActivity);
		layoutContainer.removeAllViews();
	}

	/**
	 * slide
	 * 
	 * ImageView 必须已经add 到布局文件中
	 */
	public void slideGuideImage(ImageView img, int margin, final int stepValue, int delayTime) {

		animationSet = new AnimationSet(true);
		Animation mAnim;

		img.setVisibility(View.VISIBLE);

		// 绘制 Translate 动画效果
		mAnim = new TranslateAnimation(0, 0, 0, margin);
		mAnim.setDuration(delayTime);
		mAnim.setFillAfter(true);
		animationSet.addAnimation(mAnim);
		img.startAnimation(animationSet);

		// stepValue becomes the listener's stage, which picks the next message; attaching after
		// startAnimation still catches the start because drawing begins on a later frame.
		animationSet.setAnimationListener(new GuideAnimationListener(this, stepValue, img));
	}

	/**
	 * 初始位置是从顶部入头 依次动画
	 * <br>
	 * 初始化margin设置
	 */
	public void showGuideWord() {
		if (guideImage != null) {
			guideImage.clearAnimation();
		}

		guideImage = new ImageView(pagerActivity);
		layoutContainer.removeAllViews();
		RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

		int right = AppUtil.dip2px(mContext, 45f);
		int left = 0;
		// Example: top margin −220dp, then the entry slide of 75dp + 220dp ends the image at 75dp
		// below the top.
		params2.setMargins(left, -topWordMarginValue, right, 0);
		params2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		guideImage.clearAnimation();
		guideImage.setLayoutParams(params2);

		guideImage.setVisibility(View.VISIBLE);

		guideImage.setBackgroundResource(R.drawable.hm_guide_word1);
		layoutContainer.addView(guideImage);

	}

	@Override
	protected void handleBaseMessage(Message msg) {
		super.handleBaseMessage(msg);
		switch (msg.what) {
		// 103 and 104 are the 400 ms bounce, up one step as stage 1 and back down as stage 2.
		case 103:
			slideGuideImage(guideImage, -topWordMarginStep, 1, 400);
			break;
		case 104:
			slideGuideImage(guideImage, topWordMarginStep, 2, 400);
			break;
		case 105: // 入口
			// 800 ms drop by base plus start distance as stage 0, whose end posts 103.
			slideGuideImage(guideImage, topWordMarginValueBase + topWordMarginValue, 0, 800);
			break;
		case 107:
			showGuideWord();
			mBaseHandler.sendEmptyMessageAtTime(105, 200);
			break;
		default:
			break;
		}
	}

	@Override
	protected void handleCBroadcast(Context context, Intent intent) {
		super.handleCBroadcast(context, intent);
		intent.getStringExtra(ParamKey2.MSG.getKey());
		String actionName = intent.getAction();
		Message msg = mBaseHandler.obtainMessage();
		Bundle bundle = new Bundle();

		AppUtil.log("action", "i", " actionName   =" + actionName);

		// Unknown actions leave what at 0, which no case here handles, but the message is still
		// sent.
		if (HmAction.HM_ACTION_guide1_cancle.getValue().equals(actionName)) {
			msg.what = 106;
		} else if (HmAction.HM_ACTION_guide1_start.getValue().equals(actionName)) {
			msg.what = 105;
		}

		msg.setData(bundle);
		mBaseHandler.sendMessage(msg);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		rootView = getView();
		pagerActivity = (ViewPagerActivity) getActivity();

		initView();
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		return inflater.inflate(R.layout.hm_fragment_guide1, container, false/* 是否将其添加到用于包含布局的父视图中。这里为false */);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();

	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);

		// 从1到0时
		if (isVisibleToUser && hasLoadedOnce) {
			// Coming back while the pager is at step 0 replays the whole drop via 107.
			if (pagerActivity.currentStep == 0) {
				mBaseHandler.sendEmptyMessageAtTime(107, 200);
			}
		}

		// 从0到1 或者其它时
		if (!isVisibleToUser && hasLoadedOnce) {
			// Leaving for step 1 drops a pending 107 and removes the image.
			if (pagerActivity.currentStep == 1) {
				mBaseHandler.removeMessages(107);
				clearGuideImage();
			}
		}
	}

}
