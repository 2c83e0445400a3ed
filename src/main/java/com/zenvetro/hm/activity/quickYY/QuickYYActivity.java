/*
 * Runs the quick-reservation screen: it asks for the user's free-use status, submits a
 * reservation, then animates a waiting scene until the reservation is accepted or stopped.
 * Requests leave through YyOrderRequest, and their results come back as broadcasts, which
 * handleCBroadcast parses and posts to mBaseHandler as numbered messages. Live progress arrives as
 * chat-SDK command messages in handleCmdMessage, which add to the shared counters and user list
 * and move the stage field. Timed handler messages (850 for the count text, 840 for the next
 * avatar) repeat themselves until resetState or a stop removes them, and updateStageUi redraws the
 * screen for each stage.
 */
package com.zenvetro.hm.activity.quickYY;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.EMNotifierEvent.Event;
import com.easemob.chat.CmdMessageBody;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chatuidemo.DemoHXSDKHelper;
import com.easemob.hx.activity.ChatActivity;
import com.zenvetro.R;
import com.zenvetro.V100.QuickYYDialogCancelListener;
import com.zenvetro.V100.QuickYYDialogDismissListener;
import com.zenvetro.V100.QuickYYFinishClickListener;
import com.zenvetro.V100.QuickYYItemClickListener;
import com.zenvetro.V100.QuickYYImageAnimationListener;
import com.zenvetro.V100.QuickYYAnimationEndListener;
import com.zenvetro.V100.QuickYYHideAnimationListener;
import com.zenvetro.V100.OneOrderTypeReference;
import com.zenvetro.V100.QuickYYCancelDialogListener;
import com.zenvetro.V100.QuickYYCloseClickListener;
import com.zenvetro.V100.QuickYYAccountClickListener;
import com.zenvetro.V100.QuickYYAdapter;
import com.zenvetro.V100.StringUtils;
import com.zenvetro.V100.AppointmentApi;
import com.zenvetro.V100.YyOrderRequest;
import com.zenvetro.V100.SoundManager;
import com.zenvetro.V100.HmAction;
import com.zenvetro.V100.ParamKey2;
import com.zenvetro.V100.AppUtil;
import com.zenvetro.V100.ResultCode;
import com.zenvetro.V100.CardType;
import com.zenvetro.V100.ReservationStatus;
import com.zenvetro.V100.TransparencyLevel;
import com.zenvetro.V100.AnalyticsHelper;
import com.zenvetro.V100.AppSession;
import com.zenvetro.V100.SysCodeHelper;
import com.zenvetro.common.activity.CBaseActivity;
import com.zenvetro.common.activity.CBaseActivity.CBroadcastReceiver;
import com.zenvetro.hm.activity.main.MainFragmentActivity;
import com.zenvetro.hm.model.ResponseVO;
import com.zenvetro.hm.model.YY.OneOrderBO;
import com.zenvetro.hm.model.YY.OneOrderVO;
import com.zenvetro.hm.model.bean.QuickReserveXbBean;
import com.zenvetro.hm.model.bean.QuickYyBean;
import com.zenvetro.hm.model.server.ServiceHomeBO;
import com.zenvetro.hm.model.user.UserBO;
import com.zenvetro.hm.widgets.anim.DynamicTranslateView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class QuickYYActivity extends CBaseActivity implements View.OnClickListener,
		EMEventListener {

	private LinearLayout loadingView;
	private LinearLayout noDataView;
	private LinearLayout noNetView;
	private TextView infoText;
	private View submitLayout;
	private TextView submitText;
	private TextView feeText;
	private LinearLayout feeLayout;

	private LinearLayout contactLayout;
	private LinearLayout goingLayout;

	private RelativeLayout quickYyLayout;
	private ImageView userPhoto;
	public ImageView userAvatar;
	private TextView userNickname;
	private TextView userSayText;
	private TextView userXinText;
	private LinearLayout submitContactLayout;
	/**
	 * Floating image added by startTranslateAnim and removed by clearAnimations; its static
	 * IsRunning flag is switched together with it.
	 */
	DynamicTranslateView moveView;
	/**
	 * Single burst image; showPopImage removes the previous one before adding a new one.
	 */
	ImageView bigImage;
	ImageView dotImage;

	LayoutInflater layoutInflater;
	public AnimationSet bigAnim;
	public AnimationSet avatarAnim;

	/**
	 * Server details filled in from an accepted command message; read by fillServeInfo and by the
	 * contact click.
	 */
	private ServiceHomeBO serviceHome;

	// 1未发送/ 2正在发送-发送中/ 3 已接单 /
	private int stage = 1;

	/**
	 * Reservation this screen follows. Command messages with a different non-empty reserve id are
	 * ignored while this is set; while it is null, every message passes the filter.
	 */
	private QuickYyBean currentReserve;

	int screenHeight;
	int screenWidth;

	private CBroadcastReceiver fastYyReceiver = new CBroadcastReceiver(this);
	private CBroadcastReceiver freeReceiver = new CBroadcastReceiver(this);

	/**
	 * Free uses left. When above zero, submitReserve sends a free card; otherwise it sends the
	 * selected min/max range.
	 */
	int freeCardCount = 0;

	/**
	 * Price ranges taken from SysCodeHelper. The first entry is selected by default, and the
	 * choice dialog's adapter reads this list.
	 */
	public List<QuickReserveXbBean> reserveXbList;
	public QuickReserveXbBean selectedXb;
	private List<OneOrderVO> orderVoList = new ArrayList<OneOrderVO>();
	/**
	 * Status updates collected from the free-status response and from command messages.
	 */
	private List<OneOrderBO> orderBoList = new ArrayList<OneOrderBO>();
	// 实时
	private List<UserBO> joinedUsers = new ArrayList<UserBO>();

	// 用户图片位置
	private int picIndex = 0;
	private int userIndex = 0;
	/**
	 * Five fixed avatar anchor points filled by computePositions and cycled by picIndex.
	 */
	int[] posX = new int[5];
	int[] posY = new int[5];

	/**
	 * Total reported as sent. Only whole ticks of updateCountText catch showCount up to it.
	 */
	private int sentCount;

	/**
	 * Set when the free-status response shows a reservation already in the sent state.
	 */
	private boolean hasSentStatus = false;

	/**
	 * Set on back or left-nav exit so onEvent stops handling command messages while the activity
	 * finishes.
	 */
	private boolean leaving = false;

	/**
	 * True until the first users or sent numbers arrive; the first batch starts the 840 and 850
	 * loops and has its sent number multiplied.
	 */
	private boolean firstBatch = true;

	/**
	 * Next number to show in the count text; it rises by one per tick while sentCount is at least
	 * this value.
	 */
	private int showCount = 1;

	/**
	 * The first shown count also swaps the info text and drops the arrow drawable from feeText.
	 */
	private boolean firstShow = true;

	private AnimationDrawable dotAnimDrawable = null;

	/**
	 * When true, showPopImage does nothing; set from outside through setBigAnimHidden.
	 */
	private boolean bigAnimHidden = false;

	@Override
	protected void HandleLeftNavBtn() {
		if (currentReserve != null
				&& StringUtils.isNotEmpty(currentReserve.getReserveId())) {
			MainFragmentActivity.reserveId = currentReserve.getReserveId();
		}
		resetState();
		leaving = true;
		finish();
	}

	@Override
	protected void HandleRightNavBtn() {

	}

	@Override
	protected void handleBaseMessage(Message msg) {
		super.handleBaseMessage(msg);
		dismissProgressDialog();

		switch (msg.what) {
		// Cancel success; nothing is done with the result.
		case 800:
			ResponseVO cancelBean = (ResponseVO) msg.obj;
			break;

		case 600:
			handleReserveResponse((ResponseVO) msg.obj);
			break;
		case 820:
			handleFreeResponse((ResponseVO) msg.obj);
			break;

		case 821:
			mToast.show(msg.getData()
					.getString(ParamKey2.MSG.getKey()));
			handleFreeResponse(null);
			break;

		case 850:
			// Removing before re-sending keeps a single pending 850 even if another path has
			// already queued one.
			updateCountText();
			mBaseHandler.removeMessages(850);
			mBaseHandler.sendEmptyMessageDelayed(850, 4000);
			break;

		case 851:
			updateStageUi();
			break;

		case 840:
			showNextUser();
			mBaseHandler.removeMessages(840);
			mBaseHandler.sendEmptyMessageDelayed(840, 5000);
			break;

		// Posted 500 ms after stage 3 is entered: it swaps the progress area for the contact area
		// and sets the final background.
		case 810:
			contactLayout.setVisibility(View.VISIBLE);
			goingLayout.setVisibility(View.GONE);
			quickYyLayout.setBackgroundResource(R.drawable.hm_q_yy_bg3);
			break;

		case 601:
			mToast.show(msg.getData()
					.getString(ParamKey2.MSG.getKey()));
			break;

		case 831:
			showOnlineDialog(mContext, mBaseHandler, msg.getData()
					.getString(ParamKey2.MSG.getKey()));
			break;

		case 841:
			// Posted on a stopped status, together with 852, so the scene is cleared before the
			// stop dialog shows.
			clearAnimations();
			stopVoice();
			break;

		case 852:
			showStopDialog(mContext, mBaseHandler, "店主们都在忙，稍后再约！");
			break;

		case 853:
			finish();
			break;

		case 400:
			// Jumps straight to the accepted stage without setting serviceHome, so fillServeInfo
			// keeps its earlier content.
			stage = 3;
			updateStageUi();
			break;
		}
	}

	@Override
	protected void handleCBroadcast(Context context, Intent intent) {
		super.handleCBroadcast(context, intent);
		String result = intent.getStringExtra(ParamKey2.MSG.getKey());
		String action = intent.getAction();
		Message msg = mBaseHandler.obtainMessage();
		Bundle bundle = new Bundle();
		// Submit result: success goes to 600; the two known failure statuses get their own codes,
		// and any other outcome goes to 601.
		if (HmAction.HM_ACTION_FAST_yy.getValue().equals(action)) {
			ResponseVO<QuickYyBean> rez = new AppointmentApi(context)
					.quickAppoint(result);
			if (rez != null
					&& rez.getStatus() == ResultCode.Success.getValue()) {
				msg.what = 600;
				msg.obj = rez;
			} else if (rez != null
					&& rez.getStatus() == ResultCode.Fail_one_noxin.getValue()) {
				msg.what = 831;
				bundle.putString(ParamKey2.MSG.getKey(), rez.getMsg());
			} else if (rez != null
					&& rez.getStatus() == ResultCode.Fail_one_noFree.getValue()) {
				msg.what = 832;
				bundle.putString(ParamKey2.MSG.getKey(), rez.getMsg());
			} else {
				msg.what = 601;
				if (rez != null) {
					bundle.putString(ParamKey2.MSG.getKey(), rez.getMsg());
				}
			}
		} else if (HmAction.HM_ACTION_FAST_yy_cancle.getValue().equals(action)) {
			ResponseVO<QuickYyBean> rez = new AppointmentApi(context)
					.quickAppoint(result);
			if (rez != null
					&& rez.getStatus() == ResultCode.Success.getValue()) {
				msg.what = 800;
				msg.obj = rez;
				bundle.putString(ParamKey2.MSG.getKey(), rez.getMsg());
			} else {
				msg.what = 801;
				if (rez != null) {
					bundle.putString(ParamKey2.MSG.getKey(), rez.getMsg());
				}
			}
		} else if (HmAction.HM_ACTION_FAST_yy_free.getValue().equals(action)) {
			ResponseVO<OneOrderVO> rez = new AppointmentApi(context)
					.quickAppointOrder(result);
			if (rez != null
					&& rez.getStatus() == ResultCode.Success.getValue()) {
				msg.what = 820;
				msg.obj = rez;
			} else {
				msg.what = 821;
				if (rez != null) {
					bundle.putString(ParamKey2.MSG.getKey(), rez.getMsg());
				}
			}
		}
		// The bundle is attached even when empty, so every handler case can call getData safely.
		msg.setData(bundle);
		mBaseHandler.sendMessage(msg);
	}

	/**
	 * Static accessors let code outside this class reach private state; this one returns the value
	 * it has just stored.
	 */
	public static boolean setBigAnimHidden(QuickYYActivity quickActivity,
			boolean b) {
		quickActivity.bigAnimHidden = b;
		return quickActivity.bigAnimHidden;
	}

	public static RelativeLayout getRootLayout(QuickYYActivity quickActivity) {
		return quickActivity.quickYyLayout;
	}

	public static TextView getFeeText(QuickYYActivity quickActivity) {
		return quickActivity.feeText;
	}

	/**
	 * Stays on the current stage when the network is down or the response has no data; otherwise
	 * it records the reservation and starts the sending stage.
	 */
	private void handleReserveResponse(ResponseVO<QuickYyBean> rez) {
		loadingView.setVisibility(View.GONE);

		if (!AppUtil.isNetworkAvailable(mContext) || rez == null
				|| rez.getData() == null) {
			return;
		}

		currentReserve = rez.getData();
		enterGoingState();

	}

	/**
	 * Sets up the fee area from the free-status response and, if a reservation is already in the
	 * sent state, resumes the sending scene. With no network or no data, 853 is posted 800 ms
	 * later so the screen closes after the toast.
	 */
	private void handleFreeResponse(ResponseVO<OneOrderVO> rez) {
		loadingView.setVisibility(View.GONE);
		if (!AppUtil.isNetworkAvailable(mContext)) {
			mToast.show(getResources()
					.getString(R.string.hm_no_data_NetworkCool));
			mBaseHandler.sendEmptyMessageDelayed(853, 800);
		} else {
			if (rez == null || rez.getData() == null) {
				mBaseHandler.sendEmptyMessageDelayed(853, 800);
			} else {
				feeText.setClickable(true);
				feeLayout.setClickable(true);
				if (StringUtils.isNotEmpty(rez.getData().getUsableTimes() + "")) {
					freeCardCount = rez.getData().getUsableTimes();
				}
				// No free uses left: show the arrow and the first price range, and keep the fee
				// area clickable so the range dialog can be opened.
				if (freeCardCount == 0) {
					infoText.setText(R.string.hm_yy_xin_title_info);

					// 设置图片
					Drawable nav_up = getResources().getDrawable(
							R.drawable.hm_q_yy_pointright);
					nav_up.setBounds(0, 0, nav_up.getMinimumWidth(),
							nav_up.getMinimumHeight());
					feeText.setCompoundDrawables(null, null, nav_up, null);
					feeText.setClickable(true);
					feeLayout.setClickable(true);

					if (SysCodeHelper.getQuickReserveXbLimits(mContext) != null) {
						reserveXbList.clear();
						reserveXbList.addAll(SysCodeHelper
								.getQuickReserveXbLimits(mContext));
						if (reserveXbList.size() > 0) {
							selectedXb = reserveXbList.get(0);
						}
						if (selectedXb != null
								&& StringUtils.isNotEmpty(selectedXb.getMin() + "")
								&& StringUtils.isNotEmpty(selectedXb.getMax() + "")) {
							feeText.setText(selectedXb.getMin() + "-"
									+ selectedXb.getMax()
									+ getString(R.string.hm_danwei));
						}
					}

				} else {
					infoText.setText("你本次需要消耗一次免费机会，你还有"
							+ freeCardCount + "次可用");
					feeText.setText("免费次数" + "(" + freeCardCount + ")");
					// 设置图片
					Drawable nav_up = getResources().getDrawable(
							R.drawable.hm_q_yy_pointright);
					nav_up.setBounds(0, 0, nav_up.getMinimumWidth(),
							nav_up.getMinimumHeight());
					feeText.setCompoundDrawables(null, null, null, null);

					feeText.setClickable(false);
					feeLayout.setClickable(false);
				}

				if (rez.getData().getReserveStatus() != null
						&& StringUtils.isNotEmpty(rez.getData().getReserveStatus().getStatus())) {
					// Keeps the reserve id so later command messages are checked against it and a
					// back press can hand it on.
					if (StringUtils.isNotEmpty(rez.getData().getReserveStatus().getReserveId())) {
						currentReserve = new QuickYyBean();
						currentReserve.setReserveId(rez.getData()
								.getReserveStatus().getReserveId());
					}
					// A reservation already in the sent state: load its users and sent number,
					// then enter the sending stage through onSentReceived.
					if (rez.getData().getReserveStatus().getStatus()
							.equals(ReservationStatus.sent.getValue())) {
						orderVoList.clear();
						orderVoList.add(rez.getData());
						if (rez.getData().getReserveStatus() != null) {
							orderBoList.add(rez.getData().getReserveStatus());
							hasSentStatus = true;
							joinedUsers.clear();
							if (rez.getData().getReserveStatus().getUsers() != null) {
								joinedUsers.addAll(rez.getData()
										.getReserveStatus().getUsers());
							}
							if (StringUtils.isNotEmpty(rez.getData().getReserveStatus()
									.getSentNum()
									+ "")) {
								sentCount += rez.getData().getReserveStatus()
										.getSentNum();
							}
						}
						onSentReceived();
					}
				}
			}
		}
	}

	/**
	 * Binds views and listeners, reads the screen size, draws stage 1, and fills the range list
	 * and fee text. The screen size must be read before computePositions, which builds the avatar
	 * slots from it.
	 */
	private void initViews() {
		initTitleNavBar();
		mTitleTextView.setText("");
		showLeftNavBtn(R.drawable.hm_d_title_back_select);
		setTitleTransparent(TransparencyLevel.Transparent.getValue());

		layoutInflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		dotImage = (ImageView) findViewById(R.id.iv_anim_dian);
		loadingView = (LinearLayout) findViewById(R.id.haoduo_loading_view);
		noDataView = (LinearLayout) findViewById(R.id.haoduo_no_data_view);
		noNetView = (LinearLayout) findViewById(R.id.haoduo_no_net_view);
		infoText = (TextView) findViewById(R.id.tv_info);

		submitLayout = (LinearLayout) findViewById(R.id.layout_submit);
		submitLayout.setOnClickListener(this);
		submitText = (TextView) findViewById(R.id.tv_submit);
		submitText.setOnClickListener(this);
		feeText = (TextView) findViewById(R.id.tv_fee);
		feeLayout = (LinearLayout) findViewById(R.id.fee_layout);

		contactLayout = (LinearLayout) findViewById(R.id.layout_contact);
		goingLayout = (LinearLayout) findViewById(R.id.layout_going);

		feeText.setOnClickListener(this);
		feeLayout.setOnClickListener(this);

		// The fee area stays disabled until handleFreeResponse enables it.
		feeText.setClickable(false);
		feeLayout.setClickable(false);
		feeLayout.setFocusable(false);

		quickYyLayout = (RelativeLayout) findViewById(R.id.QuickYyLayout);
		userPhoto = (ImageView) findViewById(R.id.iv_photo_user);
		userNickname = (TextView) findViewById(R.id.tv_nickname_user);
		userSayText = (TextView) findViewById(R.id.tv_say_user);
		userXinText = (TextView) findViewById(R.id.tv_xin_user);
		submitContactLayout = (LinearLayout) findViewById(R.id.layout_submit_contact);
		submitContactLayout.setOnClickListener(this);

		screenHeight = AppUtil.getScreenHeight(mContext);
		screenWidth = AppUtil
				.getScreenWidth(mContext);

		updateStageUi();

		computePositions();

		reserveXbList = new ArrayList<QuickReserveXbBean>();

		if (SysCodeHelper.getQuickReserveXbLimits(mContext) != null) {
			reserveXbList.clear();
			reserveXbList.addAll(SysCodeHelper
					.getQuickReserveXbLimits(mContext));

			if (reserveXbList.size() > 0) {
				selectedXb = reserveXbList.get(0);
			}
			if (selectedXb != null && StringUtils.isNotEmpty(selectedXb.getMin() + "")
					&& StringUtils.isNotEmpty(selectedXb.getMax() + "")) {
				feeText.setText(selectedXb.getMin() + "-"
						+ selectedXb.getMax() + getString(R.string.hm_danwei));

			}
		}
	}

	/**
	 * Adds the moving image and a hidden avatar view to the root layout, then starts the movement
	 * and the dot animation. The image starts near the centre: screenWidth / 2 minus 70 dp and
	 * screenHeight / 2 minus 203 dp.
	 */
	private void startTranslateAnim() {

		// 球在动
		moveView = new DynamicTranslateView(this,
				R.drawable.hm_fast_yy_qiqiu, screenWidth / 2
						- AppUtil.dip2px(mContext, 70), screenHeight / 2
						- AppUtil.dip2px(mContext, 203), 500);

		// Static flag cleared in clearAnimations and onDestroy; it is set before move() is called.
		DynamicTranslateView.IsRunning = true;
		moveView.setActivity(this);
		moveView.setId(777777);

		quickYyLayout.addView(moveView);

		// 用于显示参与预约的用户头像
		userAvatar = new ImageView(mContext);
		LayoutParams layoutParams = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layoutParams.topMargin = 500;
		layoutParams.leftMargin = 500;
		// 布局到窗口
		quickYyLayout.addView(userAvatar, layoutParams);
		userAvatar.setVisibility(View.GONE);
		moveView.move();
		startDotAnim();
	}

	private void requestFreeStatus() {

		String action = HmAction.HM_ACTION_FAST_yy_free.getValue();
		new YyOrderRequest(mContext).requestOneOrderFree(action);

	}

	/**
	 * Chooses the payment type: a free card when freeCardCount is above zero, otherwise the range
	 * of the selected entry. min and max stay 0 when no entry is selected or a free card is used.
	 */
	private void submitReserve() {

		String action = HmAction.HM_ACTION_FAST_yy.getValue();

		int max = 0;
		int min = 0;
		String cardType = "";
		if (freeCardCount > 0) {
			cardType = CardType.freeCard.getValue();
		} else {
			if (selectedXb != null && StringUtils.isNotEmpty(selectedXb.getMin() + "")
					&& StringUtils.isNotEmpty(selectedXb.getMax() + "")) {
				min = selectedXb.getMin();
				max = selectedXb.getMax();
			}
			cardType = CardType.xb.getValue();
		}

		new YyOrderRequest(mContext).requestOneOrder(action, max, min, cardType);
	}

	/**
	 * Stops the 840 and 850 loops and empties the user and order lists. sentCount, showCount and
	 * the flags are left as they are; onClick resets those.
	 */
	public void resetState() {
		userIndex = 0;
		clearAnimations();
		stopVoice();
		joinedUsers.clear();
		orderBoList.clear();
		orderVoList.clear();
		mBaseHandler.removeMessages(840);
		mBaseHandler.removeMessages(850);
	}

	// 连元
	public void showPopImage(int top, int left) {
		// Nothing happens when the layout is missing or bursts have been turned off.
		if(quickYyLayout==null||bigAnimHidden){
			return;
		}
		if (bigImage != null) {
			quickYyLayout.removeView(bigImage);
		}
		bigImage = new ImageView(mContext);
		LayoutParams layoutParams = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layoutParams.topMargin = top;
		// Shifts the image 158 dp left of the given x so it sits over that point.
		layoutParams.leftMargin = left - AppUtil.dip2px(mContext, 158);

		quickYyLayout.addView(bigImage, layoutParams);

		bigImage.setImageResource(R.drawable.hm_fast_yy_big);

		playBurstAnim(bigImage, 1.5f, 1.5f);

	}

	/**
	 * release runs before each play, the same pair of calls stopVoice makes, and then the raw
	 * resource plays, looping when loop is true.
	 */
	public void playVoice(int raw, boolean loop) {
		SoundManager.getInstance().attach(mContext);
		SoundManager.getInstance().release();
		SoundManager.getInstance().playRawSound(raw, loop);
	}

	/**
	 * Lists reserveXbList; the item and cancel listeners get this activity and the dialog so they
	 * can update the selection and close the dialog.
	 */
	public void showXinChoseDialog(Activity ctx, Handler mHandler) {
		final Dialog selDialog = new Dialog(ctx, R.style.CommonDialogStyle);
		View view = View.inflate(ctx, R.layout.hm_dialog_mid_xindou_chose,
				null);
		selDialog.setContentView(view);
		selDialog.setCanceledOnTouchOutside(true);
		selDialog.setCancelable(true);
		selDialog.show();
		selDialog.setOnCancelListener(new QuickYYDialogCancelListener(this,
				selDialog));

		ListView listView = (ListView) view
				.findViewById(R.id.hm_user_xin_lv);
		listView.setAdapter(new QuickYYAdapter(this,
				reserveXbList));
		listView.setOnItemClickListener(new QuickYYItemClickListener(this,
				selDialog));
	}

	/**
	 * Confirm dialog shown for the 831 failure: the text comes from the server, cancel closes it,
	 * and OK goes to the account listener.
	 */
	public void showOnlineDialog(Activity ctx, Handler mHandler, String content) {
		final Dialog selDialog = new Dialog(ctx, R.style.CommonDialogStyle);
		View view = View.inflate(ctx, R.layout.hm_dialog_mid_yy_confirm_online,
				null);
		selDialog.setContentView(view);
		selDialog.setCanceledOnTouchOutside(true);
		selDialog.setCancelable(true);
		selDialog.show();
		selDialog.setOnCancelListener(new QuickYYCancelDialogListener(this,
				selDialog));
		TextView promt_th = (TextView) view.findViewById(R.id.promt_th);
		promt_th.setText(content);
		TextView tv_good = (TextView) view.findViewById(R.id.tv_good);
		tv_good.setBackgroundResource(R.drawable.hm_is_need_recharge);
		Button mCancelButton = (Button) view.findViewById(R.id.cancel_btn);
		Button okButton = (Button) view.findViewById(R.id.ok_btn);
		okButton.setText(getString(R.string.hm_yy_online_yypayxinbi_fail_Recharge));
		mCancelButton.setOnClickListener(new QuickYYCloseClickListener(this,
				selDialog));
		okButton.setOnClickListener(new QuickYYAccountClickListener(this,
				selDialog, ctx));
	}

	// 连元
	public void playBurstAnim(ImageView image, float sx, float sy) {

		bigAnim = new AnimationSet(true);
		ScaleAnimation scaleAnimation = new ScaleAnimation(0, sx, 0, sy,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		scaleAnimation.setDuration(2500);

		bigAnim.addAnimation(scaleAnimation);

		TranslateAnimation translateAnim = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, -1.0f);
		translateAnim.setDuration(2500);
		bigAnim.addAnimation(translateAnim);

		// 渐变
		AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0f);
		alphaAnimation.setDuration(2500);
		bigAnim.addAnimation(alphaAnimation);

		image.startAnimation(bigAnim);

		bigAnim.setAnimationListener(new QuickYYImageAnimationListener(
				this, image));

	}

	/**
	 * Shared by a new submit and a resumed reservation: it switches to stage 2, starts the
	 * floating scene and shows the current count once.
	 */
	public void enterGoingState() {
		stage = 2;
		updateStageUi();
		startTranslateAnim();
		updateCountText();
	}

	/**
	 * Non-cancelable dialog with only OK visible; OK hands the dialog to a finish listener. The
	 * hidden cancel button still gets a dismiss listener.
	 */
	public void showStopDialog(Activity ctx, Handler mHandler, String content) {
		final Dialog selDialog = new Dialog(ctx, R.style.CommonDialogStyle);
		View view = View.inflate(ctx, R.layout.hm_dialog_mid_yy_stop, null);
		selDialog.setContentView(view);
		selDialog.setCancelable(false);
		selDialog.show();
		TextView promt_th = (TextView) view.findViewById(R.id.promt_th);
		promt_th.setText(content);
		TextView tv_good = (TextView) view.findViewById(R.id.tv_good);
		tv_good.setBackgroundResource(R.drawable.hm_is_need_recharge);
		Button mCancelButton = (Button) view.findViewById(R.id.cancel_btn);
		mCancelButton.setVisibility(View.GONE);
		Button okButton = (Button) view.findViewById(R.id.ok_btn);

		mCancelButton.setOnClickListener(new QuickYYDialogDismissListener(
				this, selDialog));
		okButton.setOnClickListener(new QuickYYFinishClickListener(this,
				selDialog));
	}

	public void stopVoice() {
		SoundManager.getInstance().attach(mContext);
		SoundManager.getInstance().release();
	}

	/**
	 * Redraws the screen for the current stage. Stage 1 clears everything and enables submit.
	 * Stage 2 locks the buttons, resets the count text to 0 and loops the going sound. Stage 3
	 * stops the avatar loop, fills the server info, plays the success sound once and posts 810.
	 */
	public void updateStageUi() {
		if (stage == 1) {

			clearAnimations();
			stopVoice();
			quickYyLayout.setBackgroundResource(R.drawable.hm_q_yy_bg1);
			submitLayout.setBackgroundResource(R.drawable.hm_btn_quickyy_select);
			submitText.setText(getResources().getString(R.string.hm_q_yy_title));
			submitText.setTextColor(getResources().getColor(R.color.hm_white_best));
			submitLayout.setClickable(true);
			submitText.setClickable(true);
			feeLayout.setClickable(true);

			dotImage.setVisibility(View.VISIBLE);
			dotImage.setImageResource(R.drawable.hm_fast_yy_look);
			
			// The count text is reset here; the 850 loop rewrites it as showCount rises.
			contactLayout.setVisibility(View.GONE);
			goingLayout.setVisibility(View.VISIBLE);
			infoText.setVisibility(View.VISIBLE);
			

		}

		else if (stage == 2) {
			dotImage.setVisibility(View.VISIBLE);
			contactLayout.setVisibility(View.GONE);
			quickYyLayout.setBackgroundResource(R.drawable.hm_q_yy_bg2);
			submitLayout.setBackgroundResource(R.color.hm_white_best);
			submitText.setText(getResources().getString(
					R.string.hm_q_yy_title_going));
			submitText.setTextColor(getResources().getColor(R.color.hm_main_color_new));
			feeText.setText("已经预约0人");

			submitLayout.setClickable(false);
			submitText.setClickable(false);
			feeLayout.setClickable(false);
			feeLayout.setFocusable(false);
			feeText.setClickable(false);
			feeText.setFocusable(false);

			infoText.setText("已经预约的人数");
			infoText.setVisibility(View.INVISIBLE);

			playVoice(com.zenvetro.R.raw.hm_voice_fast_going, true);

		} else if (stage == 3) {

			clearAnimations();
			fillServeInfo();
			mBaseHandler.removeMessages(840);
			// 成功连元
			playVoice(com.zenvetro.R.raw.hm_voice_fast_suc, false);
			mBaseHandler.sendEmptyMessageDelayed(810, 500);

		}
	}

	/**
	 * Replaces the dot's static image with the frame animation and starts it; stage 1 puts the
	 * static image back.
	 */
	public void startDotAnim() {
		if (dotImage != null) {
			dotImage.setImageResource(R.anim.hm_anim_yuyue_look_dian);
			dotAnimDrawable = (AnimationDrawable) dotImage.getDrawable();
			dotAnimDrawable.start();
		}
	}

	/**
	 * Five slots laid out in three rows. For example, a 1080 x 1920 screen gives (270,240),
	 * (810,240), (540,480), (270,720) and (810,720).
	 */
	public void computePositions() {
		posX[0] = screenWidth / 4;
		posY[0] = screenHeight / 8;

		posX[1] = screenWidth * 3 / 4;
		posY[1] = screenHeight / 8;

		posX[2] = screenWidth / 2;
		posY[2] = screenHeight / 4;

		posX[3] = screenWidth / 4;
		posY[3] = screenHeight * 3 / 8;

		posX[4] = screenWidth * 3 / 4;
		posY[4] = screenHeight * 3 / 8;

	}

	/**
	 * Places the avatar at the next slot and shows the next joined user's icon with a 2500 ms grow
	 * and fade-in. When every user has been shown, this tick hides the avatar and userIndex starts
	 * again at 0. With two users, ticks show user 0, user 1, nothing, user 0, and so on.
	 */
	public void showNextUser() {
		LayoutParams layoutParams = new LayoutParams(
				AppUtil.dip2px(mContext, 90),
				AppUtil.dip2px(mContext, 90));
		// Wraps after slot 4, so only the five computed slots are ever used.
		if (picIndex > 4) {
			picIndex = 0;
		}
		layoutParams.topMargin = posY[picIndex];
		layoutParams.leftMargin = posX[picIndex];
		AppUtil.log("yuyue", "i", "positionPic=" + picIndex);
		picIndex++;
		userAvatar.setLayoutParams(layoutParams);

		if (joinedUsers != null && joinedUsers.size() > userIndex) {
			UserBO userBO = joinedUsers.get(userIndex);
			if (StringUtils.isNotEmpty(userBO.getIcon())) {
				ImageLoader.getInstance().displayImage(userBO.getIcon(),
						userAvatar, AppUtil.getImageOptions((Context) mContext));
				userAvatar.setVisibility(View.VISIBLE);
			} else {
				// A user without an icon takes a tick but shows nothing.
				userAvatar.setVisibility(View.GONE);
			}
			userIndex++;
		} else {
			userAvatar.setVisibility(View.GONE);
			userIndex = 0;
		}
		avatarAnim = new AnimationSet(true);
		ScaleAnimation scaleAnimation = new ScaleAnimation(0, 1f, 0, 1f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		scaleAnimation.setDuration(2500);

		avatarAnim.addAnimation(scaleAnimation);

		// 渐变
		AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);
		alphaAnimation.setDuration(2500);
		avatarAnim.addAnimation(alphaAnimation);

		userAvatar.startAnimation(avatarAnim);

		avatarAnim
				.setAnimationListener(new QuickYYAnimationEndListener(this));
	}

	/**
	 * Cancels both animation sets, takes the moving and burst images off the layout and hides the
	 * avatar. The null checks let it run before any of these have been created.
	 */
	public void clearAnimations() {
		if (bigAnim != null) {
			bigAnim.cancel();
		}
		if (avatarAnim != null) {
			avatarAnim.cancel();
		}
		if (quickYyLayout != null && moveView != null) {
			DynamicTranslateView.IsRunning = false;
			quickYyLayout.removeView(moveView);
		}
		if (quickYyLayout != null && bigImage != null) {
			quickYyLayout.removeView(bigImage);
		}
		if (userAvatar != null) {
			userAvatar.setVisibility(View.GONE);
		}
	}

	/**
	 * Copies the accepting server's title, fee and user into the contact area, blanking each text
	 * that is empty; the photo is left unchanged when there is no icon.
	 */
	public void fillServeInfo() {
		if (serviceHome != null) {
			if (StringUtils.isNotEmpty(serviceHome.getTitle())) {
				userSayText.setText(serviceHome.getTitle());
			} else {
				userSayText.setText("");
			}
			if (StringUtils.isNotEmpty(serviceHome.getFee())) {
				userXinText.setText("你本次消耗" + serviceHome.getFee()
						+ getString(R.string.hm_danwei));
			} else {
				userXinText.setText("");
			}
			if (serviceHome.getUser() != null) {
				if (StringUtils.isNotEmpty(serviceHome.getUser().getNickname())) {
					userNickname.setText(serviceHome.getUser().getNickname());
				} else {
					userNickname.setText("");
				}
				if (StringUtils.isNotEmpty(serviceHome.getUser().getIcon())) {
					ImageLoader.getInstance().displayImage(
							serviceHome.getUser().getIcon(), userPhoto,
							AppUtil.getImageOptions((Context) mContext));
				}
			}
		}

	}
	
	/**
	 * Handles a quick-reserve command message: the status JSON is parsed into OneOrderBO, messages
	 * for another reservation are dropped, the sent count and user list grow, and an accepted or
	 * stopped status changes the stage. Any exception is printed and the message is dropped.
	 */
	private void handleCmdMessage(EMMessage message) {
		String action;
		try {
			CmdMessageBody cmdMsgBody = (CmdMessageBody) message.getBody();
			action = cmdMsgBody.action;
			AppUtil.log("yuyue", "i",
					"aaa==" + cmdMsgBody);

			if (StringUtils.isNotEmpty(action) && ParamKey2.ActionQuickReserve.getKey().equals(action)) {
				OneOrderBO oneOrderBO = JSONObject.parseObject(
						message.getStringAttribute(ParamKey2.ActionQuickReserve_ReserveStatus.getKey()),
						new OneOrderTypeReference(this));
				if (oneOrderBO != null) {
					AppUtil.log("yuyue", "i",
							"OneOrderBO ==" + oneOrderBO.toString());

					// A message without a reserve id is always accepted.
					if (StringUtils.isNotEmpty(oneOrderBO.getReserveId())
							&& currentReserve != null
							&& !oneOrderBO.getReserveId().equals(
									currentReserve.getReserveId())) {
						return;
					}

					orderBoList.add(oneOrderBO);
					if (StringUtils.isNotEmpty(oneOrderBO.getSentNum() + "")) {
						// The first batch adds sentNum times a random factor from 1 to 10 and
						// starts the count loop after 800 ms. For example, sentNum 3 with factor 4
						// adds 12. Later batches add sentNum as sent.
						if (firstBatch) {
							int temp = new Random().nextInt(10) + 1;
							sentCount += oneOrderBO.getSentNum() * temp;
							mBaseHandler.removeMessages(850);
							mBaseHandler.sendEmptyMessageDelayed(850, 800);
						} else {
							sentCount += oneOrderBO.getSentNum();
						}

					}
					if (oneOrderBO.getUsers() != null) {
						joinedUsers.addAll(oneOrderBO.getUsers());

						// The first batch with users starts the avatar loop at once; firstBatch
						// then turns false even if no sent number came with it.
						if (firstBatch) {
							mBaseHandler.removeMessages(840);
							mBaseHandler.sendEmptyMessage(840);
						}
						firstBatch = false;

					}
					if (StringUtils.isNotEmpty(oneOrderBO.getStatus())) {
						// Accepted only counts when server details are present. Stage 3 is drawn
						// through 851 after 800 ms, and the count loop is stopped first.
						if (oneOrderBO.getServe() != null
								&& oneOrderBO.getStatus().equals(
										ReservationStatus.accepted.getValue())) {
							serviceHome = oneOrderBO.getServe();
							stage = 3;
							mBaseHandler.removeMessages(850);
							mBaseHandler.removeMessages(851);
							mBaseHandler.sendEmptyMessageDelayed(851, 800);
						}
						if (oneOrderBO.getStatus().equals(
								ReservationStatus.stopped.getValue())) {
							AppUtil.log("yuyue",
									"i",
									"stopped stoppedstoppedstopped");

							// Stopping both loops before 841 keeps them from redrawing after the
							// scene is cleared; 852 then shows the stop dialog.
							mBaseHandler.removeMessages(850);
							mBaseHandler.removeMessages(840);
							mBaseHandler.sendEmptyMessage(841);
							mBaseHandler.sendEmptyMessage(852);

						}
					}

				}
			}

		} catch (Exception e) {
			try {
				e.printStackTrace();
			} catch (Exception e1) {
			}
		}
	}

	/**
	 * Reverse of the show animation: shrinks and fades the avatar over 1800 ms, and its end
	 * listener takes over from there.
	 */
	public void hideUserPic() {
		avatarAnim = new AnimationSet(true);

		ScaleAnimation scaleAnimation = new ScaleAnimation(1f, 0, 1f, 0,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		scaleAnimation.setDuration(1800);

		avatarAnim.addAnimation(scaleAnimation);

		AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0f);
		alphaAnimation.setDuration(1800);
		avatarAnim.addAnimation(alphaAnimation);

		userAvatar.startAnimation(avatarAnim);

		avatarAnim
				.setAnimationListener(new QuickYYHideAnimationListener(this));
	}

	/**
	 * Resumes an existing sent reservation: the avatar loop starts at once, the count loop after
	 * 800 ms, and firstBatch is cleared so later command messages add their sent numbers without
	 * the random factor.
	 */
	public void onSentReceived() {
		enterGoingState();

		mBaseHandler.removeMessages(840);
		mBaseHandler.sendEmptyMessageDelayed(840, 0);

		mBaseHandler.removeMessages(850);
		mBaseHandler.sendEmptyMessageDelayed(850, 800);

		firstBatch = false;

	}

	/**
	 * Advances the shown count by at most one per call, and only while it is not above sentCount.
	 * With sentCount 3, calls 4000 ms apart show 1, 2 and 3; after that nothing changes until more
	 * arrives. The first shown value also changes the info text and locks the fee area.
	 */
	public void updateCountText() {
		AppUtil.log("taggg", "i", "sentNumAll==" + sentCount + " nubmer="
				+ showCount + " isfirstShowNmber=" + firstShow);

		if (sentCount >= showCount) {
			if (firstShow) {
				infoText.setText("已经预约的人数");
				feeText.setText("已经预约" + showCount + "人");

				Drawable nav_up = getResources().getDrawable(
						R.drawable.hm_q_yy_pointright);
				nav_up.setBounds(0, 0, nav_up.getMinimumWidth(),
						nav_up.getMinimumHeight());
				feeText.setCompoundDrawables(null, null, null, null);

				feeText.setClickable(false);
				feeLayout.setClickable(false);

				firstShow = false;
			} else {
				feeText.setText("已经预约" + showCount + "人");
			}

			showCount++;
		}

	}

	@Override
	public void onClick(View v) {

		// Ignores rapid repeat taps so a double tap cannot submit twice.
		if (AppUtil.isFastDoubleClick()) {
			return;
		}

		switch (v.getId()) {

		case R.id.layout_submit:
		case R.id.tv_submit:
			submitReserve();

			// Counters and indexes are reset for the new reservation. currentReserve is cleared,
			// so command messages pass the id filter until the response sets it again.
			firstShow = true;
			firstBatch = true;
			showCount = 1;
			userIndex = 0;
			picIndex = 0;
			sentCount = 0;
			currentReserve = null;
			break;
		case R.id.tv_fee:
		case R.id.fee_layout:
			showXinChoseDialog(mContext, null);
			break;
		// Opens a chat with the server's chat user id when there is one, or shows a toast when
		// there is no server user. Every case in this branch stops the sound and finishes.
		case R.id.layout_submit_contact:
			if (serviceHome != null && serviceHome.getUser() != null) {
				if (StringUtils.isNotEmpty(serviceHome.getUser().getHXUserId())) {
					Intent intent = new Intent(mContext, ChatActivity.class);
					// it is single chat
					intent.putExtra("isoneyy", true);
					intent.putExtra("userId", serviceHome.getUser().getHXUserId());
					CStartActivity(mContext, intent);
					AnalyticsHelper.put(mContext, "CKey_is_back_img", Integer.valueOf(1));
				}
			} else {
				mToast.show("服务器异常");
			}
			stopVoice();
			finish();
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		AppSession.getInstance().addActivity(this);

		setContentView(R.layout.hm_activity_quick_yy);
		initBroadcastReceiver2(fastYyReceiver,
				HmAction.HM_ACTION_FAST_yy.getValue());

		initBroadcastReceiver2(freeReceiver,
				HmAction.HM_ACTION_FAST_yy_free.getValue());

		initViews();
		requestFreeStatus();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops loops and animations and unregisters both receivers; the static running flag is
		// cleared again in case no view was removed.
		resetState();
		unregisterCBroadcast2(fastYyReceiver);
		unregisterCBroadcast2(freeReceiver);
		DynamicTranslateView.IsRunning = false;
	}

	@Override
	public void onEvent(EMNotifierEvent event) {
		switch (event.getEvent()) {
		case EventNewCMDMessage: {
			EMMessage cmdmessage = (EMMessage) event.getData();
			if (!leaving) {
				handleCmdMessage(cmdmessage);
			}
			break;
		}

		default:
			break;
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent arg1) {
		// Same exit path as the left nav button: it hands on the reserve id, resets and finishes.
		// The event is still passed to the superclass afterwards.
		if (arg1.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			if (currentReserve != null
					&& StringUtils.isNotEmpty(currentReserve.getReserveId())) {
				MainFragmentActivity.reserveId = currentReserve.getReserveId();
			}
			resetState();
			leaving = true;
			finish();
		}
		return super.onKeyDown(keyCode, arg1);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		((DemoHXSDKHelper) DemoHXSDKHelper.getInstance())
				.pushActivity(this);
		// Command messages are listened for only between onResume and onStop, so updates sent
		// while the screen is hidden are missed.
		EMChatManager.getInstance().registerEventListener(this,
				new EMNotifierEvent.Event[] { Event.EventNewCMDMessage });
	}

	@Override
	protected void onStop() {
		super.onStop();
		EMChatManager.getInstance().unregisterEventListener(this);
		((DemoHXSDKHelper) DemoHXSDKHelper.getInstance()).popActivity(this);
	}
}
