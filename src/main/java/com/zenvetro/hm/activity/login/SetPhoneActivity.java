/*
 * Collects a phone number and an SMS code to check them for the forgotten-password reset. Tapping
 * the resend area validates the number and requests a code. The next button or the title's right
 * button validates both fields and asks the server to check the code. Each request registers a
 * broadcast receiver for its action; handleCBroadcast parses the reply into a Message for
 * mBaseHandler, and handleBaseMessage acts on its what code. A passed check opens
 * SetPasswordActivity and closes this screen, while a sent code starts a per-second countdown that
 * keeps resend disabled; static getters hand the views to the external watcher and focus classes.
 */
package com.zenvetro.hm.activity.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvetro.R;
import com.zenvetro.V100.AccountApi;
import com.zenvetro.V100.AnalyticsHelper;
import com.zenvetro.V100.AppSession;
import com.zenvetro.V100.AppUtil;
import com.zenvetro.V100.HmAction;
import com.zenvetro.V100.ParamKey2;
import com.zenvetro.V100.SysCodeRequest;
import com.zenvetro.V100.CommonService;
import com.zenvetro.V100.LoginService;
import com.zenvetro.V100.ResultCode;
import com.zenvetro.V100.SetPhoneCancelListener;
import com.zenvetro.V100.SetPhoneFinishListener;
import com.zenvetro.V100.SetPhoneFocusListener;
import com.zenvetro.V100.SetPhoneVerifyFocusListener;
import com.zenvetro.V100.SetPhoneTextWatcher;
import com.zenvetro.V100.SetPhoneVerifyTextWatcher;
import com.zenvetro.V100.SmsScene;
import com.zenvetro.V100.StringUtils;
import com.zenvetro.common.activity.CBaseActivity;
import com.zenvetro.hm.model.ResponseVO;
import com.zenvetro.hm.model.bean.CValidCodeBean;

public class SetPhoneActivity extends CBaseActivity implements View.OnClickListener {
	
	private EditText phoneEdit;			//phone
	private ImageView phoneDelIcon;		//del
	private ImageView phoneEditFront;
	private Button phoneNextBtn;
	private View phoneEditLine;				// line
	private EditText verifyEdit;
	private ImageView verifyDelIcon;
	private ImageView verifyEditFront;
	private View verifyEditLine;				// line
	private LinearLayout resendLayout;
	private TextView resendText;
	private TextView resendTime;
	/**
	 * Set by both validation paths before they check it, so it holds the last entered number even
	 * if that number was rejected; checkVerifyCode sends it and the 701 toast shows it.
	 */
	private String phoneNumber = null;
	private final char capitalEGrave = 'È';
	private final char capitalEAcute = 'É';
	private final char reversedCommaMark = 'ʽ';
	private final char leftHalfRing = 'ʾ';
	/**
	 * Seconds left before resend is enabled again; each 702 message lowers it by one while it is
	 * above 1.
	 */
	private int  countdown = 0;//倒计时计数器
	private String verifyCode = null;
	/**
	 * Becomes true on the first resend tap and is never cleared here; from then on, back and the
	 * left title button ask before leaving.
	 */
	private boolean resendPending = false;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppSession.getInstance().addActivity(this);
		setContentView(R.layout.hm_activity_set_phone);
		// Must follow setContentView, because every findViewById in initViews looks up views in
		// that layout.
		initViews();

		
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
    protected void onDestroy() {
        super.onDestroy();
    }
	
	private void  initViews(){
		initTitleNavBar();
		mTitleTextView.setText(R.string.hm_set_phone_title_hint1);
		showLeftNavBtn(R.drawable.hm_d_title_back_select);
		showRightTxtBtn(getString(R.string.hms_next_hint));
		
		phoneEdit = (EditText) findViewById(R.id.set_phone_edit);
		phoneDelIcon = (ImageView) findViewById(R.id.set_phone_edit_del);
		phoneEditFront = (ImageView) findViewById(R.id.set_phone_edit_front);
		phoneEditLine = (View) findViewById(R.id.set_phone_edit_line);
		phoneNextBtn = (Button) findViewById(R.id.set_phone_next_btn);
		
		phoneDelIcon.setOnClickListener(this);		
		phoneNextBtn.setOnClickListener(this);		
		// The watcher and focus classes get the activity and reach its views through the static
		// getters at the end of the class.
		phoneEdit.addTextChangedListener(new SetPhoneTextWatcher(this));
		phoneEdit.setOnFocusChangeListener(new SetPhoneFocusListener(this, null));
				
		// A number passed in the intent is prefilled, with the cursor at its end; a null or empty
		// extra leaves the field blank.
		String defPhone = getIntent().getStringExtra(ParamKey2.Phone.getKey());
		if(defPhone != null && !"".equals(defPhone)){
			phoneEdit.setText(defPhone);
			phoneEdit.setSelection(defPhone.length());
		}
		
		verifyEdit = (EditText) findViewById(R.id.msg_verify_edit);
		verifyDelIcon = (ImageView) findViewById(R.id.msg_verify_edit_del);
		verifyEditFront = (ImageView) findViewById(R.id.msg_verify_edit_front);
		verifyEditLine = (View) findViewById(R.id.msg_verify_edit_line);		
		resendLayout = (LinearLayout) findViewById(R.id.msg_verify_agin_layout);
		resendText = (TextView) findViewById(R.id.msg_verify_agin_tv);
		resendTime = (TextView) findViewById(R.id.msg_verify_agin_time);
						
		verifyEdit.addTextChangedListener(new SetPhoneVerifyTextWatcher(this));
		verifyEdit.setOnFocusChangeListener(new SetPhoneVerifyFocusListener(this, null));
		verifyDelIcon.setOnClickListener(this);
        resendLayout.setOnClickListener(this);
		
		
	}
	
	
	
	/**
	 * 发送请求验证码
	 */
	private void requestVerifyCode(String phone) {
		// The dialog is dismissed in handleBaseMessage, which runs for every message, reply or
		// countdown tick.
		loadProgressDialog(getString(R.string.hm_request_get_verify));
		String action = HmAction.HM_ACTION_Verification_code.getValue();
		// The receiver for this action is registered before the request starts so that the reply
		// broadcast reaches handleCBroadcast.
		initBroadcastReceiver(action);
		AnalyticsHelper.put(mContext, "user_forgetpwd_resetpwd_mobile_phone", phone);
		new CommonService(mContext).loadVerificationCode(action, phone, SmsScene.ForgetPwd_ResetPwd.getValue());
	}


	
	@Override
	protected void handleBaseMessage(Message msg) {
		super.handleBaseMessage(msg);
		// This runs on every message, including each 702 countdown tick, not only on server
		// replies.
		dismissProgressDialog();
		Bundle bundle = null;
		switch (msg.what) {
		// Countdown tick: from countdown 3, the first tick shows 2s, the next shows 1s, and the
		// third finds 1 and re-enables resend, about two seconds after the start.
		case 702:
			if (countdown > 1) {
				countdown -= 1;
				// A color of 0 is fully transparent, so the enabled button drawable is cleared
				// while resend is disabled.
				resendLayout.setBackgroundColor(0);
				resendLayout.setEnabled(false);
				resendTime.setTextColor(getResources().getColor(R.color.hm_main_color));
				resendTime.setText(countdown + "s");
				resendTime.setVisibility(View.VISIBLE);
				resendText.setTextColor(getResources().getColor(R.color.hm_gray_best));
				mBaseHandler.sendEmptyMessageDelayed(702, 1000);
			} else {
				resendLayout.setBackgroundResource(R.drawable.hm_btn_verify_select);
				resendLayout.setEnabled(true);
				resendTime.setVisibility(View.GONE);
				resendText.setTextColor(getResources().getColor(R.color.hm_white_best));
			}
			break;
		// The code check passed; a missing data object or token still counts as failure.
		case 200:
			ResponseVO<CValidCodeBean> validCodeResulit = (ResponseVO<CValidCodeBean>) msg.obj;
			if (null == validCodeResulit.getData() ||null == validCodeResulit.getData().getToken()) {
				mToast.show(getString(R.string.hm_fail));
			} else {
				// The token is stored before SetPasswordActivity opens, and finish removes this
				// screen from the back stack.
				AnalyticsHelper.put(mContext, "verify_token_forgetpwd", validCodeResulit.getData().getToken());
				// go to next page SetPasswordActivity
		
				CStartActivity(this, (new Intent(mContext, SetPasswordActivity.class)));
				finish();
			}
			break;
			
		// Failure of either request; setting countdown to 0 makes any 702 still queued take the
		// re-enable branch at once.
		case 201:
			//重置计数器
			countdown = 0;
			bundle = msg.getData();
			// The text was put in the bundle by handleCBroadcast: the server's message, or the
			// generic failure text.
			mToast.show(bundle.getString(ParamKey2.MSG.getKey()));
			break;
		// The code request succeeded; every branch below starts the countdown, even when the reply
		// has no data.
		case 701:
			ResponseVO<CValidCodeBean> codeResulit = (ResponseVO<CValidCodeBean>) msg.obj;
			if (null != codeResulit.getData()) {
				mToast.show(getString(R.string.hm_app_name)
						+ getString(R.string.hm_msg_verify_hint1)
						+ Html.fromHtml("<B>" + phoneNumber + "</B>"));
				// A nonzero expire time from the server sets the countdown length; zero uses the
				// session default.
				if(null!=(String.valueOf(codeResulit.getData().getExpire_time())) && 0 != codeResulit.getData().getExpire_time()){
					//刷新重发按钮的文字
					countdown = codeResulit.getData().getExpire_time();
					mBaseHandler.sendEmptyMessage(702);
				}else{
					//默认60s
					countdown =AppSession.getInstance().DEFAULT_VALIDATE_INTERVAL;
					mBaseHandler.sendEmptyMessage(702);
				}
			} else {
				mToast.show(getString(R.string.hm_fail));
				//默认60s
				countdown =AppSession.getInstance().DEFAULT_VALIDATE_INTERVAL;
				mBaseHandler.sendEmptyMessage(702);
			}
			break;
			
		}
		
	
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.set_phone_edit_del:
			phoneEdit.setText("");
			break;
		case R.id.set_phone_next_btn:
			validateAndSubmit();
			break;
		case R.id.msg_verify_edit_del:
			verifyEdit.setText("");
			break;
		case R.id.msg_verify_agin_layout:
			// Set before validation, so even a rejected number or a tap ignored as a double click
			// makes leaving prompt.
			resendPending = true;
			checkPhoneAndRequestCode();
			break;
		}
	}
	

	
	
	/**
	 * 检查手机号码与请求验证码
	 */
	private void checkPhoneAndRequestCode() {
		// Taps that come too close together are ignored, so one code request is sent per tap.
		if (AppUtil.isFastDoubleClick()) {
			return;
		}
		// Dashes are stripped before checks, so an entry such as 12-34 is validated and sent as
		// 1234.
		phoneNumber = String.valueOf(phoneEdit.getText())
				.replaceAll("-", "").trim();
		// The empty check comes first so blank input gets the "no data" toast rather than the
		// format error.
		if (!StringUtils.isNotEmpty(phoneNumber)) {
			mToast.show(getString(R.string.hm_phone_nodata));
		} else if (!StringUtils.isPhoneNumber(phoneNumber)) {
			mToast.show(getString(R.string.hm_phone_error));
		} else {
			requestVerifyCode(phoneNumber);
		}
	}
	
	@Override
	protected void HandleRightNavBtn() {
		// The title's right button submits the same way as the next button.
		validateAndSubmit();
	}
	
	@Override
	protected void HandleLeftNavBtn() {
		// Leaving is prompted only after a resend tap; otherwise the screen closes at once.
		if (resendPending) {
			showExitDialog();
		} else {
			finish();
		}
	}
	
	private void showExitDialog() {
		// Yes/no dialog with no title; the cancel and finish listeners receive this activity.
		showYesNoDialog(null,
                getResources().getString(R.string.hm_pwd_dialog_msg2),
                getResources().getString(R.string.hm_pwd_dialog_goon),
                getString(R.string.hms_exit), new SetPhoneCancelListener(this),
                new SetPhoneFinishListener(this), null);
	}
	
	private void validateAndSubmit() {
		if (AppUtil.isFastDoubleClick()) {
			return;
		}
		//获取填写的手机号码
		phoneNumber = String.valueOf(phoneEdit.getText())
				.replaceAll("-", "").trim();
		//验证手机号码
		if (!StringUtils.isNotEmpty(phoneNumber)) {
			mToast.show(getString(R.string.hm_phone_nodata));
		} else if (!StringUtils.isPhoneNumber(phoneNumber)) {
			mToast.show(getString(R.string.hm_phone_error));
		} else {
			//获取填写的验证码
			verifyCode = String.valueOf(verifyEdit.getText())
					.trim();
			//验证
			if(!StringUtils.isNotEmpty(verifyCode)){
				mToast.show(getString(R.string.hm_msg_verify_code_nodata));
			}else{
				// The server check runs only once both the number and a non-empty code pass.
				checkVerifyCode(verifyCode);						
			}

		}
	}
	
	/**
	 * 验证验证码
	 */
	private void checkVerifyCode(String verifyCode) {
		loadProgressDialog(getString(R.string.hm_request_verify_title));
		String action = HmAction.HM_ACTION_Verification_code_isok.getValue();
		initBroadcastReceiver(action);
		// Sends the phoneNumber field that validateAndSubmit has just set.
		new LoginService(mContext).verifyResetPwdCode(action, phoneNumber,
				verifyCode);
	}

	@Override
	protected void handleCBroadcast(Context context, Intent intent) {
		super.handleCBroadcast(context, intent);
		// The raw reply string; it is parsed below by a parser chosen by the action.
		String strData = intent
				.getStringExtra(ParamKey2.MSG.getKey());
		String actionString = intent.getAction();
		Bundle bundle = new Bundle();
		// Obtained from mBaseHandler, so sendMessage below delivers it to handleBaseMessage.
		Message msg = mBaseHandler.obtainMessage();
		
		
		// Code-request replies are parsed by SysCodeRequest and code-check replies by AccountApi;
		// both map success to a result code and everything else to 201.
		if (HmAction.HM_ACTION_Verification_code.getValue().equals(actionString)) {
			ResponseVO<CValidCodeBean> validCodeResulit = new ResponseVO<CValidCodeBean>();
			validCodeResulit = (new SysCodeRequest(context)).getValidCode(strData);
			if (null != validCodeResulit
					&& validCodeResulit.getStatus() == ResultCode.Success
							.getCode()) {
				msg.what = 701;
				msg.obj = validCodeResulit;
			} else {
				msg.what = 201;
				bundle.putString(ParamKey2.MSG.getKey(), null != validCodeResulit
						? validCodeResulit.getMsg() : getString(R.string.hm_fail));
			}
		} else if (HmAction.HM_ACTION_Verification_code_isok
				.getValue().equals(actionString)) {
			ResponseVO<CValidCodeBean> validCodeResulit = new ResponseVO<CValidCodeBean>();
			validCodeResulit = (new AccountApi(context))
					.parseValidCode(strData);
			if (null != validCodeResulit
					&& validCodeResulit.getStatus() == ResultCode.Success
							.getCode()) {
				msg.what = 200;
				msg.obj = validCodeResulit;
			} else {
				msg.what = 201;
				bundle.putString(ParamKey2.MSG.getKey(), null != validCodeResulit
						? validCodeResulit.getMsg() : getString(R.string.hm_fail));
			}
		}
		// For an action matching neither branch, what stays 0, which the switch in
		// handleBaseMessage has no case for, so only the dialog is dismissed.
		msg.setData(bundle);
		mBaseHandler.sendMessage(msg);
	}
	
	/**
	 * Accessors for the watcher and focus-listener classes, which hold the activity instead of its
	 * views.
	 */
	public static EditText getPhoneEdit(SetPhoneActivity paramLoginSmsActivity) {
		return paramLoginSmsActivity.phoneEdit;
	}

	public static ImageView getPhoneDelIcon(SetPhoneActivity paramLoginSmsActivity) {
		return paramLoginSmsActivity.phoneDelIcon;
	}
	public static EditText getVerifyEdit(SetPhoneActivity paramLoginSmsActivity) {
		return paramLoginSmsActivity.verifyEdit;
	}
	public static ImageView getVerifyDelIcon(SetPhoneActivity paramLoginSmsActivity) {
		return paramLoginSmsActivity.verifyDelIcon;
	}
	public static View getPhoneEditLine(SetPhoneActivity paramLoginSmsActivity) {
		return paramLoginSmsActivity.phoneEditLine;
	}
	public static ImageView getPhoneEditFront(SetPhoneActivity paramLoginSmsActivity) {
		return paramLoginSmsActivity.phoneEditFront;
	}

	public static View getVerifyEditLine(SetPhoneActivity paramLoginSmsActivity) {
		return paramLoginSmsActivity.verifyEditLine;
	}
	
	public static ImageView getVerifyEditFront(SetPhoneActivity paramLoginSmsActivity) {
		return paramLoginSmsActivity.verifyEditFront;
	}
	
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back goes through the same exit prompt as the title bar button. The event is consumed
		// while the prompt shows, else passed on to the superclass.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			if (resendPending) {
				showExitDialog();
				return true;
			} else {
				// With no prompt needed, the screen finishes and the event still goes on to the
				// superclass below.
				finish();
			}
		}
		
		return super.onKeyDown(keyCode, event);
	}


}
