/*
 * Collects a new account's avatar, nickname, sex and age, and submits them together with the phone
 * number and password that an earlier step stored through AnalyticsHelper. Clicks and dialog
 * choices post messages to mBaseHandler, and handleBaseMessage updates the views and writes each
 * choice back to the same store, so submitInfo reads the sex and icon from there. A cropped avatar
 * arrives as a broadcast carrying a file path, and uploadPicture sends it to the server; in the
 * test-host branch the reply is posted as message 901, which showAvatar uses to display and store
 * the picture URL. Submitting registers a receiver for the register action, and a successful reply
 * saves the returned token and opens RegisterActivity.
 */
package com.zenvetro.hm.activity.register;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvetro.R;
import com.zenvetro.V100.ApiMethod;
import com.zenvetro.V100.PhotoAction;
import com.zenvetro.V100.AgeBound;
import com.zenvetro.V100.RegisterRequest;
import com.zenvetro.V100.SysCodeRequest;
import com.zenvetro.V100.RegisterApi;
import com.zenvetro.V100.HmAction;
import com.zenvetro.V100.ParamKey2;
import com.zenvetro.V100.AppUtil;
import com.zenvetro.V100.ResultCode;
import com.zenvetro.V100.AgeRange;
import com.zenvetro.V100.NetworkConfig;
import com.zenvetro.V100.RequestCode;
import com.zenvetro.V100.GenderFilter;
import com.zenvetro.V100.AnalyticsHelper;
import com.zenvetro.V100.AppSession;
import com.zenvetro.V100.AvatarPicker;
import com.zenvetro.common.widgets.CCustomToast;
import com.zenvetro.V100.RegisterUserInfoCancelListener;
import com.zenvetro.V100.ExitCancelListener;
import com.zenvetro.V100.PictureUploadCallback;
import com.zenvetro.V100.DialogCancelListener;
import com.zenvetro.V100.BoySelectListener;
import com.zenvetro.V100.GirlSelectListener;
import com.zenvetro.V100.DialogCancelClickListener;
import com.zenvetro.V100.AgeItemClickListener;
import com.zenvetro.V100.NicknameFocusListener;
import com.zenvetro.V100.NicknameTextWatcher;
import com.zenvetro.V100.AgeAdapter;
import com.zenvetro.V100.StringUtils;
import com.zenvetro.common.activity.CBaseActivity;
import com.zenvetro.hm.activity.CBrowserActivity;
import com.zenvetro.hm.model.ResponseVO;
import com.zenvetro.hm.model.bean.CValidCodeBean;
import com.zenvetro.hm.model.bean.UserAgeBean;
import com.zenvetro.hm.model.myself.PhotoBO;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CompleteUserInfoActivity extends CBaseActivity implements View.OnClickListener {

	private final char		eAcute				= 'É';
	private final char		eGrave				= 'È';
	private final char		oBreveUpper			= 'Ŏ';
	private final char		oBreveLower			= 'ŏ';
	private final char		greekDialytikaTonos	= '΅';

	private LinearLayout	userIconLayout;
	private ImageView		userIcon;
	private TextView		userIconTip;
	/**
	 * The tag on sexLayoutLine holds the selected sex code, set in case 334 of handleBaseMessage
	 * and read by submitInfo as the check that a sex was chosen.
	 */
	private View			nicknameLine, sexLayoutLine;
	private EditText		nicknameEdit;							// 昵称输入框
	private TextView		boySexView, girlSexView, ageView;		// 性别、年龄选择
	private ImageView		nicknameDeleteButton;							// 昵称删除按钮
	private TextView		messageText;

	private Button			submitButton;							// 提交按钮

	private TextView		serverView;								// 服务条款

	/**
	 * Both are read once in initViews from the stored register values and default to the empty
	 * string when nothing was stored.
	 */
	private String			mobilePhone			= null;				// 手机号
	private String			password			= null;				// 密码

	/**
	 * Null whenever no picture receiver is registered, so unregisterPicReceiver can be called
	 * repeatedly without unregistering twice.
	 */
	private CompleteUserInfoActivity.ThisBroadcastReceiver_pic	picReceiver;

	private boolean			pending				= false;

	/**
	 * These static accessors hand out the activity's private views, toast, progress dialog,
	 * handler and context, so code outside the class can reach them given only an instance.
	 */
	public static View getNicknameLine(CompleteUserInfoActivity activity) {
		return activity.nicknameLine;
	}

	public static void showProgress(CompleteUserInfoActivity activity, String message) {
		activity.loadProgressDialog(message);
	}

	public static EditText getNicknameEdit(CompleteUserInfoActivity activity) {
		return activity.nicknameEdit;
	}

	public static ImageView getNicknameDeleteButton(CompleteUserInfoActivity activity) {
		return activity.nicknameDeleteButton;
	}

	public static CCustomToast getToast(CompleteUserInfoActivity activity) {
		return activity.mToast;
	}

	public static void hideProgress(CompleteUserInfoActivity activity) {
		activity.dismissProgressDialog();
	}

	public static Handler getBaseHandler(CompleteUserInfoActivity activity) {
		return activity.mBaseHandler;
	}

	public static Activity getActivityContext(CompleteUserInfoActivity activity) {
		return activity.mContext;
	}

	/**
	 * The title bar's back button asks before leaving, as the Back key does in onKeyDown.
	 */
	protected void HandleLeftNavBtn() {
		showExitDialog();
	}

	/**
	 * The title bar's right button runs the same checks and submission as the submit button.
	 */
	protected void HandleRightNavBtn() {
		submitInfo();
	}

	// 提交数据通话服务器
	private void startRegister(String validCode, String icon, String nickname, String sex,
			String age) {
		// The receiver for the register-start action is set up before the request is sent, so the
		// reply broadcast reaches handleCBroadcast, which turns it into message 200 or 201.
		loadProgressDialog(getString(R.string.hm_request_title));
		String broadcastAction = HmAction.VS_ACTION_RegisterStart.getAction();
		initBroadcastReceiver(broadcastAction);
		RegisterRequest req = new RegisterRequest(mContext);
		req
				.register(broadcastAction, validCode, mobilePhone, password, icon, nickname, sex, age);

	}

	private void initViews() {
		initTitleNavBar();
		mTitleTextView.setText(R.string.hm_register_title_hint3);
		showLeftNavBtn(R.drawable.hm_d_title_back_selecter);
		showRightTxtBtn(getString(R.string.hms_next_hint));

		// String.valueOf turns whatever the store returns into a String, giving an empty string
		// when the key is missing.
		mobilePhone = String.valueOf(AnalyticsHelper.get(mContext, "user_register_mobile_phone", ""));
		password = String.valueOf(AnalyticsHelper.get(mContext, "user_register_pwd", ""));

		messageText = (TextView)findViewById(R.id.msg_tv);

		userIconLayout = (LinearLayout)findViewById(R.id.hm_user_icon_layout);
		userIcon = (ImageView)findViewById(R.id.hm_user_icon);
		userIconTip = (TextView)findViewById(R.id.hm_user_icon_td);

		nicknameEdit = (EditText)findViewById(R.id.hm_user_nickname);
		nicknameDeleteButton = (ImageView)findViewById(R.id.hm_user_nickname_del);
		nicknameLine = (View)findViewById(R.id.user_nickname_line);

		boySexView = (TextView)findViewById(R.id.user_sex_boy);
		girlSexView = (TextView)findViewById(R.id.user_sex_girl);
		sexLayoutLine = (View)findViewById(R.id.user_sex_layout_line);
		ageView = (TextView)findViewById(R.id.hm_user_age);

		submitButton = (Button)findViewById(R.id.submit_btn);

		serverView = (TextView)findViewById(R.id.register_server);

		// Tapping either the avatar layout or the image itself opens the same picker in onClick.
		userIconLayout.setOnClickListener(this);
		userIcon.setOnClickListener(this);
		nicknameEdit.addTextChangedListener(new NicknameTextWatcher(CompleteUserInfoActivity.this));
		nicknameEdit.setOnFocusChangeListener(new NicknameFocusListener(this, null));
		nicknameDeleteButton.setOnClickListener(this);
		boySexView.setOnClickListener(this);
		// The listeners must be attached before the performClick below, which posts message 334
		// with the boy code, so the drawables, the tag and the stored sex get a default value once
		// the handler runs.
		girlSexView.setOnClickListener(this);
		// 设置性别默认值
		boySexView.performClick();

		ageView.setOnClickListener(this);

		submitButton.setOnClickListener(this);
		serverView.setOnClickListener(this);

		// An icon stored on an earlier visit is shown again, and the tip and placeholder
		// background are hidden as in showAvatar.
		String icon = (String)AnalyticsHelper.get(mContext, "user_register_icon", "");
		if (StringUtils.isNotEmpty(icon)) {
			// Clearing the memory cache first makes the image load again instead of being taken
			// from memory.
			ImageLoader.getInstance().clearMemoryCache();
			ImageLoader.getInstance().displayImage(icon, userIcon,
					AppUtil.getDisplayOptions((Context)mContext));
			userIconTip.setVisibility(View.GONE);
			userIcon.setBackgroundColor(Color.TRANSPARENT);
			userIcon.setPadding(0, 0, 0, 0);
		}

	}

	private void showExitDialog() {
		showYesNoDialog(null, getResources().getString(R.string.hm_reg_dialog_msg2), getResources()
				.getString(R.string.hm_reg_dialog_goon), getString(R.string.hms_exit),
				new RegisterUserInfoCancelListener(this), new ExitCancelListener(this), null);
	}

	// 性别选择对话框
	public void showSexDialog(Activity activity, final Handler handler) {
		// The dialog is shown before its buttons are wired; each select listener receives the
		// handler, so a choice can be reported back through it.
		final Dialog dialog = new Dialog(activity, R.style.CommonDialogStyle);
		View view = View.inflate(activity, R.layout.hm_dialog_userinfo_sex, null);
		dialog.setContentView(view);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setCancelable(true);
		dialog.show();
		dialog.setOnCancelListener(new DialogCancelListener(this, dialog));

		Button nButton = (Button)view.findViewById(R.id.hm_user_sex_n);
		nButton.setText(GenderFilter.Boy.getLabel());
		Button vButton = (Button)view.findViewById(R.id.hm_user_sex_v);
		vButton.setText(GenderFilter.Girl.getLabel());
		Button cancelButton = (Button)view.findViewById(R.id.vs_cannel_btn);

		nButton.setOnClickListener(new BoySelectListener(this, dialog, handler));
		vButton.setOnClickListener(new GirlSelectListener(this, dialog, handler));
		cancelButton.setOnClickListener(new DialogCancelClickListener(this, dialog));
	}

	// 年龄选择对话框
	public void showAgeDialog(Activity activity, final Handler handler) {
		final Dialog dialog = new Dialog(activity, R.style.CommonDialogStyle);
		View view = View.inflate(activity, R.layout.hm_dialog_userinfo_age, null);
		dialog.setContentView(view);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setCancelable(true);
		dialog.show();
		dialog.setOnCancelListener(new DialogCancelListener(this, dialog));

		ListView ageListView = (ListView)view.findViewById(R.id.hm_user_age_lv);

		Button cancelButton = (Button)view.findViewById(R.id.vs_cannel_btn);
		List<UserAgeBean> items = new ArrayList<UserAgeBean>();
		// Both bounds are included, and each bean's code is the bare number while its label adds
		// the hm_user_age_tv suffix; for i = 18 the code is "18" and the label is "18" followed by
		// that suffix.
		for ( int i = AgeBound.Start.getValue(); i <= AgeBound.End.getValue(); i++ ) {
			UserAgeBean bean = new UserAgeBean();
			bean.code = String.valueOf(i);
			bean.label = String.valueOf(i) + activity.getString(R.string.hm_user_age_tv);
			items.add(bean);
		}

		ageListView.setAdapter(new AgeAdapter(activity, items));
		// The chosen item is reported through the handler, which updates the view and preferences
		// in case 702.
		ageListView.setOnItemClickListener(new AgeItemClickListener(this, dialog, handler));
		cancelButton.setOnClickListener(new DialogCancelClickListener(this, dialog));
	}

	private void submitInfo() {
		// A second tap that arrives too soon after the first is ignored, so one click cannot send
		// two register requests.
		if (AppUtil.isFastDoubleClick()) {
			return;
		} else {
			// Spaces are removed before the length checks, so "Ann Lee" becomes "AnnLee" with
			// length 6 and is accepted; only lengths from 2 to 10 inclusive pass.
			String nickname = (String.valueOf(nicknameEdit.getText())).replaceAll(" ", "");
			String sex = String.valueOf(sexLayoutLine.getTag());
			String age = String.valueOf(ageView.getText());
			if (!StringUtils.isNotEmpty(nickname)) {
				mToast.show(getString(R.string.hm_user_nickname_nodata));
			} else if (nickname.length() > 10) {
				// The "#" in the message text is replaced by the limit, 10 here and 2 in the next
				// branch.
				mToast.show(getString(R.string.hm_user_nickname_isover16).replace("#",
						new StringBuilder(
								String.valueOf(10)).toString()));
			} else if (nickname.length() < 2) {
				mToast.show(getString(R.string.hm_user_nickname_isless2).replace("#",
						new StringBuilder(
								String.valueOf(2)).toString()));
			} else if (!StringUtils.isNotEmpty(sex)) {
				mToast.show(getString(R.string.hm_user_sex_nodate));
			} else {
				// The nickname is stored before the icon check, so it is kept even when the
				// submission stops for a missing avatar.
				AnalyticsHelper.put(mContext, "user_register_nickname", nickname);
				// The sex is read again from the store written in case 334 rather than taken from
				// the tag, and the age sent is the label text shown in ageView, not the code
				// stored under user_register_age.
				sex = String.valueOf(AnalyticsHelper.get(mContext, "user_register_sex", ""));
				String icon = String.valueOf(AnalyticsHelper.get(mContext, "user_register_icon", ""));
				if (!StringUtils.isNotEmpty(icon)) {
					mToast.show(getString(R.string.hm_user_icon_nodata));
				}
				else {
					// An empty string is passed as the valid code.
					startRegister("", icon, nickname, sex, age);

				}
			}
		}
	}

	// Part of BroadCast
	protected void handleCBroadcast(Context context, Intent intent) {
		super.handleCBroadcast(context, intent);
		// The payload is read from the MSG extra: for the register action it is the server reply,
		// and for the crop action it is the image file path.
		String data = intent.getStringExtra(ParamKey2.MSG.getKey());
		String action = intent.getAction();
		Message msg = mBaseHandler.obtainMessage();
		Bundle bundle = new Bundle();

		// For the picture action the message is still sent with what left at 0; it matches no case
		// in handleBaseMessage but still closes the progress dialog.
		if (HmAction.VS_ACTION_RegisterStart.getAction().equals(action)) {
			ResponseVO<CValidCodeBean> vo = new ResponseVO<CValidCodeBean>();
			RegisterApi parser = new RegisterApi(context);
			vo = parser.fetchValidCode(data);
			// On success the whole response goes to case 201 as msg.obj; any other status sends
			// the server's message text to case 200 to be shown as a toast.
			if (vo != null && vo.getStatus() == ResultCode.Success.getCode()) {
				msg.what = 201;
				msg.obj = vo;
			} else {
				msg.what = 200;
				bundle.putString("msg", vo.getMsg());
			}
		} else if (HmAction.HM_ACTION_PicCutFinish_Pic_Info_Logo.getAction().equals(action)) {
			if (StringUtils.isNotEmpty(data)) {
				uploadPicture(data);
			}
		}

		msg.setData(bundle);
		mBaseHandler.sendMessage(msg);
	}

	// Part of handle message
	protected void handleBaseMessage(Message msg) {
		super.handleBaseMessage(msg);
		// The progress dialog is closed for every message, including the sex and age selections.
		dismissProgressDialog();

		switch (msg.what) {
		case 200:
			// toast
			String errMsg = msg.getData().getString("msg");
			mToast.show(errMsg);
			break;
		case 201: {
			ResponseVO<CValidCodeBean> vo = (ResponseVO<CValidCodeBean>)msg.obj;
			// Without a token in the response, the toast reports failure and the user stays on
			// this screen.
			if (vo != null && vo.getData() != null && vo.getData().getToken() != null) {
				AnalyticsHelper.put(mContext, "verify_token", vo.getData()
						.getToken());
			} else {
				mToast.show(getString(R.string.hm_fail));
				return;
			}

			// The token is stored before RegisterActivity starts, and this activity finishes so
			// the user does not return to it.
			CStartActivity(this, new Intent(mContext, RegisterActivity.class));
			finish();
		}
			break;
		case 334:
			// 选择了性别
			String code = msg.getData().getString(ParamKey2.Sex_Code.getKey());

			Drawable db = null;
			// Any code other than the boy code is treated as the girl choice.
			if (GenderFilter.Boy.getCode().equals(code)) {
				db = (mContext.getResources()).getDrawable(R.drawable.hm_regist_boy_select);
				// setCompoundDrawables draws using the drawable's own bounds, so they are set here
				// from the minimum size; without this the icon would have no size.
				db.setBounds(0, 0, db.getMinimumWidth(), db.getMinimumHeight());
				boySexView.setCompoundDrawables(db, null, null, null);

				db = (mContext.getResources()).getDrawable(R.drawable.hm_regist_girl_normal);
				db.setBounds(0, 0, db.getMinimumWidth(), db.getMinimumHeight());
				girlSexView.setCompoundDrawables(db, null, null, null);
			} else {
				db = (mContext.getResources()).getDrawable(R.drawable.hm_regist_boy_normal);
				db.setBounds(0, 0, db.getMinimumWidth(), db.getMinimumHeight());
				boySexView.setCompoundDrawables(db, null, null, null);

				db = (mContext.getResources()).getDrawable(R.drawable.hm_regist_girl_select);
				db.setBounds(0, 0, db.getMinimumWidth(), db.getMinimumHeight());
				girlSexView.setCompoundDrawables(db, null, null, null);
			}
			AnalyticsHelper.put(mContext, "user_register_sex", code);

			// The tag is what submitInfo checks; the code stored just above is what it actually
			// sends.
			sexLayoutLine.setTag(code);
			break;
		case 702:
			// 选择了年龄
			ageView.setText(msg.getData().getString(ParamKey2.Age_Label.getKey()));
			AnalyticsHelper.put(mContext, "user_register_age", msg.getData().getString(ParamKey2.Age_Code.getKey()));
			break;
		case 901:
			String vsData = msg.getData().getString("msg");
			showAvatar(vsData);
			break;
		}
	}

	private void showAvatar(String vsData) {
		try {
			ResponseVO<PhotoBO> vo = new ResponseVO<PhotoBO>();
			SysCodeRequest req = new SysCodeRequest(CompleteUserInfoActivity.this);
			// Only the picture URL from the parsed reply is used; when it is missing, or any
			// exception is thrown, the avatar stays as it was.
			vo = req.uploadPhoto(vsData);
			if (vo != null && vo.getData() != null && StringUtils.isNotEmpty(vo.getData().getPicUrl())) {
				ImageLoader.getInstance().clearMemoryCache();
				ImageLoader.getInstance().displayImage(vo.getData().getPicUrl(), userIcon,
						AppUtil.getUploadDisplayOptions((Context)mContext));
				// Storing the URL is what lets submitInfo pass the avatar check and lets initViews
				// show it again later.
				AnalyticsHelper.put(mContext, "user_register_icon", vo.getData().getPicUrl());

				userIconTip.setVisibility(View.GONE);
				userIcon.setBackgroundColor(Color.TRANSPARENT);
				userIcon.setPadding(0, 0, 0, 0);
			}
		} catch (Exception e) {
		}
	}

	private void uploadPicture(String picUrl) {
		// When the session points at the test host, no upload happens; a fixed reply is posted as
		// message 901 instead. Otherwise the file at the given path is sent in a POST as the
		// "file" body part, and PictureUploadCallback receives the result.
		if (NetworkConfig.Test.getValue().equals(AppSession.getInstance().serverHost)) {
			dismissProgressDialog();
			Message msg = mBaseHandler.obtainMessage();
			Bundle bundle = new Bundle();
			msg.what = 901;
			bundle.putString("msg",
					"{\"status\":0,\"data\":{\"picUrl\":\"http://res.app.example/img/temp2/1/1.png\"} }");
			msg.setData(bundle);
			mBaseHandler.sendMessage(msg);
		} else {
			String url = ApiMethod.uploadPicture.getUrl();
			RequestParams params = new RequestParams();
			params.addBodyParameter("file", new File(picUrl));
			HttpUtils http = new HttpUtils();
			http.send(HttpRequest.HttpMethod.POST, url, params, new PictureUploadCallback(
					CompleteUserInfoActivity.this));

		}
	}

	// Part of Activity Method
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 拍照或剪切返回时
		if (PhotoAction.Photo.getValue() == requestCode || PhotoAction.Cut.getValue() == requestCode) {
			switch (resultCode) {
			case Activity.RESULT_OK:
				new AvatarPicker(mContext).handleCameraResult(this, mToast, RequestCode.Pic_Info_Logo.getCode(), data);
				break;

			case Activity.RESULT_CANCELED:
				System.out.println("！！！您取消拉！！！");
				break;
			}
		} else if (PhotoAction.Local.getValue() == requestCode) {
			switch (resultCode) {
			case Activity.RESULT_OK:
				new AvatarPicker(mContext).handleLocalResult(this, mToast, RequestCode.Pic_Info_Logo.getCode(), data);
				break;

			case Activity.RESULT_CANCELED:
				System.out.println("！！！您取消拉！！！");
				break;
			}
		}

	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.hm_user_age:
			// The age and sex dialogs get this activity's handler, so their choices come back as
			// messages 702 and 334.
			showAgeDialog(mContext, mBaseHandler);
			break;
		case R.id.hm_user_sex:
			showSexDialog(mContext, mBaseHandler);
			break;
		case R.id.user_sex_boy: {
			// Both sex views send message 334 instead of changing the views directly, so the
			// default set in initViews and a user tap follow the same path.
			Message msg = new Message();
			msg.what = 334;
			Bundle bundle = new Bundle();
			bundle.putString(ParamKey2.Sex_Code.getKey(), GenderFilter.Boy.getCode());
			bundle.putString(ParamKey2.Sex_Label.getKey(), GenderFilter.Boy.getLabel());
			msg.setData(bundle);
			mBaseHandler.sendMessage(msg);
		}
			break;
		case R.id.user_sex_girl: {
			Message msg = new Message();
			msg.what = 334;
			Bundle bundle = new Bundle();
			bundle.putString(ParamKey2.Sex_Code.getKey(), GenderFilter.Girl.getCode());
			bundle.putString(ParamKey2.Sex_Label.getKey(), GenderFilter.Girl.getLabel());
			msg.setData(bundle);
			mBaseHandler.sendMessage(msg);
		}
			break;
		case R.id.hm_user_nickname_del:
			nicknameEdit.setText("");
			break;
		case R.id.hm_user_icon_layout:
			new AvatarPicker(mContext).showPickerDialog(
					RequestCode.Pic_Info_Logo.getCode());
			break;
		case R.id.hm_user_icon:
			new AvatarPicker(mContext).showPickerDialog(
					RequestCode.Pic_Info_Logo.getCode());
			break;
		case R.id.register_server: {
			Intent intent = new Intent();
			intent.setClass(mContext, CBrowserActivity.class);
			// The terms page opens in the in-app browser at the session's protocol URL, with a
			// title taken from the string resource with its 《 and 》 brackets removed, so "《Terms》"
			// becomes "Terms".
			String url = AppSession.getInstance().protocolUrl;
			intent.putExtra(ParamKey2.BrowsweUrl.getKey(), url);
			String title = getString(R.string.hm_register_server_tv).replace("《", "").replace("》",
					"");
			intent.putExtra(ParamKey2.BrowsweTitle.getKey(), title);
			startActivity(intent);
		}
			break;
		case R.id.submit_btn: {
			submitInfo();
		}
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The exit dialog is shown, and the Back key is consumed here.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			// Consuming the key stops the default Back handling from finishing the activity; the
			// user must confirm in the dialog instead.
			showExitDialog();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		AppUtil.log("aggg", "i", "保存了onSaveInstanceState");
		// Unregistering first ensures the old receiver is released before a new one replaces
		// picReceiver, so no second copy is left registered.
		unregisterPicReceiver();
		registerPicReceiver();
	}

	private void registerPicReceiver() {
		String strAction = HmAction.HM_ACTION_PicCutFinish_Pic_Info_Logo.getAction();
		IntentFilter myIntentFilter = new IntentFilter();
		myIntentFilter.addAction(strAction);
		picReceiver = new CompleteUserInfoActivity.ThisBroadcastReceiver_pic();
		// The receiver listens only for the crop-finished action for Pic_Info_Logo, whose
		// broadcasts reach handleCBroadcast and then uploadPicture.
		mContext.registerReceiver(picReceiver, myIntentFilter);
	}

	protected void unregisterPicReceiver() {
		if (null != picReceiver) {
			mContext.unregisterReceiver(picReceiver);
			picReceiver = null;
		}
	}

	/**
	 * 照片上传广播
	 */
	public class ThisBroadcastReceiver_pic extends CBaseActivity.CBroadcastReceiver {
		/**
		 * The subclass adds nothing to the base receiver; it exists so picReceiver has its own
		 * type that can be tracked.
		 */
		protected ThisBroadcastReceiver_pic() {
			super();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The picture receiver is released when the activity is destroyed.
		unregisterPicReceiver();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The picture receiver is registered before initViews, so a crop result can be handled
		// from the moment the screen is built.
		AppSession.getInstance().addActivity(this);
		setContentView(R.layout.hm_layout_complete_userinfo);
		unregisterPicReceiver();
		registerPicReceiver();
		initViews();
	}
}
