/*
 * Settings screen that sends each row tap to a sub-screen, a browser page, an update check or a
 * logout confirmation. It shows either the change-password row or the bind-mobile row, depending
 * on the stored login way and bind state. Two CBroadcastReceivers are registered in onCreate and
 * unregistered in onDestroy; they listen for the update-finished and mobile-bound actions.
 * handleCBroadcast turns each broadcast into a handler message, and handleBaseMessage applies it
 * on the UI thread by refreshing the version text or swapping the two rows.
 */
package com.zenvetro.hm.activity.myself;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.easemob.hx.activity.ModContactlist_Activity;
import com.zenvetro.R;
import com.zenvetro.V100.AnalyticsHelper;
import com.zenvetro.V100.AppSession;
import com.zenvetro.V100.AppUpdater;
import com.zenvetro.V100.AppUtil;
import com.zenvetro.V100.HmAction;
import com.zenvetro.V100.ParamKey2;
import com.zenvetro.V100.LoginPlatform;
import com.zenvetro.V100.RemoteRequest;
import com.zenvetro.V100.SettingCancelListener;
import com.zenvetro.V100.LogoutConfirmListener;
import com.zenvetro.common.activity.CBaseActivity;
import com.zenvetro.hm.activity.CBrowserActivity;

public class MySettingActivity extends CBaseActivity implements OnClickListener
{
	/**
	 * Exposes this activity's mContext to static callers; the update row uses it to build
	 * AppUpdater. getHostActivity returns the same object.
	 */
	public static Activity getActivity(MySettingActivity act)
	{
		return act.mContext;
	}

	public static Activity getHostActivity(MySettingActivity act)
	{
		return act.mContext;
	}

	/**
	 * Char constants so they can be case labels; 200 and 400 both fit in char and widen to int
	 * when stored in message.what.
	 */
	private final char successCode = 200; // 版本号
	private final char bindSuccessCode = 400; // 绑定手机成功

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		AppSession.getInstance().addActivity(this);

		setContentView(R.layout.hm_activity_myself_setting);

		// Both receivers are created by field initializers, so they already exist when onCreate
		// runs. Each is registered for exactly one action.
		if (updateReceiver != null)
		{
			initBroadcastReceiver2(updateReceiver, HmAction.HM_ACTION_UpdateApp_Finish.getValue()); // 检查更新
		}

		if (bindMobileReceiver != null)
		{
			initBroadcastReceiver2(bindMobileReceiver, HmAction.HM_ACTION_BindMobileFinish.getValue());
		}

		initViews();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();

		// Pairs with the registrations in onCreate, so neither receiver stays registered after the
		// activity is destroyed.
		if (updateReceiver != null)
		{
			unregisterCBroadcast2(updateReceiver);
		}

		if (bindMobileReceiver != null)
		{
			unregisterCBroadcast2(bindMobileReceiver);
		}
	}

	// 初始化
	private void initViews()
	{
		initTitleNavBar();
		mTitleTextView.setText(R.string.hm_myself_setting); // 标题
		showLeftNavBtn(R.drawable.hm_d_title_back_select); // 返回

		findViewById(R.id.exituser_layout).setOnClickListener(this);
		findViewById(R.id.about_layout).setOnClickListener(this);
		findViewById(R.id.update_layout).setOnClickListener(this);
		versionText = (TextView) findViewById(R.id.update_td); // 版本显示
		// Shows the installed version with a V prefix until an update-finished broadcast replaces
		// the text.
		versionText.setText("V" + AppUtil.getVersionName(mContext));
		exitButton = (Button) findViewById(R.id.exituser_button);
		exitButton.setOnClickListener(this);
		findViewById(R.id.help_layout).setOnClickListener(this);
		modPwdLayout = findViewById(R.id.modpwd_layout);
		modPwdLayout.setOnClickListener(this);
		mobileLayout = findViewById(R.id.mobile_layout);
		mobileLayout.setOnClickListener(this);
		// Example: a mobile login shows the password row and hides the bind row. Any other login
		// way shows the bind row while user_isBindMobile is false, and the password row once it is
		// true.
		String loginWay = String.valueOf(AnalyticsHelper.get(mContext, "user_LoginWay", LoginPlatform.Mobile.getValue()));
		if (LoginPlatform.Mobile.getValue().equals(loginWay))
		{
			modPwdLayout.setVisibility(View.VISIBLE);
			mobileLayout.setVisibility(View.GONE);
		}
		else
		{
			boolean isBindMobile = (Boolean) AnalyticsHelper.get(mContext, "user_isBindMobile", false);
			if (isBindMobile)
			{
				modPwdLayout.setVisibility(View.VISIBLE);
				mobileLayout.setVisibility(View.GONE);
			}
			else
			{
				modPwdLayout.setVisibility(View.GONE);
				mobileLayout.setVisibility(View.VISIBLE);
			}
		}

		findViewById(R.id.fb_layout).setOnClickListener(this);
		findViewById(R.id.voice_layout).setOnClickListener(this);
		findViewById(R.id.exit_layout).setOnClickListener(this);
	}

	// 检查升级
	private CBroadcastReceiver updateReceiver = new CBroadcastReceiver();

	// 绑定手机
	private CBroadcastReceiver bindMobileReceiver = new CBroadcastReceiver();

	@SuppressWarnings("deprecation")
	@Override
	public void onClick(View v)
	{
		// 如果处于响应点击状态，则直接返回
		if (AppUtil.isFastDoubleClick())
		{
			return;
		}

		Intent intent;
		String title;
		String url;
		AppSession session;
		String params;
		RemoteRequest remote;

		switch (v.getId())
		{
		// 系统声音
		case R.id.voice_layout:
			intent = new Intent(mContext, MySettingVoiceActivity.class);
			CStartActivity(mContext, intent);
			break;
		// All three exit controls open the same yes/no dialog; LogoutConfirmListener handles yes
		// and SettingCancelListener handles no.
		case R.id.exit_layout: // 退出
		case R.id.exituser_layout:
		case R.id.exituser_button:
			showYesNoDialog(getString(R.string.hms_prompt), getString(R.string.hm_setting_exituser_confim),
					null, null, new LogoutConfirmListener(this, null), new SettingCancelListener(this, null), null);
			break;
		case R.id.fb_layout: // 意见反馈
			ModContactlist_Activity.gotoFB(mContext);
			break;
		case R.id.modpwd_layout: // 修改密码
			intent = new Intent(mContext, MyModPwdActivity.class);
			CStartActivity(mContext, intent);
			break;
		case R.id.mobile_layout: // 绑定手机
			intent = new Intent(mContext, BindMobileActivity.class);
			CStartActivity(mContext, intent);
			break;
		// The URL is the session's help base URL with the common request parameters appended as a
		// query string. title first holds the base URL and is reassigned to the page title only
		// after the URL has been built and put into the intent.
		case R.id.help_layout: // 使用帮助
			intent = new Intent();
			intent.setClass(mContext, CBrowserActivity.class);
			session = AppSession.getInstance();
			title = session.helpUrl;
			remote = new RemoteRequest(mContext);
			params = remote.buildQueryUrl(remote.getCommonParams());
			url = title + params;
			intent.putExtra(ParamKey2.BrowsweUrl.getKey(), url);
			title = getString(R.string.hm_setting_help_tv);
			intent.putExtra(ParamKey2.BrowsweTitle.getKey(), title);
			startActivity(intent);
			break;
		case R.id.update_layout: // 检查升级
			// When the check finishes, the update-finished broadcast arrives and handleBaseMessage
			// refreshes the version text.
			AppUpdater appUpdate = new AppUpdater(MySettingActivity.getActivity(MySettingActivity.this), true);
			appUpdate.startCheck();
			break;
		// Same steps as the help row, using the session's about URL and the about title.
		case R.id.about_layout: // 关于我们
			intent = new Intent();
			intent.setClass(mContext, CBrowserActivity.class);
			session = AppSession.getInstance();
			title = session.aboutUrl;
			remote = new RemoteRequest(mContext);
			params = remote.buildQueryUrl(remote.getCommonParams());
			url = title + params;
			intent.putExtra(ParamKey2.BrowsweUrl.getKey(), url);
			title = getString(R.string.hm_setting_about_tv);
			intent.putExtra(ParamKey2.BrowsweTitle.getKey(), title);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	// 接口返回后处理
	@SuppressLint("ShowToast")
	@Override
	protected void handleBaseMessage(Message msg)
	{
		super.handleBaseMessage(msg);
		dismissProgressDialog();

		switch (msg.what)
		{
		case successCode: // 版本号
			// Replaces the text with the stored update version name, without the V prefix, or with
			// an empty string if none was stored.
			String version = (String) AnalyticsHelper.get(mContext, "Update_Version_Name", "");
			versionText.setText(version);
			break;
		case bindSuccessCode: // 绑定手机成功
			// Same row state that initViews shows for an account whose mobile is bound.
			modPwdLayout.setVisibility(View.VISIBLE);
			mobileLayout.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}

	// 广播消息
	@Override
	protected void handleCBroadcast(Context context, Intent intent)
	{
		super.handleCBroadcast(context, intent);

		Message message;
		String errorMsg;

		errorMsg = intent.getStringExtra(ParamKey2.MSG.getKey());
		String action = intent.getAction();

		// UI线程消息
		message = mBaseHandler.obtainMessage();

		Bundle bundle1 = new Bundle();

		// 检查升级
		if (HmAction.HM_ACTION_UpdateApp_Finish.getValue().equals(action))
		{
			message.what = successCode;
		}
		else if (HmAction.HM_ACTION_BindMobileFinish.getValue().equals(action))
		{
			message.what = bindSuccessCode;
		}

		message.setData(bundle1);
		mBaseHandler.sendMessage(message);
	}

	// 视图
	private TextView versionText;
	private Button exitButton;
	private View modPwdLayout;
	private View mobileLayout;
}
