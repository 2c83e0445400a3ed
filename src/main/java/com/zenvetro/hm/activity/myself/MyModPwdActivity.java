/*
 * Runs the change-password screen: the user enters the old password and the new one twice, and
 * submit() checks them before sendModPwdRequest() starts a remote call. The reply comes back as a
 * broadcast in handleCBroadcast, which parses it and posts a Message to mBaseHandler.
 * handleBaseMessage then closes the progress dialog and shows the message; on success it clears
 * the login state and opens LoginActivity. A link on the screen leaves for SetPhoneActivity
 * instead.
 */
package com.zenvetro.hm.activity.myself;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvetro.R;
import com.zenvetro.V100.ModPwdTextWatcher;
import com.zenvetro.V100.PasswordVisibilityListener;
import com.zenvetro.V100.StringUtils;
import com.zenvetro.V100.UserInfoApi;
import com.zenvetro.V100.MyRemoteService;
import com.zenvetro.V100.HmAction;
import com.zenvetro.V100.ParamKey2;
import com.zenvetro.V100.AppUtil;
import com.zenvetro.V100.ResultCode;
import com.zenvetro.V100.AnalyticsHelper;
import com.zenvetro.V100.AppSession;
import com.zenvetro.common.activity.CBaseActivity;
import com.zenvetro.hm.activity.login.LoginActivity;
import com.zenvetro.hm.activity.login.SetPhoneActivity;
import com.zenvetro.hm.model.ResponseVO;
import com.zenvetro.hm.model.bean.CBaseUserBean;

/**
 * Description:个人资料修改密码页面
 */
public class MyModPwdActivity extends CBaseActivity implements View.OnClickListener {

	private EditText oldPwdEdit;
	private EditText newPwdEdit;
	private EditText newAgainPwdEdit;

	private ImageView oldPwdEditDel;
	private ImageView newPwdEditDel;
	private ImageView newAgainPwdEditDel;
	private CheckBox showPwdCheckBox;

	private Button submitButton;

	/**
	 * Char constants used as case labels for Message.what; handleCBroadcast sets them and
	 * handleBaseMessage reads them.
	 */
	private final char successCode = 200;
	private final char failCode = 201;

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

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppSession.getInstance().addActivity(this);
		setContentView(R.layout.hm_activity_myself_modpwd);
		initViews();
	}

	private void initViews() {
		initTitleNavBar();
		mTitleTextView.setText(R.string.hm_setting_modpwd_tv);
		showLeftNavBtn(R.drawable.hm_d_title_back_select);

		oldPwdEdit = (EditText) findViewById(R.id.old_edit);
		newPwdEdit = (EditText) findViewById(R.id.new_edit);
		newAgainPwdEdit = (EditText) findViewById(R.id.new_again_edit);
		// Each password field gets its own ModPwdTextWatcher, built from this activity and that
		// field.
		oldPwdEdit
				.addTextChangedListener(new ModPwdTextWatcher(this, oldPwdEdit));
		newPwdEdit
				.addTextChangedListener(new ModPwdTextWatcher(this, newPwdEdit));
		newAgainPwdEdit
				.addTextChangedListener(new ModPwdTextWatcher(this, newAgainPwdEdit));

		oldPwdEditDel = (ImageView) findViewById(R.id.old_edit_del);
		newPwdEditDel = (ImageView) findViewById(R.id.new_edit_del);
		newAgainPwdEditDel = (ImageView) findViewById(R.id.new_again_edit_del);
		oldPwdEditDel.setOnClickListener(this);
		newPwdEditDel.setOnClickListener(this);
		newAgainPwdEditDel.setOnClickListener(this);
		
		showPwdCheckBox = (CheckBox) findViewById(R.id.showPwdCheckBox);
		// The show-password checkbox is handled by a PasswordVisibilityListener built with this
		// activity.
		showPwdCheckBox.setOnCheckedChangeListener(new PasswordVisibilityListener(this));
		
		// The reset-password link shares onClick with the clear icons and the submit button.
		TextView resetTextView = (TextView) findViewById(R.id.vs_login_reset_password);
		resetTextView.setOnClickListener(this);

		submitButton = (Button) findViewById(R.id.submit_btn);
		submitButton.setOnClickListener(this);
	}

	@Override
	protected void handleBaseMessage(Message msg) {
		super.handleBaseMessage(msg);
		// Every message dismisses the progress dialog before its code is checked.
		dismissProgressDialog();
		switch (msg.what) {
		case successCode:// 成功
			mToast.show(msg.getData().getString(ParamKey2.MSG.getKey()));
			// The phone is read from AnalyticsHelper under "user_use_mobile_phone", defaulting to
			// "", and passed to LoginActivity as the Phone extra; login info is then cleared and
			// this screen finished, so the user must sign in again.
			Object accountObject = AnalyticsHelper.get(
					mContext,
					"user_use_mobile_phone", "");
			String account = String.valueOf(accountObject);
			AppUtil.clearLoginInfo(mContext);
			// 跳转登录
			Intent myIntent = new Intent(mContext, LoginActivity.class);
			myIntent.putExtra(ParamKey2.Phone.getKey(), account);
			CStartActivity(mContext, myIntent);
			this.finish();
			break;
		case failCode:// 失败
			mToast.show(msg.getData().getString(ParamKey2.MSG.getKey()));
			break;
		}
	}

	@Override
	protected void handleCBroadcast(Context context, Intent intent) {
		super.handleCBroadcast(context, intent);

		String msgString = intent.getStringExtra(ParamKey2.MSG.getKey());
		String action = intent.getAction();
		Message message = mBaseHandler.obtainMessage();
		Bundle bundle = new Bundle();

		// Only the ModMyPwd action is parsed; any other action sends a Message whose what stays 0,
		// so handleBaseMessage only dismisses the dialog.
		if (HmAction.HM_ACTION_ModMyPwd.getValue().equals(action)) {
			UserInfoApi api = new UserInfoApi(context);
			ResponseVO<CBaseUserBean> result = api
					.parsePasswordChange(msgString);
			if (result != null
					&& result.getStatus() == ResultCode.Success.getCode()) {
				message.what = successCode;
				// On success the toast text comes from a local string resource, not from the
				// server's message.
				bundle.putString(ParamKey2.MSG.getKey(),
						getString(R.string.hm_setting_modpwd_newpwd_success));
			} else {
				message.what = failCode;
				// On failure the server's message is shown, or null when the reply could not be
				// parsed.
				bundle.putString(ParamKey2.MSG.getKey(),
						result != null ? result.getMsg() : null);
			}
		}
		message.setData(bundle);
		mBaseHandler.sendMessage(message);
	}

	@Override
	protected void HandleRightNavBtn() {
		submit();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.submit_btn:
			submit();
			break;
		case R.id.old_edit_del:
			oldPwdEdit.setText("");
			break;
		case R.id.new_edit_del:
			newPwdEdit.setText("");
			break;
		case R.id.new_again_edit_del:
			newAgainPwdEdit.setText("");
			break;
		case R.id.vs_login_reset_password:
			// The reset link opens SetPhoneActivity and finishes this screen instead of sending a
			// request.
			CStartActivity(this, new Intent(mContext, SetPhoneActivity.class));
			this.finish();
			break;
		}
	}

	private void submit() {
		// When AppUtil.isFastClick() reports true, the tap is ignored before any field is read.
		if (AppUtil.isFastClick()) {
			return;
		}
		String oldPwdString = String.valueOf(oldPwdEdit.getText());
		String newPwdString = String.valueOf(newPwdEdit.getText());
		String newAgainPwdString = String.valueOf(newAgainPwdEdit.getText());

		// Checks run in order and stop at the first failure, which toasts and focuses that field:
		// empty fields first, then lengths, then whether the new passwords match.
		if (!StringUtils.isNotEmpty(oldPwdString)) {
			mToast.show(getString(R.string.hm_setting_modpwd_old_hint));
			oldPwdEdit.requestFocus();
		} else if (!StringUtils.isNotEmpty(newPwdString)) {
			mToast.show(getString(R.string.hm_setting_modpwd_new_hint));
			newPwdEdit.requestFocus();
		} else if (!StringUtils.isNotEmpty(newAgainPwdString)) {
			mToast.show(getString(R.string.hm_setting_modpwd_new_again_hint));
			newAgainPwdEdit.requestFocus();
		} else if (oldPwdString.length() < AppSession.getInstance().passWordLength) {
			String string = getString(R.string.hm_pwd_is6);
			string = string.replace("#",
					String.valueOf(AppSession.getInstance().passWordLength));
			mToast.show(string);
			oldPwdEdit.requestFocus();
		} else if (newPwdString.length() < AppSession.getInstance().passWordLength) {
			String string = getString(R.string.hm_pwd_is6);
			string = string.replace("#",
					String.valueOf(AppSession.getInstance().passWordLength));
			mToast.show(string);
			newPwdEdit.requestFocus();
		} else if (newAgainPwdString.length() < AppSession.getInstance().passWordLength) {
			String string = getString(R.string.hm_pwd_is6);
			string = string.replace("#",
					String.valueOf(AppSession.getInstance().passWordLength));
			mToast.show(string);
			newAgainPwdEdit.requestFocus();
		} else if (!newPwdString.equals(newAgainPwdString)) {
			mToast.show(getString(R.string.hm_setting_modpwd_newpwd_fail));
			newAgainPwdEdit.requestFocus();
		} else {
			// Both new-password strings are sent, although they are already known to be equal.
			sendModPwdRequest(oldPwdString, newPwdString, newAgainPwdString);
		}
	}

	private void sendModPwdRequest(String oldPwd, String newPwd,
			String newAgainPwd) {
		// The progress dialog stays up until a reply message dismisses it, and the receiver for
		// the action is registered before the request is started.
		loadProgressDialog(getString(R.string.hm_request_title));
		String action = HmAction.HM_ACTION_ModMyPwd.getValue();
		initBroadcastReceiver(action);
		new MyRemoteService(mContext).requestModPwd(action, oldPwd, newPwd,
				newAgainPwd);
	}

	/**
	 * These static accessors give other classes the private fields and clear icons, with the
	 * activity passed in.
	 */
	public static EditText getOldPwdEdit(MyModPwdActivity activity) {
		return activity.oldPwdEdit;
	}

	public static ImageView getOldPwdEditDel(MyModPwdActivity activity) {
		return activity.oldPwdEditDel;
	}

	public static EditText getNewPwdEdit(MyModPwdActivity activity) {
		return activity.newPwdEdit;
	}

	public static ImageView getNewPwdEditDel(MyModPwdActivity activity) {
		return activity.newPwdEditDel;
	}

	public static EditText getNewAgainPwdEdit(MyModPwdActivity activity) {
		return activity.newAgainPwdEdit;
	}

	public static ImageView getNewAgainPwdEditDel(MyModPwdActivity activity) {
		return activity.newAgainPwdEditDel;
	}
}
