/*
 * Sets a new password as the last step of a password reset. The phone number is read from the
 * AnalyticsHelper store in initViews, and the verification token is read only when submitting.
 * submitReset validates both inputs, doResetPassword registers a receiver for the reset action and
 * calls LoginService, and the reply broadcast is parsed in handleCBroadcast and posted to
 * mBaseHandler. On success handleBaseMessage opens LoginActivity with the phone, clears the login
 * state and finishes; both back paths ask for confirmation through an exit dialog.
 */
package com.zenvetro.hm.activity.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.zenvetro.R;
import com.zenvetro.V100.AccountApi;
import com.zenvetro.V100.AnalyticsHelper;
import com.zenvetro.V100.AppSession;
import com.zenvetro.V100.AppUtil;
import com.zenvetro.V100.HmAction;
import com.zenvetro.V100.ParamKey2;
import com.zenvetro.V100.LoginService;
import com.zenvetro.V100.ResultCode;
import com.zenvetro.V100.SetPasswordCancelListener;
import com.zenvetro.V100.SetPasswordFinishListener;
import com.zenvetro.V100.SetPasswordFocusListener;
import com.zenvetro.V100.SetPasswordTextWatcher;
import com.zenvetro.V100.StringUtils;
import com.zenvetro.common.activity.CBaseActivity;
import com.zenvetro.hm.model.ResponseVO;
import com.zenvetro.hm.model.bean.CBaseUserBean;

public class SetPasswordActivity extends CBaseActivity implements
		View.OnClickListener {

	private EditText passwordEdit;

	// 密码输入框右侧X
	private ImageView passwordDelButton;

	// 密码横线
	private View passwordLine;

	// 输入密码左侧图标
	private ImageView passwordFrontIcon;

	// 完成按钮
	private Button finishButton;

	// 密码输入框输入状态<br>
	// true-不可见，false-可见<br>
	// 初始状态为不可见<br>
	boolean pwdHidden = true;

	/************************ 保存两个位置需要传的东西：手机号码，验证手机时取得的token *****************************************************/
	// phone
	private String phone = null;

	/**
	 * Read from storage in submitReset right before the request, not in initViews.
	 */
	private String verifyToken = null;
	/************************ 保存两个位置需要传的东西：手机号码，验证手机时取得的token *****************************************************/

	private final char successCode = 0x0139;
	/**
	 * Final char fields set from literals are compile-time constants, which lets handleBaseMessage
	 * use them directly as case labels.
	 */
	private final char failCode = 0x0138;

	/**
	 * This and the following static getters expose private views of the given screen to code
	 * outside this class.
	 */
	public static EditText getPasswordEdit(SetPasswordActivity screen) {
		return screen.passwordEdit;
	}

	public static View getPasswordLine(SetPasswordActivity screen) {
		return screen.passwordLine;
	}

	public static ImageView getPasswordDelButton(SetPasswordActivity screen) {
		return screen.passwordDelButton;
	}

	public static ImageView getPasswordFrontIcon(SetPasswordActivity screen) {
		return screen.passwordFrontIcon;
	}

	private void initViews() {

		initTitleNavBar();
		// The phone read below comes from the store, not the intent, and no field on this screen
		// shows it; an empty stored value makes every submit stop at the first check.
		mTitleTextView.setText(R.string.hm_set_phone_title_hint3);

		//get phone from sp
		phone = String.valueOf(AnalyticsHelper.get(mContext, "user_forgetpwd_resetpwd_mobile_phone", ""));

		showLeftNavBtn(R.drawable.hm_d_title_back_select);

		// The right text button submits through submitReset, the same as the finish button.
		showRightTxtBtn(this.getString(R.string.hms_finish_hint));

		passwordEdit = (EditText) findViewById(R.id.set_password_edit);
		
		// X
		passwordDelButton = (ImageView) findViewById(R.id.set_password_edit_del);
		passwordDelButton.setOnClickListener(this);
		// 横线
		passwordLine = findViewById(R.id.set_password_edit_line);
		// 左侧图标
		passwordFrontIcon = (ImageView) findViewById(R.id.set_password_edit_front);

		// 完成按钮
		finishButton = (Button) findViewById(R.id.set_password_finish_btn);
		finishButton.setOnClickListener(this);

		//监听密码输入框输入
		passwordEdit.addTextChangedListener(new SetPasswordTextWatcher(this));
		//监听密码输入框焦点变化
		passwordEdit.setOnFocusChangeListener(new SetPasswordFocusListener(this, null));
		//监听密码左侧图标被点击
		passwordFrontIcon.setOnClickListener(this);
	}

	// 切换密码可见状态
	private void togglePasswordVisibility() {
		// Same toggle as in LoginActivity: the shown state uses only the password variation, the
		// hidden state adds the text class, and the icon follows the new state and the focus.
		if (pwdHidden) {
			//显示密码
			passwordEdit.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
			//输入框状态置反，即变为可见
			pwdHidden = false;
			// 设置图标
			if (passwordEdit.isFocused()) {
				passwordFrontIcon.setImageResource(R.drawable.hm_login_userpwd_showpwd_select);
			} else {
				passwordFrontIcon.setImageResource(R.drawable.hm_login_userpwd_showpwd);
			}
		} else {
			// 隐藏密码
			passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
			pwdHidden = true;
			if (passwordEdit.isFocused()) {
				passwordFrontIcon.setImageResource(R.drawable.hm_login_userpwd_select);
			} else {
				passwordFrontIcon.setImageResource(R.drawable.hm_login_userpwd);
			}
		}
		// 把光标移动到末尾
		Editable etable = passwordEdit.getText();  
		Selection.setSelection(etable, etable.length());
	}

	/**
	 * Checks stop at the first failure and show a toast; unlike the login screen, no field is
	 * given focus.
	 */
	private void submitReset() {
		if (!AppUtil.isBusy()) {
			String password = String.valueOf(passwordEdit.getText());

			//手机号码
			if (!StringUtils.isNotEmpty(phone)) {
				mToast.show(this.getString(R.string.hm_phone_nodata));
			//验证手机号码格式是否正确
			} else if (!StringUtils.isValidPhone(phone)) {
				mToast.show(this.getString(R.string.hm_phone_error));
			//密码是否为空
			} else if (!StringUtils.isNotEmpty(password)) {
				mToast.show(this.getString(R.string.hm_pwd_nodata));
			//密码长度，最少6位
			} else if (password.length() < 6) {
				// "#" becomes 6, so a password such as "12345" is rejected with that message.
				String msg = this.getString(R.string.hm_pwd_is6).replace("#", String.valueOf(6));
				mToast.show(msg);
			} else {
				// get verifyToken
				verifyToken = (String) AnalyticsHelper.get(mContext, "verify_token_forgetpwd", "");
				// 重置
				this.doResetPassword(verifyToken, phone, password);
			}
		}
	}

	private void doResetPassword(String token, String phoneNumber,
			String password) {
		// The progress dialog shown here is dismissed by handleBaseMessage; the receiver for
		// HM_ACTION_Reset_Pwd is registered before LoginService sends the request.
		this.loadProgressDialog(this
				.getString(R.string.hm_request_title));
		String broadcast = HmAction.HM_ACTION_Reset_Pwd.getValue();
		this.initBroadcastReceiver(broadcast);
		new LoginService(mContext).resetPassword(broadcast, phoneNumber,
				password, token);
	}

	/**
	 * Leaving from the title bar asks for confirmation instead of closing directly.
	 */
	@Override
	protected void HandleLeftNavBtn() {// 界面左上角返回
		// 退出
		showExitDialog();
	}

	@Override
	protected void HandleRightNavBtn() {// 界面右上角完成
		// 完成
		submitReset();
	}

	@Override
	protected void handleBaseMessage(Message msg) {
		super.handleBaseMessage(msg);
		this.dismissProgressDialog();
		switch (msg.what) {

		case failCode: // 失败
			// The text comes from the reply bundle and may be null when the reply could not be
			// parsed.
			mToast.show(msg.getData().getString(ParamKey2.MSG.getKey()));
			break;

		case successCode:// 成功
			mToast.show(msg.getData().getString(ParamKey2.MSG.getKey()));
			// The phone is read again from the store and sent as the Phone extra, which
			// LoginActivity uses to pre-fill its phone field; the login state is cleared before
			// this screen finishes.
			Intent loginIntent = new Intent(mContext, LoginActivity.class);
			String phone = String.valueOf(AnalyticsHelper.get(mContext, "user_forgetpwd_resetpwd_mobile_phone", ""));
			loginIntent.putExtra(ParamKey2.Phone.getKey(), phone);
			CStartActivity(mContext, loginIntent);
			AppUtil.clearLoginState(mContext);
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	protected void handleCBroadcast(Context context, Intent intent) {
		super.handleCBroadcast(context, intent);
		String responseJson = intent
				.getStringExtra(ParamKey2.MSG.getKey());
		String broadcast = intent.getAction();
		Message msg = mBaseHandler.obtainMessage();
		Bundle data = new Bundle();
		// Only the reset action is handled; other actions reach handleBaseMessage with the default
		// what, which only dismisses the dialog.
		if (HmAction.HM_ACTION_Reset_Pwd.getValue().equals(broadcast)) {
			// 重置
			ResponseVO<CBaseUserBean> response = new ResponseVO<CBaseUserBean>();
			AccountApi api = new AccountApi(context);
			response = api.parseResetPassword(responseJson);
			if (response != null
					&& (response.getStatus() == ResultCode.Success
							.getCode())) {
				msg.what = successCode;
				data.putString(ParamKey2.MSG.getKey(), response.getMsg());
			} else {
				msg.what = failCode;
				data.putString(ParamKey2.MSG.getKey(), response != null ? response.getMsg() : null);
			}
		}

		msg.setData(data);
		mBaseHandler.sendMessage(msg);
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.set_password_edit_front:
			//切换密码可见状态
			togglePasswordVisibility();
			break;
		case R.id.set_password_edit_del:
			//删除密码
			passwordEdit.setText("");
			break;
		case R.id.set_password_finish_btn:
			// 完成
			submitReset();
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppSession.getInstance().addActivity(this);
		setContentView(R.layout.hm_activity_set_password);

		// Init view
		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			// The exit dialog opens, and the key event is consumed here.
			this.showExitDialog();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Builds a yes/no dialog without a title; its two outcomes are handled by
	 * SetPasswordCancelListener and SetPasswordFinishListener, each given this activity.
	 */
	private void showExitDialog() {
		showYesNoDialog(null, getResources().getString(
				R.string.hm_pwd_dialog_msg2), getResources().getString(
				R.string.hm_pwd_dialog_goon), getString(R.string.hms_exit),
				new SetPasswordCancelListener(
						SetPasswordActivity.this), new SetPasswordFinishListener(
						SetPasswordActivity.this), null);
	}


}
