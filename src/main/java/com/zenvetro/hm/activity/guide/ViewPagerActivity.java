/*
 * Runs a three-page onboarding pager with an animated arrow, a bottom hint bar that rises and
 * fades in, and a music box that slides down. onCreate builds the pages and starts both slides and
 * the arrow. 200 ms later a handler message calls startMusicController. Tapping the arrow or hint
 * bar moves through the pages using the static currentStep. On the last page the tap opens the
 * main screen or the start screen, depending on login state. Static fields and static accessors
 * pass this activity's state to code outside the class, and onDestroy resets the statics and stops
 * the music.
 */
package com.zenvetro.hm.activity.guide;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zenvetro.R;
import com.zenvetro.V100.AppUtil;
import com.zenvetro.V100.ParamKey2;
import com.zenvetro.V100.Guide2Fragment;
import com.zenvetro.V100.Guide3Fragment;
import com.zenvetro.V100.GuideBottomMarginListener;
import com.zenvetro.V100.GuideFragmentOne;
import com.zenvetro.V100.GuidePagerAdapter;
import com.zenvetro.V100.GuideSlideOutListener;
import com.zenvetro.V100.MusicSlideController;
import com.zenvetro.V100.ViewPagerPageChangeListener;
import com.zenvetro.V100.ViewPagerTouchListener;
import com.zenvetro.common.activity.CBaseFragmentActivity;
import com.zenvetro.hm.activity.StartActivity;
import com.zenvetro.hm.activity.main.MainFragmentActivity;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerActivity extends CBaseFragmentActivity implements View.OnClickListener{	
	public ViewPager viewPager; // ViewPager
	private PagerAdapter pagerAdapter; // 适配器
	private List<Fragment> fragments = new ArrayList<Fragment>();// Fragment集合
	private GuideFragmentOne firstFragment;// 页卡1
	private Guide2Fragment secondFragment;// 页卡2
	private Guide3Fragment thirdFragment;// 页卡3
	/**
	 * Static, so its value outlives the activity; onClick reads and advances it, and onDestroy
	 * puts it back to 0 so the next launch starts on page one.
	 */
	public static int currentStep = 0; //当前页卡下标
	private ImageView bottomArrowImage, musicImage;//底部指引箭头、音乐按钮
	private RelativeLayout  musicLayout;
	private LinearLayout bottomLayout;//底部指引布局
	private MusicSlideController musicController;
	private float  pagerScrollX;//拖动页卡时记录的坐标
	/**
	 * The char widens to int 1 when handleBaseMessage compares it with msg.what.
	 */
	private final char MSG_DELAY_SINGLE = 1;//延时开始播放音乐的消息
	/**
	 * Both slide flags are read and written only through the static accessors below.
	 */
	private boolean slideOutFinished = false; //底部指引滑动结束
	private boolean slideInFinished = false;//音乐框滑动结束
	private boolean isCancelled = false;
 	boolean isFinishing = false;
	private AnimationDrawable arrowAnimation = null;
	public  AnimationSet musicAnimationSet; 
	AnimationSet bottomAnimationSet;
	public int musicOffset; //音乐框的位移高度
	int pageIndicatorOffset;
	int bottomSlideDistance;//底部指引向上滑动的高度
	int guideBottomOffset;
	/**
	 * -1 means no page index has been shared; onDestroy restores -1 because the static outlives
	 * this instance.
	 */
	private static	int	sharedPageIndex = -1;
	public static int pendingStep;
	
 
	// ========================= 指引使用 始===========================
	public static float getPagerScrollX(ViewPagerActivity mActivity){
		return mActivity.pagerScrollX;
	}
	
	public static float setPagerScrollX(ViewPagerActivity mActivity , float  pagerScrollX){
		 mActivity.pagerScrollX = pagerScrollX;
		 return mActivity.pagerScrollX ;
	}
	
	public static int setSharedPageIndex(int pageIndex){
		sharedPageIndex = pageIndex;
		return sharedPageIndex ;
	}
	
	public  static boolean setSlideInFinished(ViewPagerActivity mActivity , boolean slideInFinished){
	 mActivity.slideInFinished = slideInFinished;	
	 return mActivity.slideInFinished;
	}
	
	public static boolean getSlideInFinished(ViewPagerActivity mActivity ){
	    return mActivity.slideInFinished;
	}
	
	public  static boolean setSlideOutFinished(ViewPagerActivity mActivity , boolean slideOutFinished){
		    mActivity.slideOutFinished = slideOutFinished;	 
		 return mActivity.slideOutFinished;
	}
	
	public static boolean getSlideOutFinished(ViewPagerActivity mActivity ){
	    return mActivity.slideOutFinished;
	}
	
	public  static int getSharedPageIndex(){
	     return sharedPageIndex;
	}
	
	/**
	 * All four of these accessors return the same mContext field.
	 */
	public static FragmentActivity getHostActivity(ViewPagerActivity mActivity){
	 	 return mActivity.mContext;	 
	}
	
	public static FragmentActivity getRootActivity(ViewPagerActivity mActivity){
	 	 return mActivity.mContext;	 
	}
	
	public static FragmentActivity getOwnerActivity(ViewPagerActivity mActivity){
	 	 return mActivity.mContext;	 
	}
	
	public static FragmentActivity getParentActivity(ViewPagerActivity mActivity){
	 	 return mActivity.mContext;	 
	}
	// ========================= 指引使用 止===========================
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initViews, because initViews looks up every view by id.
		setContentView(R.layout.hm_activity_guide_viewpager); 
 		initViews();
	}
	
	
	private void initViews(){
		viewPager = (ViewPager) findViewById(R.id.vp_activity);
		firstFragment = new GuideFragmentOne();
		secondFragment = new Guide2Fragment();
		thirdFragment = new Guide3Fragment();
		// The order in which fragments are added fixes pages 0, 1 and 2, which onClick's
		// currentStep values map to.
		fragments.add(firstFragment);
		fragments.add(secondFragment);
		fragments.add(thirdFragment);
		musicImage = (ImageView) findViewById(R.id.img_music);
		musicLayout = (RelativeLayout) findViewById(R.id.rl_music);
		pagerAdapter = new GuidePagerAdapter(getSupportFragmentManager(), fragments);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(new ViewPagerPageChangeListener(ViewPagerActivity.this));
		bottomArrowImage = (ImageView) findViewById(R.id.img_botoom);
		bottomLayout = (LinearLayout) findViewById(R.id.ll_bottom);
 		// The dp values are converted to pixels once here; bottomSlideDistance is negated when it
 		// is passed to slideOutView, so the bar moves up.
 		bottomSlideDistance = AppUtil.dpToPx(mContext,130); 
 		pageIndicatorOffset = AppUtil.dpToPx(mContext,90);
 		guideBottomOffset = AppUtil.dpToPx(mContext,70); 
 		musicOffset = AppUtil.dpToPx(mContext,40); 
 		bottomArrowImage.setOnClickListener(this); 
		bottomLayout.setOnClickListener(this); 
		// The music box moves down musicOffset over 2.5 s and snaps back afterwards; the bottom
		// bar rises 130 dp over 0.8 s and stays there.
		slideInView(musicLayout, musicOffset,2500);
	  	slideOutView(bottomLayout, -bottomSlideDistance, 800);
  		startArrowAnimation();
  	  	// Playback is not started here; the delayed message reaches handleBaseMessage, which then
  	  	// calls startMusicController.
  	  	mBaseHandler.sendEmptyMessageDelayed(MSG_DELAY_SINGLE , 200  );
		viewPager.setOnTouchListener(new ViewPagerTouchListener(ViewPagerActivity.this));		
	}
 	  	
	public void startMusicController(){
 		// 开始按钮的设置
 		if (MusicSlideController.instance != null) {
 				MusicSlideController.instance.stop();
		}
 		musicImage.setVisibility(View.VISIBLE);
		musicController = new MusicSlideController(ViewPagerActivity.this, musicImage, R.raw.hm_music_slide,
				R.drawable.hm_imsg_music_red_play);
		musicImage.setOnClickListener(musicController);
		// This runs the controller's click handler at once, without waiting for a user tap.
		musicImage.performClick();
	}
	
 	/**
 	 * 控件向下位移offset像素 ,耗时time，结束后不保持位移
 	 * @param view 控件
 	 * @param offset 向下位移的像素
 	 * @param time   滑动时间
 	 */
 	public void slideInView(View view,int offset,int time){   
 		// A new set is created on every call and replaces the public musicAnimationSet field.
 		musicAnimationSet = new AnimationSet(true);//是否采用同一插补器        
 		view.setVisibility(View.VISIBLE); 
        TranslateAnimation translateAnimation ; 
        translateAnimation=new TranslateAnimation( 0,  0, 0,  offset); 
 	 	translateAnimation.setDuration(time);
   	 	// With fill-after off, the view jumps back to its laid-out position when the translation
   	 	// ends.
   	 	translateAnimation.setFillAfter(false);
  	 	musicAnimationSet.addAnimation(translateAnimation);   
  	 	view.startAnimation(musicAnimationSet);   
  	 	musicAnimationSet.setAnimationListener(new GuideSlideOutListener(ViewPagerActivity.this,view));	
 	}
 	
 	public void stopMusicController(){  		
		if (MusicSlideController.instance != null) {
				MusicSlideController.instance.stop();
			}
 	}
 	
 	
 	
 	/**
 	 * 底部指引条位移offset像素并淡入 ,耗时time
 	 * @param view 控件
 	 * @param offset 位移的像素，负数向上
 	 * @param time   滑动时间
 	 */
 	public void slideOutView(View view,int offset,int time){   
  		bottomAnimationSet = new AnimationSet(true);//是否采用同一插补器   
  		view.setVisibility(View.VISIBLE); 
  		TranslateAnimation translateAnimation ; 
 	    translateAnimation=new TranslateAnimation( 0,  0, 0,  offset);
  	    translateAnimation.setDuration(time);
  	    // With fill-after on, the bar is drawn at its moved position after the animation ends,
  	    // while the alpha animation fades it in from 20% to full opacity.
  	    translateAnimation.setFillAfter(true);
   	    bottomAnimationSet.addAnimation(translateAnimation);
   	   	AlphaAnimation alphaAnimation = new AlphaAnimation(0.2f, 1f);
   	 	alphaAnimation.setDuration(time);
   	 	bottomAnimationSet.addAnimation(alphaAnimation);
  	    view.startAnimation(bottomAnimationSet);   
  	    bottomAnimationSet.setAnimationListener(new GuideBottomMarginListener(ViewPagerActivity.this,view));	
 	}
 	
 	public void startArrowAnimation(){
	     if(bottomArrowImage !=null){
	    	 bottomArrowImage.setImageResource(R.anim.hm_anim_guide_arrow); 
	    	  // The cast only succeeds if the drawable built from hm_anim_guide_arrow is an
	    	  // AnimationDrawable.
	    	  arrowAnimation = (AnimationDrawable) bottomArrowImage.getDrawable();
	    	 arrowAnimation.start(); 
	    	
	     }
	}
 	
	@Override
	protected void handleBaseMessage(Message msg) {
		super.handleBaseMessage(msg);
		// The progress dialog is dismissed for every message, whatever its what value.
		dismissProgressDialog();
		switch (msg.what) {
		case MSG_DELAY_SINGLE: 
			startMusicController(); 
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void handleCBroadcast(Context context, Intent  intent) {
		super.handleCBroadcast(context, intent);
		@SuppressWarnings("unused")
		String msg =intent.getStringExtra(ParamKey2.MSG.getKey());
		@SuppressWarnings("unused")
		String action = intent.getAction();
		// A message from obtainMessage has what 0, which is not MSG_DELAY_SINGLE (1), so
		// handleBaseMessage only dismisses the dialog; the extras read above are not used.
		Message message = mBaseHandler.obtainMessage();
		final Bundle data = new Bundle();
 		message.setData(data);
		mBaseHandler.sendMessage(message);
	}
	
	// ========================= 各页卡按钮监听 点击事件 始===========================
	@Override
	public void onClick(View clickView) {
		switch (clickView.getId()) { 
			case R.id.img_botoom:
			case R.id.ll_bottom:
				AppUtil.log("selectedPage", "i", "selectedPage==" + currentStep);		
				// Each tap moves one page forward and updates currentStep before scrolling, so the
				// next tap reads the new step.
				if (currentStep == 0) { // 第1页：翻到第2页
					currentStep = 1;
					viewPager.setCurrentItem(1, true);
				} else if (currentStep == 1) { // 第2页：翻到第3页
					currentStep = 2;
					viewPager.setCurrentItem(2, true);
				} else if (currentStep == 2) { // 第3页：进入主页或启动页
					// The login check chooses the destination, and finish() then removes the guide
					// from the back stack.
					if (AppUtil.isLoggedIn(mContext)) {
						CStartActivity(mContext, MainFragmentActivity.class);
					} else {
						CStartActivity(mContext, StartActivity.class);
					}
					finish();
				}
				break;
 		default:
			break;
		}
	}
 	// ========================= 各页卡按钮监听 点击事件 止===========================
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The statics are reset here because otherwise the next instance would inherit this one's
		// step and page index.
		currentStep = 0;
		sharedPageIndex = -1;
		stopMusicController();
 	}
}
