package com.zenvetro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.zenvetro.AppDriver.click;
import static com.zenvetro.AppDriver.toast;
import static com.zenvetro.AppDriver.type;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.umeng.fb.FeedbackAgent;
import com.umeng.fb.UMengFeedbackActivity;
import com.zenvetro.R;
import com.zenvetro.V100.AppSession;
import com.zenvetro.V100.AppUtil;
import com.zenvetro.V100.ParamKey2;
import com.zenvetro.V100.TaskStatus;
import com.zenvetro.hm.activity.CBrowserActivity;
import com.zenvetro.hm.activity.SplashActivity;
import com.zenvetro.hm.activity.StartActivity;
import com.zenvetro.hm.activity.login.LoginActivity;
import com.zenvetro.hm.activity.main.MainFragmentActivity;
import com.zenvetro.hm.activity.main.MyselfFragment;
import com.zenvetro.hm.activity.myself.*;
import com.zenvetro.hm.activity.sign.HmSignActivity;
import com.zenvetro.hm.widgets.CSlipButton;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.Servers;
import standin.backend.Store;

@RunWith(RobolectricTestRunner.class)
public class MeJobsTest {

	static final String PASSWORD = "secret123";
	String mobile;
	Store.User me;

	@Before
	public void setUp() throws Exception {
		AppDriver.startServers();
	}

	/** An account the backend already holds (with a profile); the app starts and signs in to it through its own screens. */
	private MainFragmentActivity login(String nickname) throws Exception {
		Store st = Servers.backend().store;
		synchronized (st) {
			me = new Store.User();
			me.uid = st.nextId();
			me.mobile = "139" + String.format("%08d", me.uid);
			me.passwd = PASSWORD;
			me.nickname = nickname;
			me.sex = "1";
			me.prov = "310000";
			me.city = "310100";
			st.users.put(me.uid, me);
		}
		mobile = me.mobile;
		AppDriver.follow(AppDriver.launch(SplashActivity.class, null), 8000); // caches the system codes
		return AppDriver.login(mobile, PASSWORD);
	}

	/** Taps row POS of a list the way a finger would: the adapter's own row view, or the list's item click. */
	static void tapRow(ListView list, int pos) {
		ListAdapter adapter = list.getAdapter();
		if (adapter instanceof HeaderViewListAdapter) {
			pos += ((HeaderViewListAdapter) adapter).getHeadersCount();
		}
		View row = adapter.getView(pos, null, list);
		if (row.hasOnClickListeners()) {
			row.performClick();
		} else {
			list.performItemClick(row, pos, adapter.getItemId(pos));
		}
		AppDriver.settle(300);
	}

	static void dialogButton(int id) {
		AppDriver.settle(600);
		ShadowDialog.getLatestDialog().findViewById(id).performClick();
		AppDriver.settle(300);
	}

	/**
	 * Picks a picture as a person would: the host's picker dialog, "local file", the gallery answers with a PNG
	 * file, then the clip screen saves it (the host then uploads it).
	 */
	static void pickPicture(Activity host) throws Exception {
		File png = new File(host.getCacheDir(), "pick" + System.nanoTime() + ".png");
		Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(0xFF3366CC);
		FileOutputStream out = new FileOutputStream(png);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		dialogButton(R.id.hm_user_sex_n);
		Intent gallery = shadowOf(host).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
		shadowOf(host).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
		Activity clip = AppDriver.follow(host, 3000);
		assertNotNull("no clip screen", clip);
		click(clip, R.id.submit_btn);
		assertTrue(clip.isFinishing());
		AppDriver.settle(2000);
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private MyselfFragment meTab(MainFragmentActivity main) {
		main.findViewById(R.id.tab_myself_layout_f).performClick();
		AppDriver.settle(1500);
		for (Fragment f : main.getSupportFragmentManager().getFragments()) {
			if (f instanceof MyselfFragment) {
				return (MyselfFragment) f;
			}
		}
		throw new AssertionError("no me tab");
	}

	/** The me tab shows my profile from the server, and each entry opens its screen. */
	@Test
	public void meTabShowsProfileAndOpensEntries() throws Exception {
		MainFragmentActivity main = login("小明");
		MyselfFragment tab = meTab(main);
		assertEquals("小明", tab.nickname.getText().toString());
		assertEquals("上海", tab.prov.getText().toString());
		assertEquals("上海市", tab.city.getText().toString());
		int[] entries = { R.id.ll_pub_server, R.id.ll_active, R.id.ll_care, R.id.ll_sign, R.id.ll_server_list, R.id.ll_photo, R.id.ll_accout,
				R.id.ll_setting, R.id.nickname };
		Class<?>[] screens = { MyServerPublishNew1Activity.class, CBrowserActivity.class, MyCareActivity.class, HmSignActivity.class, MyServerActivity.class,
				MyPhotoActivity.class, MyAccoutActivity.class, MySettingActivity.class, MyInfoActivity.class };
		for (int i = 0; i < entries.length; i++) {
			AppDriver.settle(600); // the app ignores a second tap within half a second
			tab.getView().findViewById(entries[i]).performClick();
			Intent next = shadowOf(main).getNextStartedActivity();
			assertNotNull("entry " + i + " opened nothing", next);
			assertEquals(screens[i].getName(), next.getComponent().getClassName());
		}
	}

	/** Edit profile: avatar, nickname, age, height, emotion, province and city are changed, saved on leaving, and shown again. */
	@Test
	public void editProfileIsSavedAndShownAgain() throws Exception {
		MainFragmentActivity main = login("小明");
		MyselfFragment tab = meTab(main);
		AppDriver.settle(600);
		tab.nickname.performClick();
		Activity info = AppDriver.follow(main, 3000);
		assertEquals(MyInfoActivity.class, info.getClass());
		assertEquals("小明", text(info, R.id.nickname_td));

		click(info, R.id.modinfo);
		pickPicture(info); // the avatar: picked, clipped, uploaded

		click(info, R.id.nickname_layout);
		Activity nick = AppDriver.follow(info, 3000);
		type(nick, R.id.hm_user_nickname, "");
		click(nick, R.id.btn_nav_right);
		assertEquals(nick.getString(R.string.hm_user_nickname_nodata), toast());
		type(nick, R.id.hm_user_nickname, "小红豆");
		click(nick, R.id.btn_nav_right);
		assertTrue(nick.isFinishing());
		assertEquals("小红豆", text(info, R.id.nickname_td));

		click(info, R.id.age_layout);
		tapRow((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.hm_user_age_lv), 7);
		String age = text(info, R.id.age_td);

		click(info, R.id.height_layout);
		Activity height = AppDriver.follow(info, 3000);
		type(height, R.id.hm_user_height, "175");
		click(height, R.id.btn_nav_right);
		assertEquals("175cm", text(info, R.id.height_td));

		click(info, R.id.emot_layout);
		tapRow((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.hm_user_age_lv), 1);
		assertEquals("恋爱中", text(info, R.id.emot_td));

		click(info, R.id.pcity_layout);
		Activity prov = AppDriver.follow(info, 3000);
		assertEquals(MyServerPublishNew2_provActivity.class, prov.getClass());
		tapRow((ListView) prov.findViewById(R.id.home_server_lv2), 2);
		Activity city = AppDriver.follow(prov, 3000);
		assertEquals(MyServerPublishNew2_cityActivity.class, city.getClass());
		tapRow((ListView) city.findViewById(R.id.home_server_lv2), 1);
		assertEquals("广东", text(info, R.id.prov_td));
		assertEquals("深圳", text(info, R.id.city_td));

		click(info, R.id.btn_nav_left);
		AppDriver.settle(1500);
		assertTrue(info.isFinishing());
		assertEquals("小红豆", me.nickname);
		assertTrue(age, age.startsWith(me.age));
		assertEquals("440000", me.prov);
		assertEquals("440300", me.city);
		assertEquals("175", me.height);
		assertEquals("2", me.emotion);
		assertTrue(me.icon, me.icon.startsWith("http"));
		assertEquals("小红豆", tab.nickname.getText().toString());
		assertEquals("深圳", tab.city.getText().toString());

		Activity again = AppDriver.launch(MyInfoActivity.class, null);
		assertEquals("小红豆", text(again, R.id.nickname_td));
		assertEquals(age, text(again, R.id.age_td));
		assertEquals("深圳", text(again, R.id.city_td));
	}

	/** Publish a service: type and payer, then content, fee, time, transport, region, intro and picture; it then lists under my services. */
	@Test
	public void publishServiceThenListed() throws Exception {
		MainFragmentActivity main = login("阿花");
		MyselfFragment tab = meTab(main);
		AppDriver.settle(600);
		tab.getView().findViewById(R.id.ll_pub_server).performClick();
		Activity step1 = AppDriver.follow(main, 3000);
		LinearLayout types = (LinearLayout) step1.findViewById(R.id.type1_gv);
		assertEquals(4, types.getChildCount());
		AppDriver.settle(600);
		types.getChildAt(2).performClick();
		click(step1, R.id.submit_btn);
		Activity step2 = AppDriver.follow(step1, 3000);
		assertEquals(MyServerPublishNew2Activity.class, step2.getClass());

		click(step2, R.id.submit_btn);
		assertEquals(step2.getString(R.string.hm_server_pub_title_nodata), toast());
		type(step2, R.id.title_edit, "周末陪逛街");
		type(step2, R.id.fee_edit, "20");
		type(step2, R.id.time_edit, "2");

		click(step2, R.id.transType_layout);
		Activity tran = AppDriver.follow(step2, 3000);
		tapRow((ListView) tran.findViewById(R.id.home_server_lv2), 1);
		assertEquals("线下", text(step2, R.id.transType_td));

		click(step2, R.id.pcity_layout);
		Activity prov = AppDriver.follow(step2, 3000);
		tapRow((ListView) prov.findViewById(R.id.home_server_lv2), 3);
		Activity city = AppDriver.follow(prov, 3000);
		tapRow((ListView) city.findViewById(R.id.home_server_lv2), 0);
		assertEquals("杭州", text(step2, R.id.city_td));

		click(step2, R.id.intro_layout);
		Activity intro = AppDriver.follow(step2, 3000);
		type(intro, R.id.intro_edit, "西湖边散步，陪逛街");
		click(intro, R.id.btn_nav_right);
		assertEquals("西湖边散步，陪逛街", text(step2, R.id.intro_td));

		click(step2, R.id.title_pic_layout);
		pickPicture(step2);

		click(step2, R.id.submit_btn);
		dialogButton(R.id.c_positiveButton); // confirms the fee the buyer pays
		AppDriver.settle(1500);
		Store.Serve serve = null;
		for (Store.Serve s : Servers.backend().store.serves.values()) {
			serve = s.ownerUid == me.uid ? s : serve;
		}
		assertNotNull("nothing published", serve);
		assertEquals("周末陪逛街", serve.title);
		assertEquals("330100", serve.city);
		assertTrue(serve.picUrl, serve.picUrl.startsWith("http"));

		Activity mine = AppDriver.launch(MyServerActivity.class, null);
		AppDriver.settle(1500);
		assertTrue(AppDriver.texts(mine).toString(), AppDriver.texts(mine).contains("周末陪逛街"));
	}

	/** Wallet: balance and amounts; a recharge goes to the Alipay stand-in, which answers unpaid; a withdrawal with its checks. */
	@Test
	public void walletRechargeUnpaidAndWithdraw() throws Exception {
		MainFragmentActivity main = login("钱多多");
		me.balance = 50;
		MyselfFragment tab = meTab(main);
		AppDriver.settle(600);
		tab.getView().findViewById(R.id.ll_accout).performClick();
		Activity wallet = AppDriver.follow(main, 3000);
		AppDriver.settle(1500);
		assertEquals("50", text(wallet, R.id.balance));
		LinearLayout amounts = (LinearLayout) wallet.findViewById(R.id.type1_gv);
		assertEquals(4, amounts.getChildCount());
		assertTrue(AppDriver.texts(wallet).contains("60心币"));

		AppDriver.settle(600);
		amounts.getChildAt(1).findViewById(R.id.money_layout).performClick();
		Activity pay = AppDriver.follow(wallet, 3000);
		assertEquals(MyPayMoneyActivity.class, pay.getClass());
		LinearLayout channels = (LinearLayout) pay.findViewById(R.id.type1_gv);
		assertEquals(2, channels.getChildCount());
		AppDriver.settle(600);
		channels.getChildAt(0).findViewById(R.id.money_layout).performClick();
		AppDriver.settle(2000);
		assertEquals("支付失败", toast());
		int orders = 0;
		for (com.alibaba.fastjson.JSONObject recharge : Servers.backend().store.recharges.values()) {
			orders += recharge.getLongValue("uid") == me.uid && !recharge.getBooleanValue("paid") ? 1 : 0;
		}
		assertEquals(1, orders); // the pay order was made, and stays unpaid
		assertEquals(50, me.balance);

		click(wallet, R.id.kit_layout);
		Activity kit = AppDriver.follow(wallet, 3000);
		type(kit, R.id.name_edit, "张三");
		type(kit, R.id.accout_edit, "zhangsan@example.com");
		type(kit, R.id.accout_edit2, "zhangsan@example.org");
		type(kit, R.id.fee_edit, "20");
		click(kit, R.id.submit_btn);
		assertEquals(kit.getString(R.string.hm_accout_kit_accout_isnodata3), toast());
		type(kit, R.id.accout_edit2, "zhangsan@example.com");
		click(kit, R.id.submit_btn);
		AppDriver.settle(1500);
		assertEquals(30, me.balance);
		dialogButton(R.id.c_positiveButton); // "withdraw more": the wallet reloads its balance
		AppDriver.settle(1500);
		assertEquals("30", text(wallet, R.id.balance));
	}

	/** Settings: voice switches are kept, help and about open in the browser, the manual update check, feedback, logout. */
	@Test
	public void settingsVoiceBrowserUpdateAndLogout() throws Exception {
		MainFragmentActivity main = login("设置君");
		MyselfFragment tab = meTab(main);
		AppDriver.settle(600);
		tab.getView().findViewById(R.id.ll_setting).performClick();
		Activity settings = AppDriver.follow(main, 3000);
		assertEquals(MySettingActivity.class, settings.getClass());
		assertEquals(View.VISIBLE, settings.findViewById(R.id.modpwd_layout).getVisibility());
		assertEquals(View.GONE, settings.findViewById(R.id.mobile_layout).getVisibility());

		click(settings, R.id.voice_layout);
		Activity voice = AppDriver.follow(settings, 3000);
		CSlipButton shake = (CSlipButton) voice.findViewById(R.id.shake_td);
		boolean before = shake.flag;
		AppDriver.settle(600);
		shake.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
		voice.finish();
		Activity voiceAgain = AppDriver.launch(MySettingVoiceActivity.class, null);
		assertEquals(!before, ((CSlipButton) voiceAgain.findViewById(R.id.shake_td)).flag);

		int[] pages = { R.id.help_layout, R.id.about_layout };
		String[] urls = { AppSession.getInstance().helpUrl, AppSession.getInstance().aboutUrl };
		for (int i = 0; i < pages.length; i++) {
			click(settings, pages[i]);
			Intent browser = shadowOf(settings).getNextStartedActivity();
			assertEquals(CBrowserActivity.class.getName(), browser.getComponent().getClassName());
			String url = browser.getStringExtra(ParamKey2.BrowsweUrl.getKey());
			assertTrue(url, url.startsWith(urls[i] + "?getParams="));
		}

		click(settings, R.id.update_layout);
		AppDriver.settle(2000);
		assertEquals("已是最新版本", text(settings, R.id.update_td));

		// feedback, with my uid: an empty message is refused, two sent are listed and kept
		click(settings, R.id.fb_layout);
		Activity feedback = AppDriver.follow(settings, 3000);
		assertEquals(UMengFeedbackActivity.class, feedback.getClass());
		assertEquals(String.valueOf(me.uid), new FeedbackAgent(feedback).getUserInfo().getContact().get("uid"));
		ViewGroup form = (ViewGroup) ((ViewGroup) feedback.findViewById(android.R.id.content)).getChildAt(0);
		for (String message : new String[] { "希望能按城市找服务", "", "谢谢" }) {
			((TextView) form.getChildAt(1)).setText(message);
			form.getChildAt(2).performClick();
			AppDriver.settle(300);
		}
		assertEquals(2, ((ListView) form.getChildAt(0)).getCount());
		assertTrue(AppDriver.texts(feedback).containsAll(List.of("希望能按城市找服务", "谢谢")));
		feedback.finish();
		Activity feedbackAgain = AppDriver.launch(UMengFeedbackActivity.class, null);
		assertTrue(AppDriver.texts(feedbackAgain).containsAll(List.of("希望能按城市找服务", "谢谢")));

		click(settings, R.id.exit_layout);
		dialogButton(R.id.c_positiveButton);
		Intent start = shadowOf(settings).getNextStartedActivity();
		assertEquals(StartActivity.class.getName(), start.getComponent().getClassName());
		assertTrue(settings.isFinishing());
		assertTrue(!AppUtil.isLoggedIn(settings));
	}

	/** Change password: the checks, the server's answer to a wrong old password, then success and a new login. */
	@Test
	public void changePasswordThenLoginWithIt() throws Exception {
		MainFragmentActivity main = login("改密码");
		MyselfFragment tab = meTab(main);
		AppDriver.settle(600);
		tab.getView().findViewById(R.id.ll_setting).performClick();
		Activity settings = AppDriver.follow(main, 3000);
		click(settings, R.id.modpwd_layout);
		Activity pwd = AppDriver.follow(settings, 3000);
		assertEquals(MyModPwdActivity.class, pwd.getClass());
		type(pwd, R.id.old_edit, "wrong123");
		type(pwd, R.id.new_edit, "newpass88");
		type(pwd, R.id.new_again_edit, "newpass89");
		click(pwd, R.id.submit_btn);
		assertEquals(pwd.getString(R.string.hm_setting_modpwd_newpwd_fail), toast());
		type(pwd, R.id.new_again_edit, "newpass88");
		click(pwd, R.id.submit_btn);
		AppDriver.settle(1500);
		assertEquals("原密码错误", toast());
		type(pwd, R.id.old_edit, PASSWORD);
		click(pwd, R.id.submit_btn);
		AppDriver.settle(1500);
		assertEquals(pwd.getString(R.string.hm_setting_modpwd_newpwd_success), toast());
		assertEquals("newpass88", me.passwd);
		Activity login = AppDriver.follow(pwd, 3000);
		assertEquals(LoginActivity.class, login.getClass());
		assertEquals(mobile, text(login, R.id.login_phone_edit));
		assertNotNull(AppDriver.login(mobile, "newpass88"));
	}

	/** The daily sign-in dialog the main screen shows after login: 签到 shows the reward, and the app goes on once its animation ends. */
	@Test
	public void signInFromTheDailyDialog() throws Exception {
		MainFragmentActivity main = login("每日签到");
		android.app.Dialog daily = ShadowDialog.getLatestDialog();
		assertEquals("签到", ((TextView) daily.findViewById(R.id.tv_sign_btn)).getText().toString());
		click(daily, R.id.tv_sign_btn);
		AppDriver.settle(2500); // the reward animation runs out
		assertEquals(1, me.balance);
		assertTrue(((TextView) daily.findViewById(R.id.tv_sign_descrit2)).getText().toString().contains("1"));
		click(daily, R.id.iv_pic_cancle);
		assertTrue(!daily.isShowing());
		assertTrue(!main.isFinishing());
	}

	/**
	 * Sign-in rewards: sign in on the seventh day running (the strip shows 第7天), the seven-day task completes, its
	 * reward is claimed; the coins show in the wallet.
	 */
	@Test
	public void signInClaimTaskCoinsInWallet() throws Exception {
		MainFragmentActivity main = login("签到达人");
		long day = 86400000L;
		for (int i = 1; i <= 6; i++) {
			me.signDays.add(Store.day(System.currentTimeMillis() - i * day)); // signed in on the six days before
		}
		MyselfFragment tab = meTab(main);
		AppDriver.settle(600);
		tab.getView().findViewById(R.id.ll_sign).performClick();
		Activity sign = AppDriver.follow(main, 3000);
		assertEquals(HmSignActivity.class, sign.getClass());
		AppDriver.settle(1000);
		GridView tasks = (GridView) sign.findViewById(R.id.grid);
		assertEquals(3, tasks.getAdapter().getCount());
		TextView week = (TextView) tasks.getAdapter().getView(1, null, tasks).findViewById(R.id.tv_sign_btn);
		assertEquals(TaskStatus.NotComplete.getLabel(), week.getText().toString());

		assertEquals("第6天", text(sign, R.id.tv_day_title));
		click(sign, R.id.fl_sign);
		AppDriver.settle(1500);
		assertEquals(5, me.balance);
		assertTrue(text(sign, R.id.tv_sign_descrit), text(sign, R.id.tv_sign_descrit).contains("5"));
		assertEquals("第7天", text(sign, R.id.tv_day_title));
		week = (TextView) tasks.getAdapter().getView(1, null, tasks).findViewById(R.id.tv_sign_btn);
		assertEquals(TaskStatus.Completed.getLabel(), week.getText().toString());
		AppDriver.settle(600);
		week.performClick();
		AppDriver.settle(1500);
		assertEquals(35, me.balance);
		assertTrue(toast(), toast().contains("30"));
		week = (TextView) tasks.getAdapter().getView(1, null, tasks).findViewById(R.id.tv_sign_btn);
		assertEquals(TaskStatus.Got.getLabel(), week.getText().toString());

		Activity wallet = AppDriver.launch(MyAccoutActivity.class, null);
		AppDriver.settle(1500);
		assertEquals("35", text(wallet, R.id.balance));
	}

	/** Album: empty at first, two pictures added (upload, then save), the big view, one deleted by a long press. */
	@Test
	public void albumAddViewDelete() throws Exception {
		MainFragmentActivity main = login("相册君");
		MyselfFragment tab = meTab(main);
		AppDriver.settle(600);
		tab.getView().findViewById(R.id.ll_photo).performClick();
		Activity album = AppDriver.follow(main, 3000);
		assertEquals(MyPhotoActivity.class, album.getClass());
		AppDriver.settle(1000);
		assertEquals(View.VISIBLE, album.findViewById(R.id.haoduo_no_data_view).getVisibility());

		for (int i = 0; i < 2; i++) {
			click(album, R.id.submit_layout);
			pickPicture(album);
			AppDriver.settle(1000);
		}
		assertEquals(2, me.pics.size());
		ListView list = (ListView) album.findViewById(R.id.home_server_lv2);
		ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		assertEquals(1, rows.getCount());
		View row = rows.getView(0, null, list);
		assertEquals(View.VISIBLE, row.findViewById(R.id.hm_layout_2).getVisibility());

		row.findViewById(R.id.hm_layout_2).performClick();
		Activity big = AppDriver.follow(album, 3000);
		assertEquals(MyPhotoBigActivity.class, big.getClass());
		assertEquals("[2/2]", AppDriver.texts(big).toString()); // the second picture of two
		big.finish();

		long kept = me.pics.get(0).picId;
		row = rows.getView(0, null, list);
		row.findViewById(R.id.hm_layout).performLongClick();
		dialogButton(R.id.c_positiveButton);
		AppDriver.settle(1500);
		assertEquals(1, me.pics.size());
		assertEquals(kept, me.pics.get(0).picId);
		row = rows.getView(0, null, list);
		assertTrue(row.findViewById(R.id.hm_layout_2).getVisibility() != View.VISIBLE);
	}

	/** My services: the list, switch one on/off, set one on top, edit one, delete one. */
	@Test
	public void myServicesSwitchTopEditDelete() throws Exception {
		MainFragmentActivity main = login("店主");
		Store st = Servers.backend().store;
		Store.Serve older = serve(st, "陪聊一小时"), newer = serve(st, "陪逛街");
		MyselfFragment tab = meTab(main);
		AppDriver.settle(600);
		tab.getView().findViewById(R.id.ll_server_list).performClick();
		Activity mine = AppDriver.follow(main, 3000);
		assertEquals(MyServerActivity.class, mine.getClass());
		AppDriver.settle(1000);
		ListView list = (ListView) mine.findViewById(R.id.home_server_lv2);
		ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		assertEquals(2, rows.getCount());
		View first = rows.getView(0, null, list);
		assertEquals("陪逛街", ((TextView) first.findViewById(R.id.title)).getText().toString());

		String status = newer.status;
		AppDriver.settle(600);
		first.findViewById(R.id.yy_btn_pauseOrOpen).performClick();
		AppDriver.settle(1500);
		assertTrue(!status.equals(newer.status));

		AppDriver.settle(600);
		rows.getView(1, null, list).findViewById(R.id.yy_btn_topup).performClick();
		AppDriver.settle(1500);
		assertTrue(older.topTime > 0);

		AppDriver.settle(600);
		rows.getView(0, null, list).findViewById(R.id.body_layout).performClick();
		Activity edit = AppDriver.follow(mine, 3000);
		assertEquals(MyServerPublishNew2EditActivity.class, edit.getClass());
		AppDriver.settle(1000);
		String shown = String.valueOf(((TextView) edit.findViewById(R.id.title_edit)).getText());
		Store.Serve edited = shown.equals(older.title) ? older : newer;
		type(edit, R.id.title_edit, "");
		click(edit, R.id.submit_btn);
		assertEquals(edit.getString(R.string.hm_server_pub_title_nodata), toast());
		type(edit, R.id.title_edit, "周末陪聊");
		click(edit, R.id.title_pic_layout); // and a new cover
		pickPicture(edit);
		click(edit, R.id.submit_btn);
		AppDriver.settle(1500);
		assertEquals("周末陪聊", edited.title);
		assertTrue(!Servers.backend().defaultPic.equals(edited.picUrl));
		assertTrue(edit.isFinishing());

		AppDriver.settle(1500);
		rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter(); // the list reloaded after the edit
		assertEquals(2, rows.getCount());
		Store.Serve other = edited == older ? newer : older; // edited next, its cover untouched: it keeps its own
		for (int i = 0; i < rows.getCount(); i++) {
			View row = rows.getView(i, null, list);
			if (other.title.equals(((TextView) row.findViewById(R.id.title)).getText().toString())) row.findViewById(R.id.body_layout).performClick();
		}
		edit = AppDriver.follow(mine, 3000);
		AppDriver.settle(1000);
		type(edit, R.id.title_edit, "陪逛公园");
		click(edit, R.id.submit_btn);
		AppDriver.settle(1500);
		assertEquals("陪逛公园", other.title);
		assertEquals(Servers.backend().defaultPic, other.picUrl);
		AppDriver.settle(1500);
		rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		rows.getView(0, null, list).performLongClick();
		dialogButton(R.id.c_positiveButton);
		AppDriver.settle(1500);
		assertEquals(1, count(st));
		assertEquals(1, ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount());
	}

	/** a service the user published before */
	private Store.Serve serve(Store st, String title) {
		synchronized (st) {
			Store.Serve s = new Store.Serve();
			s.id = st.nextId();
			s.ownerUid = me.uid;
			s.title = title;
			s.category = "3";
			s.payer = com.zenvetro.V100.TradeTypeFilter.Sell.getCode();
			s.fee = "20";
			s.duration = "2";
			s.intro = title + "，欢迎预约";
			s.picUrl = Servers.backend().defaultPic;
			s.province = "310000";
			s.city = "310100";
			s.time = s.modifyTime = st.now();
			s.status = com.zenvetro.V100.AuditStatus.Open.getCode();
			st.serves.put(s.id, s);
			return s;
		}
	}

	private int count(Store st) {
		int n = 0;
		for (Store.Serve s : st.serves.values()) {
			n += s.ownerUid == me.uid ? 1 : 0;
		}
		return n;
	}

	/** Following: the list of users I follow, and cancelling one follow. */
	@Test
	public void followingListAndCancel() throws Exception {
		MainFragmentActivity main = login("粉丝");
		Store st = Servers.backend().store;
		Store.User star;
		synchronized (st) {
			star = new Store.User();
			star.uid = st.nextId();
			star.nickname = "明星店主";
			st.users.put(star.uid, star);
			me.cares.put(star.uid, st.now()); // followed earlier
		}
		MyselfFragment tab = meTab(main);
		AppDriver.settle(600);
		tab.getView().findViewById(R.id.ll_care).performClick();
		Activity care = AppDriver.follow(main, 3000);
		assertEquals(MyCareActivity.class, care.getClass());
		AppDriver.settle(1000);
		ListView list = (ListView) care.findViewById(R.id.list_care);
		ListAdapter rows = list.getAdapter() instanceof HeaderViewListAdapter
				? ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter() : list.getAdapter();
		assertEquals(1, rows.getCount());
		View row = rows.getView(0, null, list);
		assertEquals("明星店主", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());

		AppDriver.settle(600);
		row.findViewById(R.id.tv_type).performClick();
		dialogButton(R.id.c_positiveButton);
		AppDriver.settle(1500);
		assertTrue(me.cares.isEmpty());
		assertEquals(0, rows.getCount());
	}

	/** Bind mobile: a QQ account binds a mobile with the SMS code (a wrong code first), then settings offers change password. */
	@Test
	public void qqUserBindsMobile() throws Exception {
		Store st = Servers.backend().store;
		String openid = "0A1B2C3D4E5F60718293A4B5C6D7E8F9"; // the QQ stand-in's identity (assets/standin.properties)
		synchronized (st) {
			for (Store.User u : st.users.values()) {
				if (openid.equals(u.qqOpenid)) {
					u.mobile = ""; // the QQ account has no mobile bound yet
				}
			}
		}
		AppSession.getInstance().monitorClient = null;
		AppDriver.follow(AppDriver.launch(SplashActivity.class, null), 8000);
		Activity start = AppDriver.launch(StartActivity.class, null);
		click(start, R.id.login_btn_qq_layout);
		Activity next = AppDriver.follow(start, 8000);
		assertEquals(MainFragmentActivity.class, next.getClass());
		MainFragmentActivity main = (MainFragmentActivity) next;
		for (Store.User u : st.users.values()) {
			me = openid.equals(u.qqOpenid) ? u : me;
		}
		MyselfFragment tab = meTab(main);
		AppDriver.settle(600);
		tab.getView().findViewById(R.id.ll_setting).performClick();
		Activity settings = AppDriver.follow(main, 3000);
		assertEquals(View.GONE, settings.findViewById(R.id.modpwd_layout).getVisibility());
		click(settings, R.id.mobile_layout);
		Activity bind = AppDriver.follow(settings, 3000);
		assertEquals(BindMobileActivity.class, bind.getClass());

		String phone = "137" + String.format("%08d", me.uid);
		type(bind, R.id.register_edit, phone);
		type(bind, R.id.register_edit_pwd, "qqpass66");
		click(bind, R.id.msg_verify_agin_layout);
		AppDriver.settle(1500);
		String code = Servers.backend().smsCode(phone);
		assertNotNull("no SMS code sent", code);
		type(bind, R.id.msg_verify_edit, code.equals("000000") ? "111111" : "000000");
		click(bind, R.id.register_next_btn);
		AppDriver.settle(1500);
		assertEquals("验证码错误", toast());
		type(bind, R.id.msg_verify_edit, code);
		click(bind, R.id.register_next_btn);
		AppDriver.settle(1500);
		assertTrue(bind.isFinishing());
		assertEquals(phone, me.mobile);
		assertEquals("qqpass66", me.passwd);
		assertEquals(View.VISIBLE, settings.findViewById(R.id.modpwd_layout).getVisibility());
		assertEquals(View.GONE, settings.findViewById(R.id.mobile_layout).getVisibility());
	}
}
