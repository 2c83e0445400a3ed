package com.zenvetro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.easemob.hx.activity.ModContactlist_Activity;
import com.picfilter.view.HorizontalListView;
import com.zenvetro.V100.AnalyticsHelper;
import com.zenvetro.V100.AppUtil;
import com.zenvetro.V100.JumpTarget;
import com.zenvetro.V100.ParamKey2;
import com.zenvetro.V100.ShareChannel;
import com.zenvetro.hm.activity.CBrowserActivity;
import com.zenvetro.common.util.HmUseCameraActivity;
import com.zenvetro.hm.activity.main.MainFragmentActivity;
import com.zenvetro.hm.activity.main.MyselfFragment;
import com.zenvetro.hm.activity.myself.BindMobileActivity;
import com.zenvetro.hm.activity.myself.MyInfoActivity;
import com.zenvetro.hm.activity.myself.MySettingActivity;
import com.zenvetro.hm.activity.myself.picdeal.ClipImageNewActivity;
import com.zenvetro.hm.activity.serverDetail.ServerDetailActivityNew;
import com.zenvetro.hm.activity.shop.ShopFragmentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import standin.Servers;
import standin.backend.Store;

@RunWith(RobolectricTestRunner.class)
public class ShareJobsTest {

	static final String PASSWORD = "secret123";
	Store.User me;

	@Before
	public void setUp() throws Exception {
		AppDriver.startServers();
	}

	/** The browser loads the stand-in's page; each bridge call the page makes does what it names. */
	@Test
	public void browserLoadsPageAndBridgeDoesWhatThePageAsks() throws Exception {
		MainFragmentActivity main = login("小周");
		Store.Serve serve = outsideServe(me, "陪你聊天");
		main.startActivity(new Intent(main, MySettingActivity.class));
		MySettingActivity settings = (MySettingActivity) AppDriver.follow(main, 3000);
		AppDriver.click(settings, R.id.help_layout);
		CBrowserActivity browser = (CBrowserActivity) AppDriver.follow(settings, 3000);
		WebView web = (WebView) browser.findViewById(R.id.webshow);
		assertTrue(fetch(shadowOf(web).getLastLoadedUrl()).contains("<h3>帮助</h3>"));

		CBrowserActivity.JSObject page = (CBrowserActivity.JSObject) shadowOf(web).getJavascriptInterface("JsClient");
		page.copyContent("HM2026", "邀请码已复制");
		ClipboardManager clipboard = (ClipboardManager) browser.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("HM2026", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
		assertEquals("邀请码已复制", AppDriver.toast());

		page.joinQQGroup("k123");
		assertTrue(shadowOf(browser).getNextStartedActivity().getData().toString().endsWith("%26k%3Dk123"));

		page.linkPage(JumpTarget.Serve_detail.getCode(), String.valueOf(serve.id));
		Intent next = shadowOf(browser).getNextStartedActivity();
		assertEquals(ServerDetailActivityNew.class.getName(), next.getComponent().getClassName());
		assertEquals(serve.id, next.getLongExtra(ParamKey2.ServerId.getKey(), 0));
		page.linkPage(JumpTarget.Server_User.getCode(), String.valueOf(me.uid));
		assertEquals(ShopFragmentActivity.class.getName(), shadowOf(browser).getNextStartedActivity().getComponent().getClassName());
		page.linkPage(JumpTarget.Topic.getCode(), "t1");
		assertEquals(com.zenvetro.hm.activity.server.HmServiceActivity.class.getName(),
				shadowOf(browser).getNextStartedActivity().getComponent().getClassName());
		page.linkPage(JumpTarget.Bind_Mobile.getCode(), "1");
		assertEquals(BindMobileActivity.class.getName(), shadowOf(browser).getNextStartedActivity().getComponent().getClassName());

		page.linkPage("", "");
		assertEquals("参数值不能为空", AppDriver.toast());
	}

	/** The activity page shares itself: content from the stand-in, the click report, WeChat, and the success report. */
	@Test
	public void activityPageSharesToWeChatAndQq() throws Exception {
		MainFragmentActivity main = login("小吴");
		MyselfFragment tab = meTab(main);
		tab.getView().findViewById(R.id.ll_active).performClick();
		CBrowserActivity browser = (CBrowserActivity) AppDriver.follow(main, 3000);
		WebView web = (WebView) browser.findViewById(R.id.webshow);
		assertTrue(fetch(shadowOf(web).getLastLoadedUrl()).contains("红包活动"));
		CBrowserActivity.JSObject page = (CBrowserActivity.JSObject) shadowOf(web).getJavascriptInterface("JsClient");

		page.shareActiveH5(7);
		AppDriver.settle(1500);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.findViewById(R.id.wx_th).performClick();
		Activity wechat = AppDriver.follow(browser, 3000); // WeChat answers through WXEntryActivity
		assertNotNull("WeChat was not asked", wechat);
		AppDriver.settle(1500);
		JSONObject share = lastShare("active");
		assertEquals("7", share.getString("id"));
		assertEquals("[\"" + ShareChannel.WX.getValue() + "\"]", share.getJSONArray("clicks").toJSONString());
		assertEquals("[\"" + ShareChannel.WX.getValue() + "\"]", share.getJSONArray("successes").toJSONString());

		page.shareActiveH5(7);
		AppDriver.settle(1500);
		ShadowDialog.getLatestDialog().findViewById(R.id.qq_th).performClick();
		AppDriver.settle(2000);
		share = lastShare("active");
		assertEquals("[\"" + ShareChannel.QQ.getValue() + "\"]", share.getJSONArray("successes").toJSONString());

		page.shareActiveH5(0);
		assertEquals("参数值不能为空", AppDriver.toast());
	}

	/** A service is shared from its detail screen: to WeChat, then to an in-app contact, each reported a success. */
	@Test
	public void serviceSharesToWeChatAndToAContact() throws Exception {
		Store.User owner = outsideUser("店主小美");
		Store.Serve serve = outsideServe(owner, "陪你聊天");
		Store.User friend = outsideUser("好友小林");
		MainFragmentActivity main = login("小陈", friend);
		ServerDetailActivityNew detail = AppDriver.launch(ServerDetailActivityNew.class,
				new Intent().putExtra(ParamKey2.ServerId.getKey(), serve.id));
		AppDriver.settle(2000);
		detail.findViewById(R.id.btn_nav_right).performClick();
		AppDriver.settle(1500);
		ShadowDialog.getLatestDialog().findViewById(R.id.wx_th).performClick();
		assertNotNull("WeChat was not asked", AppDriver.follow(detail, 3000));
		AppDriver.settle(1500);
		JSONObject share = lastShare("serve");
		assertEquals(String.valueOf(serve.id), share.getString("id"));
		assertEquals("[\"" + ShareChannel.WX.getValue() + "\"]", share.getJSONArray("successes").toJSONString());

		detail.findViewById(R.id.btn_nav_right).performClick();
		AppDriver.settle(1500);
		ShadowDialog.getLatestDialog().findViewById(R.id.norrazo_th).performClick();
		Activity contacts = AppDriver.follow(detail, 3000);
		assertEquals(ModContactlist_Activity.class, contacts.getClass());
		AppDriver.settle(1500);
		ListView list = (ListView) contacts.findViewById(R.id.list);
		int row = rowWith(list, "好友小林");
		list.performItemClick(list.getAdapter().getView(row, null, list), row, list.getAdapter().getItemId(row));
		AppDriver.settle(1500);
		assertEquals("分享发送成功", AppDriver.toast());
		assertTrue(contacts.isFinishing());
		assertEquals("[\"" + ShareChannel.NORRAZO.getValue() + "\"]", lastShare("serve").getJSONArray("successes").toJSONString());
	}

	/** The me tab shares the app: to WeChat after the click report, then to Qzone. */
	@Test
	public void appSharesToWeChatAndQzone() throws Exception {
		MainFragmentActivity main = login("小冯");
		MyselfFragment tab = meTab(main);
		tab.getView().findViewById(R.id.ll_share).performClick();
		AppDriver.settle(1500);
		ShadowDialog.getLatestDialog().findViewById(R.id.wx_th).performClick();
		assertNotNull("WeChat was not asked", AppDriver.follow(main, 3000));
		AppDriver.settle(1500);
		JSONObject share = lastShare("app");
		assertEquals("[\"" + ShareChannel.WX.getValue() + "\"]", share.getJSONArray("clicks").toJSONString());
		assertEquals("[\"" + ShareChannel.WX.getValue() + "\"]", share.getJSONArray("successes").toJSONString());

		tab.getView().findViewById(R.id.ll_share).performClick();
		AppDriver.settle(1500);
		ShadowDialog.getLatestDialog().findViewById(R.id.qq_zone_th).performClick();
		AppDriver.settle(1500);
		assertEquals("[\"" + ShareChannel.QQ.getValue() + "\"]", lastShare("app").getJSONArray("successes").toJSONString());
	}

	/** A new avatar: the picture picked in the gallery is filtered and cropped, returned to the profile screen, uploaded and saved. */
	@Test
	public void avatarPictureIsCroppedAndReturnedToProfile() throws Exception {
		MainFragmentActivity main = login("小韩");
		MyselfFragment tab = meTab(main);
		tab.nickname.performClick();
		MyInfoActivity info = (MyInfoActivity) AppDriver.follow(main, 3000);
		ShadowDialog.reset();
		AppDriver.click(info, R.id.my_icon); // the avatar itself opens the picker too
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		ShadowDialog.getLatestDialog().dismiss();
		AppDriver.click(info, R.id.modinfo);
		ShadowDialog.getLatestDialog().findViewById(R.id.hm_user_sex_n).performClick(); // 本地图片
		AppDriver.settle(300);
		Intent gallery = shadowOf(info).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
		shadowOf(info).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture(info, 300, 200))));
		ClipImageNewActivity clip = (ClipImageNewActivity) AppDriver.follow(info, 3000);

		HorizontalListView effects = (HorizontalListView) clip.findViewById(R.id.effect_listview);
		effects.performItemClick(null, 4, effects.getAdapter().getItemId(4)); // 黑白故事
		assertNotNull(((ImageView) clip.findViewById(R.id.effect_main)).getDrawable());
		AppDriver.click(clip, R.id.submit_btn);
		assertTrue(clip.isFinishing());
		AppDriver.settle(3000); // the cropped picture uploads
		String icon = (String) AnalyticsHelper.get(info, "myself_mod_icon", "");
		assertTrue(icon, icon.endsWith(".jpg"));
		AppDriver.click(info, R.id.btn_nav_left);
		AppDriver.settle(1500);
		assertEquals(icon, me.icon);
	}

	/** A new avatar from the camera: the photo the camera writes is cropped and returned to the profile screen, which uploads it. */
	@Test
	public void cameraPhotoIsCroppedAndReturnedToProfile() throws Exception {
		MainFragmentActivity main = login("小秦");
		MyselfFragment tab = meTab(main);
		tab.nickname.performClick();
		MyInfoActivity info = (MyInfoActivity) AppDriver.follow(main, 3000);
		AppDriver.click(info, R.id.modinfo);
		ShadowDialog.getLatestDialog().findViewById(R.id.hm_user_sex_v).performClick(); // 拍照
		HmUseCameraActivity camera = (HmUseCameraActivity) AppDriver.follow(info, 3000);
		Intent capture = shadowOf(camera).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
		// the camera app writes its photo where it was asked to, and answers OK
		Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		Files.copy(picture(camera, 200, 300).toPath(), new File(output.getPath()).toPath());
		shadowOf(camera).receiveResult(capture, Activity.RESULT_OK, new Intent());
		assertEquals("sd卡不可用！", AppDriver.toast());

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		AppDriver.click(info, R.id.modinfo);
		ShadowDialog.getLatestDialog().findViewById(R.id.hm_user_sex_v).performClick();
		camera = (HmUseCameraActivity) AppDriver.follow(info, 3000);
		capture = shadowOf(camera).getNextStartedActivityForResult().intent;
		output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		Files.copy(picture(camera, 200, 300).toPath(), new File(output.getPath()).toPath());
		shadowOf(camera).receiveResult(capture, Activity.RESULT_OK, new Intent());
		assertTrue(camera.isFinishing());
		ClipImageNewActivity clip = (ClipImageNewActivity) AppDriver.follow(camera, 3000);
		AppDriver.click(clip, R.id.submit_btn);
		AppDriver.settle(3000); // the cropped photo uploads
		String icon = (String) AnalyticsHelper.get(info, "myself_mod_icon", "");
		assertTrue(icon, icon.endsWith(".jpg"));
	}

	/** The manual check on the settings screen: up to date says so; after a newer release it prompts and downloads. */
	@Test
	public void manualUpdateCheckSaysLatestThenOffersNewRelease() throws Exception {
		MainFragmentActivity main = login("小郑");
		main.startActivity(new Intent(main, MySettingActivity.class));
		MySettingActivity settings = (MySettingActivity) AppDriver.follow(main, 3000);
		TextView version = (TextView) settings.findViewById(R.id.update_td);
		assertEquals("V1.0", version.getText().toString());
		ConnectivityManager network = (ConnectivityManager) settings.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo online = network.getActiveNetworkInfo();
		shadowOf(network).setActiveNetworkInfo(null); // offline
		AppDriver.click(settings, R.id.update_layout);
		assertEquals("网络未连接，请恢复您的网络后再重试!", AppDriver.toast());
		shadowOf(network).setActiveNetworkInfo(online);
		AppDriver.click(settings, R.id.update_layout);
		AppDriver.settle(2000);
		assertEquals("已是最新版本", version.getText().toString());

		Servers.backend().publishRelease(2, "1.1", "修复问题;新增分享", "apk".getBytes(StandardCharsets.UTF_8));
		try {
			AppDriver.click(settings, R.id.update_layout);
			AppDriver.settle(2000);
			assertEquals("1.1", version.getText().toString());
			Dialog prompt = ShadowDialog.getLatestDialog();
			assertTrue(prompt.isShowing());
			assertEquals("1.1", ((TextView) prompt.findViewById(R.id.version_name)).getText().toString());
			assertEquals("修复问题\n新增分享\n", ((TextView) prompt.findViewById(R.id.update_content)).getText().toString());
			ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // the phone's storage
			prompt.findViewById(R.id.ok).performClick();
			assertEquals("正在更新……", AppDriver.toast());
			NotificationManager notifications = (NotificationManager) settings.getSystemService(Context.NOTIFICATION_SERVICE);
			assertEquals(1, shadowOf(notifications).size());
			AppDriver.settle(3000);
			File apk = new File(AppUtil.getDownloadDir(settings) + AppUtil.getAppName((Context) settings) + ".apk");
			assertEquals("apk", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
			// the download is no archive signed like this app, so no install is asked for
			assertEquals(null, shadowOf(settings).getNextStartedActivity());
		} finally {
			synchronized (Servers.backend().store) {
				Servers.backend().store.release = null; // other tests run on the same stand-in
			}
		}
	}

	// ---- helpers ----

	/** an account the backend holds (with these contacts), signed in through the app's login screen */
	private MainFragmentActivity login(String nickname, Store.User... contacts) throws Exception {
		me = outsideUser(nickname);
		synchronized (Servers.backend().store) {
			for (Store.User c : contacts) {
				me.contacts.put(c.uid, false);
				c.contacts.put(me.uid, false);
			}
		}
		return AppDriver.login(me.mobile, PASSWORD);
	}

	/** a user who registered elsewhere */
	private static Store.User outsideUser(String nickname) {
		Store st = Servers.backend().store;
		synchronized (st) {
			Store.User u = new Store.User();
			u.uid = st.nextId();
			u.created = st.now();
			u.mobile = "137" + String.format("%08d", u.uid);
			u.passwd = PASSWORD;
			u.nickname = nickname;
			u.sex = "1";
			u.prov = "310000";
			u.city = "310100";
			u.hxPwd = UUID.randomUUID().toString().substring(0, 8);
			st.users.put(u.uid, u);
			return u;
		}
	}

	/** a picture file in the phone's storage */
	private static File picture(Context context, int width, int height) throws Exception {
		File file = new File(context.getCacheDir(), "pick.png");
		FileOutputStream out = new FileOutputStream(file);
		try {
			Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		} finally {
			out.close();
		}
		return file;
	}

	private static int rowWith(ListView list, String text) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (texts(list.getAdapter().getView(i, null, list)).contains(text)) {
				return i;
			}
		}
		throw new AssertionError("no row shows " + text);
	}

	private static List<String> texts(View view) {
		List<String> out = new ArrayList<String>();
		if (view instanceof TextView) {
			out.add(((TextView) view).getText().toString());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				out.addAll(texts(((ViewGroup) view).getChildAt(i)));
			}
		}
		return out;
	}

	/** an open service published elsewhere */
	private static Store.Serve outsideServe(Store.User owner, String title) {
		Store st = Servers.backend().store;
		synchronized (st) {
			Store.Serve s = new Store.Serve();
			s.id = st.nextId();
			s.ownerUid = owner.uid;
			s.title = title;
			s.intro = title + "，欢迎预约";
			s.category = "4";
			s.payer = com.zenvetro.V100.TradeTypeFilter.Sell.getCode();
			s.fee = "20";
			s.duration = "1";
			s.time = s.modifyTime = st.now();
			s.status = com.zenvetro.V100.AuditStatus.Open.getCode();
			st.serves.put(s.id, s);
			return s;
		}
	}

	private static MyselfFragment meTab(MainFragmentActivity main) {
		main.findViewById(R.id.tab_myself_layout_f).performClick();
		AppDriver.settle(1500);
		for (Fragment f : main.getSupportFragmentManager().getFragments()) {
			if (f instanceof MyselfFragment) {
				return (MyselfFragment) f;
			}
		}
		throw new AssertionError("no me tab");
	}

	/** the latest share of this kind the stand-in handed out to me */
	private JSONObject lastShare(String kind) {
		Store st = Servers.backend().store;
		synchronized (st) {
			JSONObject last = null;
			for (JSONObject share : st.shares.values()) {
				if (kind.equals(share.getString("kind")) && share.getLongValue("uid") == me.uid) {
					last = share;
				}
			}
			assertNotNull("no " + kind + " share", last);
			return (JSONObject) last.clone();
		}
	}

	/** the text of the app's latest toast (CCustomToast puts it in its own view) */
	/** what the WebView would get for this URL */
	private static String fetch(String url) throws Exception {
		InputStream in = new URL(url).openStream();
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int n;
			while ((n = in.read(buf)) != -1) {
				out.write(buf, 0, n);
			}
			return out.toString("UTF-8");
		} finally {
			in.close();
		}
	}
}
