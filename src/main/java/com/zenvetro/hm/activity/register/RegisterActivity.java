/*
 * Drives a registration screen where the user enters a phone number, password and SMS verification
 * code, then submits them to create an account. Each network call first registers a broadcast
 * receiver for its action and then fires a request helper. handleCBroadcast turns the returned
 * payload into a ResponseVO and posts a Message to mBaseHandler, and handleBaseMessage then
 * applies the result to the UI. The fields phone and countdown are shared between the request
 * methods and the handler, and the countdown message re-posts itself each second to keep the
 * resend control locked. On success the user's data is copied into AnalyticsHelper keys, the
 * temporary register keys are removed, and the main screen opens.
 */
package com.zenvetro.hm.activity.register;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.Selection;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvetro.R;
import com.zenvetro.V100.RegisterCancelListener;
import com.zenvetro.V100.RegisterStartActivityListener;
import com.zenvetro.V100.RegisterPasswordVisibilityListener;
import com.zenvetro.V100.RegisterPhoneFocusListener;
import com.zenvetro.V100.RegisterPasswordFocusListener;
import com.zenvetro.V100.RegisterVerifyFocusListener;
import com.zenvetro.V100.RegisterFirstFieldWatcher;
import com.zenvetro.V100.RegisterSecondFieldWatcher;
import com.zenvetro.V100.RegisterThirdFieldWatcher;
import com.zenvetro.V100.StringUtils;
import com.zenvetro.V100.RemoteRequest;
import com.zenvetro.V100.SysCodeRequest;
import com.zenvetro.V100.RegisterApi;
import com.zenvetro.V100.CommonService;
import com.zenvetro.V100.AccountRequest;
import com.zenvetro.V100.HmAction;
import com.zenvetro.V100.ParamKey2;
import com.zenvetro.V100.AppUtil;
import com.zenvetro.V100.ResultCode;
import com.zenvetro.V100.ZeroOneLongState;
import com.zenvetro.V100.SmsScene;
import com.zenvetro.V100.AnalyticsHelper;
import com.zenvetro.V100.AppSession;
import com.zenvetro.V100.SysCodeHelper;
import com.zenvetro.common.activity.CBaseActivity;
import com.zenvetro.hm.activity.CBrowserActivity;
import com.zenvetro.hm.activity.main.MainFragmentActivity;
import com.zenvetro.hm.model.ResponseVO;
import com.zenvetro.hm.model.bean.CValidCodeBean;
import com.zenvetro.hm.model.user.UserBO;
import com.zenvetro.hm.model.user.UserVO;

/**
 * 注册 Activity
 */
public class RegisterActivity extends CBaseActivity implements View.OnClickListener {

	/**
	 * Handler message codes read in handleBaseMessage; the char values are widened to int when
	 * compared with msg.what. msgRegisterFail is also reused for a failed verification-code
	 * request, since both cases only show a toast.
	 */
	private final char msgRegisterOk = 200;
	private final char msgRegisterFail = 201;

	private EditText phoneEdit;
	private ImageView phoneClearBtn;
	private ImageView phoneFrontIcon;
	private View phoneLine;

	private EditText pwdEdit;
	private ImageView pwdClearBtn;
	private View pwdLine;
	private ImageView pwdToggleIcon;
	/**
	 * Flipped on each call to togglePwdVisibility, which picks the input type and icon from it; it
	 * starts as true.
	 */
	boolean pwdVisible = true;

	private CheckBox showPwdCheckBox;

	private Button nextButton;
	private TextView serverLink;

	private LinearLayout resendLayout;
	private TextView resendText;
	private TextView resendTime;
	/**
	 * Posted after a successful verification-code broadcast; it starts the resend countdown.
	 */
	private final char msgCodeSent = 0x2BD;
	/**
	 * Trimmed phone number last read by submitRegister or resendVerifyCode; later reused in the
	 * code-sent toast and saved on successful registration.
	 */
	private String phone = null;
	/**
	 * Self-repeating tick that drives the resend countdown shown in resendTime.
	 */
	private final char msgCountdown = 0x14A;
	/**
	 * Seconds left before resending is allowed again; set by the code-sent branch and decremented
	 * by each countdown tick.
	 */
	private int countdown = 0;

	private EditText verifyEdit;
	private ImageView verifyClearBtn;
	private ImageView verifyFrontIcon;
	private View verifyLine;

	private String verifyCode = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		AppSession.getInstance().addActivity(this);

		setContentView(R.layout.hm_activity_register);

		initViews();
	}

	/**
	 * Must run after setContentView, because findViewById returns nothing until the layout is
	 * inflated; each field listener is handed this activity and reads its views through the static
	 * accessors below.
	 */
	private void initViews() {
		initTitleNavBar();
		mTitleTextView.setText(R.string.hm_register_title_hint);

		showLeftNavBtn(R.drawable.hm_d_title_back_select);
		// The right title button leads to the same submitRegister path as the next button.
		showRightTxtBtn(getString(R.string.hms_next_hint2));

		phoneEdit = (EditText) findViewById(R.id.register_edit);
		phoneClearBtn = (ImageView) findViewById(R.id.register_edit_del);
		phoneFrontIcon = (ImageView) findViewById(R.id.register_edit_front);
		phoneLine = findViewById(R.id.register_edit_line);

		pwdEdit = (EditText) findViewById(R.id.register_edit_pwd);
		pwdClearBtn = (ImageView) findViewById(R.id.register_edit_pwd_del);
		pwdLine = findViewById(R.id.register_edit_pwd_line);
		pwdToggleIcon = (ImageView) findViewById(R.id.register_edit_pwd_front);
		pwdToggleIcon.setOnClickListener(this);
		showPwdCheckBox = (CheckBox) findViewById(R.id.showPwdCheckBox);
		// The checkbox and the eye icon (pwdToggleIcon, handled in onClick) are two separate
		// controls that affect the password field.
		showPwdCheckBox.setOnCheckedChangeListener(new RegisterPasswordVisibilityListener(this));

		nextButton = (Button) findViewById(R.id.register_next_btn);
		serverLink = (TextView) findViewById(R.id.register_server);

		phoneEdit.addTextChangedListener(new RegisterFirstFieldWatcher(this));
		phoneEdit.setOnFocusChangeListener(new RegisterPhoneFocusListener(this, null));

		phoneClearBtn.setOnClickListener(this);

		pwdEdit.addTextChangedListener(new RegisterSecondFieldWatcher(this));
		pwdEdit.setOnFocusChangeListener(new RegisterPasswordFocusListener(this, null));

		pwdClearBtn.setOnClickListener(this);

		nextButton.setOnClickListener(this);
		serverLink.setOnClickListener(this);

		verifyEdit = (EditText) findViewById(R.id.msg_verify_edit);
		verifyClearBtn = (ImageView) findViewById(R.id.msg_verify_edit_del);
		verifyFrontIcon = (ImageView) findViewById(R.id.msg_verify_edit_front);
		verifyLine = findViewById(R.id.msg_verify_edit_line);

		resendLayout = (LinearLayout) findViewById(R.id.msg_verify_agin_layout);
		resendText = (TextView) findViewById(R.id.msg_verify_agin_tv);
		resendTime = (TextView) findViewById(R.id.msg_verify_agin_time);

		verifyEdit.addTextChangedListener(new RegisterThirdFieldWatcher(this));
		verifyEdit.setOnFocusChangeListener(new RegisterVerifyFocusListener(this, null));

		verifyClearBtn.setOnClickListener(this);

		resendLayout.setOnClickListener(this);
	}

	// 返回按钮事件处理
	@Override
	protected void HandleLeftNavBtn() {
		confirmExit();// 退出
	}

	// 右按钮事件
	@Override
	protected void HandleRightNavBtn() {
		submitRegister();
	}

	/**
	 * Validates in a fixed order; the first failed check shows a toast and focuses that field, and
	 * only when all checks pass is the verification code read and requestRegister called. Example:
	 * phone valid, password "abc12" (length 5) stops at the length check.
	 */
	private void submitRegister() {
		// Ignores taps that come too close together, so one burst of taps sends only one request.
		if (AppUtil.isFastDoubleClick()) {
			return;
		}

		// The phone is trimmed but the password is not, so spaces count toward the six-character
		// minimum.
		phone = String.valueOf(phoneEdit.getText()).trim();

		String pwd = String.valueOf(pwdEdit.getText());

		if (!StringUtils.isNotEmpty(phone)) {
			mToast.show(getString(R.string.hm_phone_nodata));
			phoneEdit.requestFocus();
		} else if (!StringUtils.isMobileNumber(phone)) {
			mToast.show(getString(R.string.hm_phone_error));
			phoneEdit.requestFocus();
		} else if (!StringUtils.isNotEmpty(pwd)) {
			mToast.show(getString(R.string.hm_pwd_nodata));
			pwdEdit.requestFocus();
		} else if (pwd.length() < 6) {
			String tip = getString(R.string.hm_pwd_is6);
			// The message template holds a "#" placeholder, which is replaced with the minimum
			// length of 6.
			tip = tip.replace("#", String.valueOf(6));
			mToast.show(tip);
			pwdEdit.requestFocus();
		}

		else {

			verifyCode = String.valueOf(verifyEdit.getText()).trim();
			if (!StringUtils.isNotEmpty(verifyCode)) {
				mToast.show(getString(R.string.hm_msg_verify_code_nodata));
			} else {
				// The stored verify_token defaults to "" and is passed through unchanged.
				String verifyToken = (String) AnalyticsHelper.get(mContext, "verify_token", "");
				requestRegister(phone, pwd, verifyCode, verifyToken);
			}

		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.register_edit_del:
			phoneEdit.setText("");
			break;

		// This layout is disabled while the countdown runs, so clicks only arrive here once
		// resending is allowed.
		case R.id.msg_verify_agin_layout:
			resendVerifyCode();
			break;

		case R.id.msg_verify_edit_del:
			verifyEdit.setText("");
			break;

		case R.id.register_next_btn:
			submitRegister();
			break;

		case R.id.register_server:
			Intent intent = new Intent();
			intent.setClass(mContext, CBrowserActivity.class);
			String serverUrl = AppSession.getInstance().protocolUrl;
			RemoteRequest rr = new RemoteRequest(mContext);
			// Appends the common request parameters as a query string to the protocol URL before
			// it is opened in the in-app browser.
			serverUrl += rr.buildQueryUrl(rr.getCommonParams());
			intent.putExtra(ParamKey2.BrowsweUrl.getKey(), serverUrl);

			String titleName = getString(R.string.hm_register_server_tv);
			// Strips the 《 and 》 brackets from the link label so the browser title shows the bare
			// name.
			titleName = titleName.replace("《", "").replace("》", "");
			intent.putExtra(ParamKey2.BrowsweTitle.getKey(), titleName);
			startActivity(intent);
			break;

		case R.id.register_edit_pwd_del:
			pwdEdit.setText("");
			break;

		case R.id.register_edit_pwd_front:
			togglePwdVisibility();
			break;

		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the back key, so leaving the screen always goes through the
		// confirmation dialog.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			confirmExit();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	private void confirmExit() {

		String contentText = getResources().getString(R.string.hm_reg_dialog_msg2);
		String goonText = getResources().getString(R.string.hm_reg_dialog_goon);
		String exitText = getString(R.string.hms_exit);
		showYesNoDialog(null, contentText, goonText, exitText, new RegisterCancelListener(this),
				new RegisterStartActivityListener(this), null);

	}

	@Override
	protected void handleBaseMessage(Message msg) {
		super.handleBaseMessage(msg);
		dismissProgressDialog();
		Bundle data = msg.getData();
		String errorInfo = data.getString(ParamKey2.MSG.getKey());
		switch (msg.what) {
		case msgRegisterFail:
			mToast.show(errorInfo);
			break;

		case msgRegisterOk:
			// msg.obj is set to a ResponseVO<UserVO> only in the register-success branch of
			// handleCBroadcast, so this cast matches.
			onRegisterSuccess((ResponseVO<UserVO>) msg.obj);
			break;

		case msgCodeSent:
			ResponseVO<CValidCodeBean> responseVO = (ResponseVO<CValidCodeBean>) msg.obj;
			if (null != responseVO.getData()) {
				mToast.show(getString(R.string.hm_app_name)
						+ getString(R.string.hm_msg_verify_hint1)
						+ Html.fromHtml("<B>" + phone + "</B>"));
				// An expire_time of 0 falls back to a 60-second countdown; otherwise the server's
				// value is used. Example: 0 gives countdown 60, so the first tick shows "59s".
				if (null == String.valueOf(responseVO.getData().getExpire_time())
						|| 0 == responseVO.getData().getExpire_time()) {
					countdown = 60;// 60s
					mBaseHandler.sendEmptyMessage(msgCountdown);
				} else {
					countdown = responseVO.getData().getExpire_time();
					mBaseHandler.sendEmptyMessage(msgCountdown);
				}
			} else {
				// Even when the response carries no data, a 60-second countdown still starts and
				// the resend control is locked.
				mToast.show(getString(R.string.hm_fail));
				countdown = 60;// 60s
				mBaseHandler.sendEmptyMessage(msgCountdown);
			}
			break;

		case msgCountdown:
			// While more than one second remains, each tick decrements, shows the value, keeps the
			// layout disabled and re-posts itself after 1000 ms. Starting from 60, the first tick
			// runs at once and shows "59s", and the tick after "1s" re-enables resending.
			if (countdown > 1) {
				countdown--;
				resendLayout.setBackgroundColor(0);
				resendLayout.setEnabled(false);
				resendTime.setTextColor(getResources().getColor(R.color.hm_main_color));
				resendTime.setText(countdown + "s");
				resendTime.setVisibility(View.VISIBLE);
				resendText.setTextColor(getResources().getColor(R.color.hm_gray_best));
				mBaseHandler.sendEmptyMessageDelayed(msgCountdown, 1000);
			} else {
				// Restores the clickable background, re-enables resend and hides the timer.
				resendLayout.setBackgroundResource(R.drawable.hm_btn_verify_select);
				resendLayout.setEnabled(true);
				resendTime.setVisibility(View.GONE);
				resendText.setTextColor(getResources().getColor(R.color.hm_white_best));
			}
			break;

		default:
			break;
		}

	}

	/**
	 * 注册成功
	 *
	 * @param responseVO
	 */
	private void onRegisterSuccess(ResponseVO<UserVO> responseVO) {
		// If the response, its data or the user is null, nothing is stored and the screen stays
		// open; the progress dialog has already been dismissed.
		if (null != responseVO && null != responseVO.getData() && null != responseVO.getData().getUser()) {
			UserBO user = responseVO.getData().getUser();

			// The uid is stored only when it differs from the ZeroOneLongState.Default value.
			if (user.getUid() != ZeroOneLongState.Default.getValue()) {
				AnalyticsHelper.put(mContext, "user_use_uid", user.getUid());
			}

			AnalyticsHelper.put(mContext, "user_use_mobile_phone", phone);
			// Nickname and icon are copied from the register-time keys, defaulting to "".
			AnalyticsHelper.put(mContext, "user_use_nickname", AnalyticsHelper.get(mContext, "user_register_nickname", ""));
			AnalyticsHelper.put(mContext, "user_use_icon", AnalyticsHelper.get(mContext, "user_register_icon", ""));

			if (null != user.getProv() && StringUtils.isNotEmpty(user.getProv().getCode())) {
				// Exceptions from the label lookup are swallowed, and the code and label are
				// stored only when a non-empty label comes back; the same rule applies to the city
				// below.
				try {
					String provText = SysCodeHelper.getRegionLabel(mContext, user.getProv().getCode());
					if (StringUtils.isNotEmpty(provText)) {
						AnalyticsHelper.put(mContext, "myself_mod_prov_code_NEW", user.getProv().getCode());
						AnalyticsHelper.put(mContext, "myself_mod_prov_label", provText);
					}
				} catch (Exception e) {
				}
			}

			if (null != user.getCity() && StringUtils.isNotEmpty(user.getCity().getCode())) {
				try {
					String cityText = SysCodeHelper.getSubRegionLabel(mContext, user.getCity().getCode());
					if (StringUtils.isNotEmpty(cityText)) {
						AnalyticsHelper.put(mContext, "myself_mod_city_code_NEW", user.getCity().getCode());
						AnalyticsHelper.put(mContext, "myself_mod_city_label", cityText);
					}
				} catch (Exception e) {
				}
			}
			if (null != user.getToken()) {
				AnalyticsHelper.put(mContext, "login_token", user.getToken());
			}

			// 登陆成功，清空register保存的临时变量
			AnalyticsHelper.remove(mContext, "user_register_uid");
			// Removed only after their values were copied into the user_use keys above.
			AnalyticsHelper.remove(mContext, "user_register_mobile_phone");
			AnalyticsHelper.remove(mContext, "user_register_pwd");

			AnalyticsHelper.remove(mContext, "user_register_nickname");
			AnalyticsHelper.remove(mContext, "user_register_icon");
			AnalyticsHelper.remove(mContext, "user_register_sex");
			AnalyticsHelper.remove(mContext, "user_register_age");

			CStartActivity(RegisterActivity.this, MainFragmentActivity.class);
			// Finishing here keeps back navigation from the main screen from returning to
			// registration.
			finish();
		}
	}

	@Override
	protected void handleCBroadcast(Context context, Intent intent) {
		super.handleCBroadcast(context, intent);
		String info = intent.getStringExtra(ParamKey2.MSG.getKey());
		String action = intent.getAction();
		Message msg = mBaseHandler.obtainMessage();
		Bundle data = new Bundle();
		if (HmAction.HM_ACTION_RegisterFinish.getValue().equals(action)) {
			ResponseVO<UserVO> responseVO = new ResponseVO<UserVO>();
			RegisterApi registerApi = new RegisterApi(context);
			responseVO = registerApi.fetchRegisterUser(info);
			if (null != responseVO && responseVO.getStatus() == ResultCode.Success.getCode()) {
				msg.what = msgRegisterOk;
				msg.obj = responseVO;
			} else {
				// A failed registration drops the stored password at once.
				AnalyticsHelper.remove(mContext, "user_register_pwd");
				msg.what = msgRegisterFail;
				data.putString(ParamKey2.MSG.getKey(),
						null != responseVO ? responseVO.getMsg() : getString(R.string.hm_fail));
			}
		}
		else if (HmAction.HM_ACTION_Verification_code.getValue().equals(action)) {// 验证码发送结果
			ResponseVO<CValidCodeBean> responseVO = new ResponseVO<CValidCodeBean>();
			SysCodeRequest request = new SysCodeRequest(context);
			responseVO = request.getValidCode(info);
			if (null != responseVO && responseVO.getStatus() == ResultCode.Success.getCode()) {
				msg.what = msgCodeSent;
				msg.obj = responseVO;
			} else {
				// A failed code request goes through the toast-only failure path, so no countdown
				// starts and resending stays enabled.
				msg.what = msgRegisterFail;
				data.putString(ParamKey2.MSG.getKey(),
						null != responseVO ? responseVO.getMsg() : getString(R.string.hm_fail));
			}
		}
		// The bundle is attached even when empty, so handleBaseMessage can always call getData
		// safely.
		msg.setData(data);
		mBaseHandler.sendMessage(msg);
	}

	/**
	 * Shows a progress dialog and registers the receiver before sending the request, so the result
	 * broadcast can be caught. The password stored here is removed on failure, on success and in
	 * onDestroy.
	 */
	private void requestRegister(String phoneNum, String pwd, String verifyCode, String verifyToken) {

		loadProgressDialog(getString(R.string.hm_request_register_finish_title));
		String action = HmAction.HM_ACTION_RegisterFinish.getValue();
		initBroadcastReceiver(action);

		AnalyticsHelper.put(mContext, "user_register_mobile_phone", phoneNum);
		AnalyticsHelper.put(mContext, "user_register_pwd", pwd);

		AccountRequest request = new AccountRequest(mContext);
		request.requestRegisterFinish(action, phoneNum, pwd, verifyCode, verifyToken);
	}

	private void resendVerifyCode() {
		if (AppUtil.isFastDoubleClick()) {
			return;
		}

		// Reads the phone field again, so the code is sent to whatever the field holds now and
		// phone is updated for the later toast.
		phone = String.valueOf(phoneEdit.getText()).trim();

		if (!StringUtils.isNotEmpty(phone)) {
			mToast.show(getString(R.string.hm_phone_nodata));
		} else if (!StringUtils.isMobileNumber(phone)) {
			mToast.show(getString(R.string.hm_phone_error));
		} else {
			requestVerifyCode(phone);
		}
	}

	private void requestVerifyCode(String phone) {
		loadProgressDialog(getString(R.string.hm_request_get_verify));
		String action = HmAction.HM_ACTION_Verification_code.getValue();
		initBroadcastReceiver(action);
		AnalyticsHelper.put(mContext, "user_register_mobile_phone", phone);
		CommonService ser = new CommonService(mContext);
		// Requests an SMS code for the registration scene; the result comes back as the
		// HM_ACTION_Verification_code broadcast.
		ser.loadVerificationCode(action, phone, SmsScene.Regist.getValue());

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the temporary password whenever the screen is destroyed, whatever the result.
		AnalyticsHelper.remove(mContext, "user_register_pwd");
	}

	// Accessors used by the listener classes
	public static EditText getPhoneEdit(RegisterActivity activity) {
		// Static accessors give the separate listener classes access to this activity's private
		// views.
		return activity.phoneEdit;
	}

	public static ImageView getPhoneClearBtn(RegisterActivity activity) {
		return activity.phoneClearBtn;
	}

	public static EditText getPwdEdit(RegisterActivity activity) {
		return activity.pwdEdit;
	}

	public static ImageView getPwdClearBtn(RegisterActivity activity) {
		return activity.pwdClearBtn;
	}

	public static EditText getVerifyEdit(RegisterActivity activity) {
		return activity.verifyEdit;
	}

	public static ImageView getVerifyClearBtn(RegisterActivity activity) {
		return activity.verifyClearBtn;
	}

	public static View getPhoneLine(RegisterActivity activity) {
		return activity.phoneLine;
	}

	public static ImageView getPhoneFrontIcon(RegisterActivity activity) {
		return activity.phoneFrontIcon;
	}

	public static View getPwdLine(RegisterActivity activity) {
		return activity.pwdLine;
	}

	public static ImageView getPwdToggleIcon(RegisterActivity activity) {
		return activity.pwdToggleIcon;
	}

	public static View getVerifyLine(RegisterActivity activity) {
		return activity.verifyLine;
	}

	public static ImageView getVerifyFrontIcon(RegisterActivity activity) {
		return activity.verifyFrontIcon;
	}

	public static Activity getContext(RegisterActivity activity) {
		// Returns the base class's mContext typed as Activity.
		return activity.mContext;
	}

	/**
	 * Each call flips pwdVisible and sets the matching input type, then picks the focused
	 * ("select") icon variant if the field has focus. The cursor is then moved to the end of the
	 * text so it stays after the last character once the input type changes.
	 */
	private void togglePwdVisibility() {
		if (pwdVisible) {
			pwdEdit.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
			pwdVisible = false;
			if (pwdEdit.isFocused()) {
				pwdToggleIcon.setImageResource(R.drawable.hm_login_userpwd_showpwd_select);
			} else {
				pwdToggleIcon.setImageResource(R.drawable.hm_login_userpwd_showpwd);
			}
		} else {
			pwdEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
			pwdVisible = true;
			if (pwdEdit.isFocused()) {
				pwdToggleIcon.setImageResource(R.drawable.hm_login_userpwd_select);
			} else {
				pwdToggleIcon.setImageResource(R.drawable.hm_login_userpwd);
			}
		}
		Editable editable = pwdEdit.getText();
		Selection.setSelection(editable, editable.length());
	}

}
