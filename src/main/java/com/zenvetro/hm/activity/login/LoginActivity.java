/*
 * Logs a user in with a phone number and password. submitLogin checks the input, then doLogin
 * shows a progress dialog, registers a receiver for the login action, keeps the entered phone in
 * the AnalyticsHelper store and asks LoginService to log in. The reply arrives as a broadcast:
 * handleCBroadcast parses it with AccountApi and posts a success or failure message to
 * mBaseHandler. handleBaseMessage shows a toast and, on success, saveLoginInfo copies the user's
 * details into the same store, removes the temporary login keys, opens the main screen and
 * finishes.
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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvetro.R;
import com.zenvetro.V100.AccountApi;
import com.zenvetro.V100.AnalyticsHelper;
import com.zenvetro.V100.AppSession;
import com.zenvetro.V100.AppUtil;
import com.zenvetro.V100.HmAction;
import com.zenvetro.V100.ParamKey2;
import com.zenvetro.V100.LoginFieldTextWatcher;
import com.zenvetro.V100.LoginPasswordFocusListener;
import com.zenvetro.V100.LoginPasswordVisibilityListener;
import com.zenvetro.V100.LoginPhoneFocusListener;
import com.zenvetro.V100.LoginPlatform;
import com.zenvetro.V100.LoginService;
import com.zenvetro.V100.ResultCode;
import com.zenvetro.V100.StringUtils;
import com.zenvetro.V100.SysCodeHelper;
import com.zenvetro.V100.ZeroOneLongState;
import com.zenvetro.common.activity.CBaseActivity;
import com.zenvetro.hm.activity.main.MainFragmentActivity;
import com.zenvetro.hm.activity.register.RegisterUserInfoActivity;
import com.zenvetro.hm.model.ResponseVO;
import com.zenvetro.hm.model.user.UserBO;
import com.zenvetro.hm.model.user.UserVO;

public class LoginActivity extends CBaseActivity implements View.OnClickListener {
	// 输入手机号
	private EditText						phoneEdit;
	private ImageView						phoneDelButton;
	private ImageView						phoneFrontIcon;
	private View							phoneLine;
	// 输入密码
	private EditText						passwordEdit;
	private ImageView						passwordDel;
	private View							passwordLine;
	private ImageView						passwordFrontIcon;

	// 显示、隐藏密码
	private CheckBox						showPwdCheckBox;

	private TextView						resetPasswordText;
	//去注册
	private TextView						gotoRegisterText;
	// 登录按钮
	private Button							loginButton;

	/**
	 * 0x00C8 and 0x00C9 are 200 and 201, the values matched by the case labels in
	 * handleBaseMessage.
	 */
	private final char						loginSuccessCode	= 0x00C8;
	private final char						loginFailCode		= 0x00C9;

	/**
	 * This and the other static getters expose private views of the given screen to code outside
	 * this class.
	 */
	public static EditText getPasswordEdit(LoginActivity screen) {
		return screen.passwordEdit;
	}

	/**
	 * 初始化标题 Init Title
	 */
	private void initViews() {
		// The right text button submits through submitLogin, the same as the login button.
		initTitleNavBar();
		mTitleTextView.setText(R.string.hm_start_login_str);
		showLeftNavBtn(R.drawable.hm_d_title_back_select);
		showRightTxtBtn(this.getString(R.string.hms_next_hint2));

		phoneEdit = (EditText) findViewById(R.id.login_phone_edit);
		phoneDelButton = (ImageView) findViewById(R.id.login_phone_edit_del);
		phoneFrontIcon = (ImageView) findViewById(R.id.login_phone_edit_front);
		phoneLine = findViewById(R.id.login_phone_edit_line);
		passwordFrontIcon = (ImageView) findViewById(R.id.login_password_edit_front);
		passwordFrontIcon.setOnClickListener(this);
		//密码
		passwordEdit = (EditText) findViewById(R.id.login_password_edit);
		passwordDel = (ImageView) findViewById(R.id.login_password_edit_del);
		passwordLine = findViewById(R.id.login_password_edit_line);

		//显示密码
		showPwdCheckBox = (CheckBox) findViewById(R.id.showPwdCheckBox);
		//重置密码
		resetPasswordText = (TextView) findViewById(R.id.login_reset_password);
		//去注册
		gotoRegisterText = (TextView) findViewById(R.id.goto_register);
		//登录按钮
		loginButton = (Button) findViewById(R.id.login_btn);

		//输入手机号码框
		phoneEdit.addTextChangedListener(new LoginFieldTextWatcher(this,phoneEdit));
		// Both fields use LoginFieldTextWatcher, each bound to its own EditText, while focus
		// handling has a separate listener per field.
		phoneEdit.setOnFocusChangeListener(new LoginPhoneFocusListener(this, null));
		phoneDelButton.setOnClickListener(this);
		//输入密码框
		passwordEdit.addTextChangedListener(new LoginFieldTextWatcher(this,passwordEdit));
		passwordEdit.setOnFocusChangeListener(new LoginPasswordFocusListener(this, null));
		passwordDel.setOnClickListener(this);
		//显示、隐藏密码
		showPwdCheckBox.setOnCheckedChangeListener(new LoginPasswordVisibilityListener(this));
		//重置密码
		resetPasswordText.setOnClickListener(this);
		//去注册
		gotoRegisterText.setOnClickListener(this);
		//登录按钮
		loginButton.setOnClickListener(this);

		// ///////////////////////////从前一个界面取到手机号码///////////////////////////////////////////////
		String phone = this.getIntent().getStringExtra(ParamKey2.Phone.getKey());
		// A phone passed by the previous screen, for example by SetPasswordActivity after a reset,
		// pre-fills the field with the cursor after its last character.
		if (phone != null && !"".equals(phone)) {
			phoneEdit.setText(phone);
			phoneEdit.setSelection(phone.length());
		}
		// ///////////////////////////从前一个界面取到手机号码///////////////////////////////////////////////

	}

	/**
	 * 登录成功后保存登录信息<br>
	 * 保存返回结果<br>
	 * 并跳转到主界面
	 */
	private void saveLoginInfo(ResponseVO<UserVO> response) {

		// Nothing is stored and the screen stays open unless the response, its data and its user
		// are all non-null.
		if (response != null && response.getData() != null && response.getData().getUser() != null) {
			AnalyticsHelper.put(mContext, "user_LoginWay", LoginPlatform.Mobile.getValue());
 
			UserBO user = response.getData().getUser();
			// The uid is stored only when it differs from ZeroOneLongState.Default.
			if(user.getUid() != ZeroOneLongState.Default.getValue()){
				AnalyticsHelper.put(mContext, "user_use_uid", user.getUid());
			}
			// Copies the phone that doLogin saved under user_login_mobile_phone, so doLogin must
			// run first; "" is passed as the default for a missing key.
			AnalyticsHelper.put(mContext, "user_use_mobile_phone", String.valueOf(AnalyticsHelper.get(mContext,"user_login_mobile_phone","")));
			if (user.getNickname() != null) {
				AnalyticsHelper.put(mContext, "user_use_nickname", user.getNickname());
			}
			if (user.getIcon() != null) {
				AnalyticsHelper.put(mContext, "user_use_icon", user.getIcon());
			}
			String Code=null;
			if (user.getProv() != null) {
				Code = user.getProv().getCode();
			}
			// Province code and label are saved as a pair, only when the lookup returns a
			// non-empty label; an exception from the lookup is swallowed and leaves both keys
			// unchanged.
			if(StringUtils.isNotEmpty(Code)){
				try{
					String Label = SysCodeHelper.getRegionLabel(mContext, Code);
					if(StringUtils.isNotEmpty(Label)){
						AnalyticsHelper.put(mContext, "myself_mod_prov_code_NEW", Code);//prov.CODE
						AnalyticsHelper.put(mContext, "myself_mod_prov_label", Label);//prov.LABEL
					}
				}catch(Exception e){
				}
			}
			// Reset so a user without a city cannot reuse the province code from above.
			Code=null;
			if (user.getCity() != null) {
				Code = user.getCity().getCode();
			}
			if(StringUtils.isNotEmpty(Code)){
				try{
					String Label = SysCodeHelper.getSubRegionLabel(mContext, Code);
					if(StringUtils.isNotEmpty(Label)){
						AnalyticsHelper.put(mContext, "myself_mod_city_code_NEW", Code);//city.CODE
						AnalyticsHelper.put(mContext, "myself_mod_city_label", Label);//city.LABEL
					}
				}catch(Exception e){
				}
			}
			if(user.getToken() != null){
				AnalyticsHelper.put(mContext, "login_token", user.getToken());
			}
			// The temporary login keys are removed before the main screen opens, and finish closes
			// this screen behind it.
			AnalyticsHelper.remove(mContext, "user_login_mobile_phone");
			AnalyticsHelper.remove(mContext, "user_login_pwd");
			CStartActivity(LoginActivity.this, MainFragmentActivity.class);
			finish();
		}

	}

	/**
	 * 点击登录或右上角下一步<br>
	 * 登录方法
	 */
	private void doLogin(String phone, String password) {
		// The progress dialog shown here is dismissed by handleBaseMessage. The receiver for
		// HM_ACTION_Login is registered before the request is sent, and the phone is stored first
		// because saveLoginInfo reads it back.
		loadProgressDialog(getString(R.string.hm_request_login_title));
		//注册 广播action
		String broadcast = HmAction.HM_ACTION_Login.getValue();
		//注册广播
		this.initBroadcastReceiver(broadcast);
		//登录 用户名 密码
		AnalyticsHelper.put(mContext, "user_login_mobile_phone", phone);
		//登录
		new LoginService(mContext).login(broadcast, phone, password);
	}

	public static EditText getPhoneEdit(LoginActivity screen) {
		return screen.phoneEdit;
	}

	private void submitLogin() {
		if (!AppUtil.isBusy()) {
			// Spaces and dashes are stripped before checking, e.g. " 138 1234-5678 " becomes
			// "13812345678"; the password is taken as typed, without trimming.
			String phone = String.valueOf(phoneEdit.getText()).trim().replaceAll(" ", "").replaceAll("-", "");
			String password = String.valueOf(passwordEdit.getText());

			// Checks run in order and stop at the first failure, which shows a toast and focuses
			// the field at fault.
			if (!StringUtils.isNotEmpty(phone)) {
				mToast.show(this.getString(R.string.hm_phone_nodata));
				phoneEdit.requestFocus();
			} else if (!StringUtils.isValidPhone(phone)) {
				mToast.show(this.getString(R.string.hm_phone_error));
				phoneEdit.requestFocus();
			} else if (!StringUtils.isNotEmpty(password)) {
				mToast.show(this.getString(R.string.hm_pwd_nodata));
				passwordEdit.requestFocus();
			} else if (password.length() < 6) {// 密码最少6位
				// "#" in the message becomes 6; a 5-character password such as "abc12" stops here.
				String msg = this.getString(R.string.hm_pwd_is6).replace("#", String.valueOf(6));
				mToast.show(msg);
				passwordEdit.requestFocus();
			} else {
				// 登录
				this.doLogin(phone, password);
			}
		}
	}

	public static ImageView getPhoneDelButton(LoginActivity screen) {
		return screen.phoneDelButton;
	}

	// 密码输入隐藏、显示状态<br>
	// true-隐藏，false-显示<br>
	// 初始状态为隐藏<br>
	boolean	pwdHidden	= true;

	// 切换密码可见状态
	private void togglePasswordVisibility() {
		// Flips pwdHidden and the input type: the shown state uses only the password variation,
		// the hidden state adds the text class. The icon is picked from four drawables by the new
		// state and by whether the field has focus.
		if (pwdHidden) {
			// 显示密码
			passwordEdit.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
			pwdHidden = false;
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

	public static ImageView getPasswordDelButton(LoginActivity screen) {
		return screen.passwordDel;
	}

	public static View getPhoneLine(LoginActivity screen) {
		return screen.phoneLine;
	}

	public static ImageView getPhoneFrontIcon(LoginActivity screen) {
		return screen.phoneFrontIcon;
	}

	public static View getPasswordLine(LoginActivity screen) {
		return screen.passwordLine;
	}

	public static ImageView getPasswordFrontIcon(LoginActivity screen) {
		return screen.passwordFrontIcon;
	}

	@Override
	protected void HandleLeftNavBtn() {// 界面左上角返回
		AppUtil.goBack(mContext);
	}

	@Override
	protected void HandleRightNavBtn() {// 界面右上角下一步
		// 登录
		submitLogin();
	}

	/**
	 * Every message first dismisses the progress dialog shown by doLogin, whatever its what value.
	 */
	@Override
	protected void handleBaseMessage(Message msg) {
		super.handleBaseMessage(msg);
		this.dismissProgressDialog();
		ResponseVO<UserVO> response;
		switch (msg.what) {
		case 200:// 成功
			// handleCBroadcast puts the parsed response in obj only together with the success
			// code.
			response = (ResponseVO<UserVO>) msg.obj;
			if (response != null && response.getData() != null) {
				// 成功
				mToast.show(this.getString(R.string.hm_login_sucess));
				// 保存登录信息
				saveLoginInfo(response);
			} else {
				// 失败
				mToast.show(this.getString(R.string.hm_fail));
			}
			break;
		case 201: // 失败
			// The server message is shown only when a network is connected; it may be null when
			// the reply could not be parsed.
			if (!AppUtil.isNetworkConnected(this)) {
				mToast.show(this.getString(R.string.hm_no_network));
			} else {
				mToast.show(msg.getData().getString(ParamKey2.MSG.getKey()));
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void handleCBroadcast(Context context, Intent intent) {
		super.handleCBroadcast(context, intent);
		String responseJson = intent.getStringExtra(ParamKey2.MSG.getKey());
		String broadcast = intent.getAction();
		Message msg = mBaseHandler.obtainMessage();
		Bundle data = new Bundle();
		// 登录
		if (HmAction.HM_ACTION_Login.getValue().equals(broadcast)) {
			ResponseVO<UserVO> response = new ResponseVO<UserVO>();
			AccountApi api = new AccountApi(context);
			response = api.parseLogin(responseJson);
			if (response != null && (response.getStatus() == ResultCode.Success.getCode())) {
				msg.what = loginSuccessCode;
				msg.obj = response;
			} else {
				msg.what = loginFailCode;
				data.putString(ParamKey2.MSG.getKey(), response != null ? response.getMsg() : null);
			}
		}

		msg.setData(data);
		mBaseHandler.sendMessage(msg);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		//清空手机号
		case R.id.login_phone_edit_del:
			phoneEdit.setText("");
			break;
		//点击密码左侧图标，切换密码的显示，隐藏状态
		case R.id.login_password_edit_front:
			togglePasswordVisibility();
			break;
		//清空密码
		case R.id.login_password_edit_del:
			passwordEdit.setText("");
			break;
		//登录
		case R.id.login_btn:
			submitLogin();
			break;
		//重置密码
		case R.id.login_reset_password:
			// Only trimmed here, unlike in submitLogin; a non-empty value is passed to
			// SetPhoneActivity as the Phone extra.
			String phone = String.valueOf(phoneEdit.getText()).trim();
			Intent intentpwd = new Intent(mContext, SetPhoneActivity.class);
			if (phone != null && !"".equals(phone)) {
				intentpwd.putExtra(ParamKey2.Phone.getKey(), phone);
			}
			CStartActivity(LoginActivity.this, intentpwd);
			break;
		//去注册
		case R.id.goto_register:
			CStartActivity(LoginActivity.this, new Intent(mContext, RegisterUserInfoActivity.class));
			finish();
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppSession.getInstance().addActivity(this);
		setContentView(R.layout.hm_activity_login);

		// Init view
		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * The hardware back key also goes through AppUtil.goBack and is then passed to the base class.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			AppUtil.goBack(mContext);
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

}
