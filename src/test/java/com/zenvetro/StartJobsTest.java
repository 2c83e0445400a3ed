package com.zenvetro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.easemob.chat.EMChatManager;
import com.easemob.chatuidemo.domain.User;
import com.zenvetro.V100.AnalyticsHelper;
import com.zenvetro.V100.AppSession;
import com.zenvetro.V100.AppUtil;
import com.zenvetro.V100.ParamKey2;
import com.zenvetro.V100.RequestCode;
import com.zenvetro.common.app.CApplication;
import com.zenvetro.hm.activity.SplashActivity;
import com.zenvetro.hm.activity.StartActivity;
import com.zenvetro.hm.activity.login.LoginActivity;
import com.zenvetro.hm.activity.login.SetPasswordActivity;
import com.zenvetro.hm.activity.login.SetPhoneActivity;
import com.zenvetro.hm.activity.main.HomePindaoFragment;
import com.zenvetro.hm.activity.main.MainFragmentActivity;
import com.zenvetro.hm.activity.main.MyselfFragment;
import com.zenvetro.hm.activity.main.YYNewFragment;
import com.zenvetro.hm.activity.register.RegisterActivity;
import com.zenvetro.hm.activity.myself.MySettingActivity;
import com.zenvetro.hm.activity.quickYY.QuickYYActivity;

import android.support.v4.app.Fragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.Servers;

@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

	/** After the first run a logged-out user gets StartActivity, a logged-in one the main screen with the pageId. */
	@Test
	public void returningUserGetsStartOrMainScreen() throws Exception {
		AppDriver.startServers();
		AppDriver.follow(AppDriver.launch(SplashActivity.class, null), 8000); // first run: the guide
		assertEquals(StartActivity.class, AppDriver.follow(AppDriver.launch(SplashActivity.class, null), 8000).getClass());

		AppDriver.login("13800001102", "secret2");
		Intent fromNotice = new Intent().putExtra(ParamKey2.Pageid.getKey(), RequestCode.NotifChatActivity.getCode());
		Activity next = AppDriver.follow(AppDriver.launch(SplashActivity.class, fromNotice), 8000);
		assertEquals(MainFragmentActivity.class, next.getClass());
		assertEquals(RequestCode.NotifChatActivity.getCode(), next.getIntent().getIntExtra(ParamKey2.Pageid.getKey(), -1));
		assertEquals(1, ((MainFragmentActivity) next).mPager.getCurrentItem());
	}

	/** A new user fills in the profile, then the mobile, password and SMS code, and lands on the main screen. A refused
	 * registration keeps no password. */
	@Test
	public void registerEntersTheMainScreen() throws Exception {
		MainFragmentActivity main = AppDriver.login("13800001101", "secret1");
		assertTrue(AppUtil.isLoggedIn(main));
		assertEquals("13800001101", Servers.backend().store.users.get(uid(main)).mobile);
		assertEquals("用户1101", Servers.backend().store.users.get(uid(main)).nickname);

		// a registration the server refuses (a mistyped SMS code) leaves no password stored on the phone
		RegisterActivity register = AppDriver.launch(RegisterActivity.class, null);
		AppDriver.type(register, R.id.register_edit, "13800001109");
		AppDriver.type(register, R.id.register_edit_pwd, "secret9");
		AppDriver.type(register, R.id.msg_verify_edit, "000000");
		AppDriver.click(register, R.id.register_next_btn);
		AppDriver.settle(2000);
		assertEquals("", AnalyticsHelper.get(register, "user_register_pwd", ""));
	}

	/** Mobile and password log in; the empty field gets the screen's own check, the wrong password the server's message. */
	@Test
	public void phoneLogin() throws Exception {
		AppDriver.login("13800001103", "secret3");
		LoginActivity login = AppDriver.launch(LoginActivity.class, null);
		AppDriver.click(login, R.id.login_btn);
		assertEquals(login.getString(R.string.hm_phone_nodata), AppDriver.toast());

		AppDriver.type(login, R.id.login_phone_edit, "13800001103");
		AppDriver.type(login, R.id.login_password_edit, "wrong-pass");
		AppDriver.click(login, R.id.login_btn);
		AppDriver.settle(1500);
		assertEquals("密码错误", AppDriver.toast());

		AppDriver.type(login, R.id.login_password_edit, "secret3");
		AppDriver.click(login, R.id.login_btn);
		assertEquals(MainFragmentActivity.class, AppDriver.follow(login, 8000).getClass());
	}

	/** Forgot password: the SMS code, then a new password, then the login screen logs in with it. */
	@Test
	public void forgotPasswordSetsANewOne() throws Exception {
		AppDriver.login("13800001104", "secret4");
		SetPhoneActivity phone = AppDriver.launch(SetPhoneActivity.class, null);
		AppDriver.type(phone, R.id.set_phone_edit, "13800001104");
		AppDriver.click(phone, R.id.msg_verify_agin_layout);
		AppDriver.settle(1500);
		String code = Servers.backend().smsCode("13800001104");
		AppDriver.type(phone, R.id.msg_verify_edit, code.equals("000000") ? "111111" : "000000");
		AppDriver.click(phone, R.id.set_phone_next_btn);
		AppDriver.settle(1500);
		assertEquals("验证码错误", AppDriver.toast());
		assertNull(AppDriver.follow(phone, 500));
		AppDriver.type(phone, R.id.msg_verify_edit, code);
		AppDriver.click(phone, R.id.set_phone_next_btn);
		SetPasswordActivity password = (SetPasswordActivity) AppDriver.follow(phone, 8000);

		AppDriver.type(password, R.id.set_password_edit, "newsecret4");
		AppDriver.click(password, R.id.set_password_finish_btn);
		LoginActivity login = (LoginActivity) AppDriver.follow(password, 8000);
		AppDriver.type(login, R.id.login_password_edit, "newsecret4");
		AppDriver.click(login, R.id.login_btn);
		assertEquals(MainFragmentActivity.class, AppDriver.follow(login, 8000).getClass());
	}

	/** QQ sign-in through the QQ stand-in and the backend's qq login, into the main screen. */
	@Test
	public void qqLoginEntersTheMainScreen() throws Exception {
		AppDriver.startServers();
		StartActivity start = AppDriver.launch(StartActivity.class, null);
		AppDriver.click(start, R.id.login_btn_qq_layout);
		Activity next = AppDriver.follow(start, 8000);
		assertEquals(MainFragmentActivity.class, next.getClass());
		assertTrue(AppUtil.isLoggedIn(next));
	}

	/** WeChat sign-in: the stand-in answers through WXEntryActivity, which trades the code for a token and logs in. */
	@Test
	public void weChatLoginEntersTheMainScreen() throws Exception {
		AppDriver.startServers();
		StartActivity start = AppDriver.launch(StartActivity.class, null);
		AppDriver.click(start, R.id.login_btn_weixin_layout);
		Activity entry = AppDriver.follow(start, 3000);
		assertEquals("com.zenvetro.wxapi.WXEntryActivity", entry.getClass().getName());
		Activity next = AppDriver.follow(entry, 8000);
		assertEquals(MainFragmentActivity.class, next.getClass());
		assertTrue(AppUtil.isLoggedIn(next));
	}

	/** After login the main screen gets the IM token, logs in to IM, loads contacts, goes online and offers the sign-in. */
	@Test
	public void mainScreenAfterLogin() throws Exception {
		CApplication.getInstance().setContactList(new HashMap<String, User>()); // as in a fresh process
		MainFragmentActivity main = AppDriver.login("13800001105", "secret5");
		AppDriver.settle(2000);
		String imId = (String) AnalyticsHelper.get(main, "user_use_HX_uid", "");
		assertFalse(imId.isEmpty());
		assertEquals(imId, CApplication.getInstance().getHXId());
		assertFalse(CApplication.getInstance().getContactList().isEmpty());
		assertTrue(Servers.backend().store.online.contains((int) uid(main)));
		Dialog sign = ShadowDialog.getLatestDialog();
		assertTrue(sign.isShowing());
		assertNotNull(sign.findViewById(R.id.tv_sign_bottom));
		sign.cancel();

		int[] tabs = { R.id.tab_myself_layout_f, R.id.tab_yy_layout_f, R.id.tab_imsg_layout_f, R.id.tab_home_layout_f };
		for (int i = 0; i < tabs.length; i++) {
			AppDriver.click(main, tabs[i]);
			assertEquals(3 - i, main.mPager.getCurrentItem());
		}
		List<Class<?>> shown = new ArrayList<Class<?>>();
		for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
			shown.add(fragment.getClass());
		}
		assertTrue(shown.containsAll(Arrays.asList(HomePindaoFragment.class, YYNewFragment.class, MyselfFragment.class)));
		AppDriver.click(main, R.id.tab_publish_layout_f);
		assertEquals(QuickYYActivity.class, AppDriver.follow(main, 3000).getClass());
	}

	/** Logout from the settings returns to StartActivity with the session cleared. */
	@Test
	public void logoutReturnsToStart() throws Exception {
		MainFragmentActivity main = AppDriver.login("13800001106", "secret6");
		AppDriver.click(main, R.id.tab_myself_layout_f);
		AppDriver.settle(600);
		AppDriver.click(main, R.id.ll_setting);
		MySettingActivity settings = (MySettingActivity) AppDriver.follow(main, 3000);
		AppDriver.click(settings, R.id.exituser_button);
		AppDriver.click(ShadowDialog.getLatestDialog(), R.id.c_positiveButton);
		assertEquals(StartActivity.class, AppDriver.follow(settings, 3000).getClass());
		assertFalse(AppUtil.isLoggedIn(settings));
		assertNull(AppSession.getInstance().monitorClient);
	}

	/** The same account signing in elsewhere (an IM conflict) logs this one out and sends it to login. */
	@Test
	public void imConflictSendsTheUserToLogin() throws Exception {
		MainFragmentActivity main = AppDriver.login("13800001107", "secret7");
		EMChatManager.getInstance().signedInElsewhere();
		AppDriver.settle(300);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertFalse(AppUtil.isLoggedIn(main));
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertEquals(LoginActivity.class, AppDriver.follow(main, 3000).getClass());
	}

	private static long uid(Activity activity) {
		return (Long) AnalyticsHelper.get(activity, "user_use_uid", 0L);
	}
}
