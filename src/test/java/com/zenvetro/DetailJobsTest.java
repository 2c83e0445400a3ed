package com.zenvetro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.TransitionDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.chat.CmdMessageBody;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.hx.activity.ChatActivity;
import com.easemob.hx.activity.ModContactlist_Activity;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.zenvetro.hm.activity.SplashActivity;
import com.zenvetro.hm.activity.home.HomeShopFragmentActivity;
import com.zenvetro.hm.activity.home.PhotoFragment;
import com.zenvetro.hm.activity.myself.MyAccoutActivity;
import com.zenvetro.hm.activity.server.HmZanUserActivity;
import com.zenvetro.hm.activity.serverDetail.ServerDetailActivityNew;
import com.zenvetro.hm.activity.main.MainFragmentActivity;
import com.zenvetro.hm.activity.myself.MyPhotoBigActivity;
import com.zenvetro.hm.activity.quickYY.QuickYYActivity;
import com.zenvetro.hm.activity.shop.ShopFragmentActivity;
import com.zenvetro.hm.activity.shop.ShopPhotoFragment;
import com.zenvetro.hm.activity.shop.ShopSinfoFragment;
import com.zenvetro.V100.GenderFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import standin.Servers;
import standin.backend.Store;

/** Service detail, a user's shop and quick appointment, run from their screens against the stand-in servers. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class DetailJobsTest {

	/** The detail shows the service (its picture, title, intro, fee) and its owner. */
	@Test
	public void detailShowsTheServiceAndItsOwner() throws Exception {
		AppDriver.startServers();
		Store.Serve serve = outsideServe(outsideUser("店主小美", 0), "陪你聊天", "20");
		login(0);
		ServerDetailActivityNew detail = openDetail(serve);
		List<String> texts = AppDriver.texts(detail);
		assertTrue(texts.toString(), texts.containsAll(List.of("店主小美", "陪你聊天", "陪你聊天，欢迎预约", "20")));
		ImageView picture = (ImageView) detail.findViewById(R.id.imageView);
		AppDriver.settleUntil(() -> picture.getDrawable() instanceof TransitionDrawable, 10000); // it comes from the server
		assertTrue(picture.getDrawable() instanceof TransitionDrawable);
	}

	/** The first page shows ten messages; scrolling to the end loads the rest. */
	@Test
	public void messagesLoadMoreAtTheEnd() throws Exception {
		AppDriver.startServers();
		Store.Serve serve = outsideServe(outsideUser("店主小美", 0), "陪你聊天", "20");
		Store.User other = outsideUser("路人甲", 0);
		for (int i = 1; i <= 12; i++) {
			outsideMessage(serve, other, "留言" + i);
		}
		login(0);
		ServerDetailActivityNew detail = openDetail(serve);
		assertEquals(11, detail.messageList.size()); // the header row and the first ten
		ListView list = (ListView) detail.findViewById(R.id.listview);
		for (int i = 0; i < 20; i++) {
			list.scrollListBy(500);
			AppDriver.settle(100);
		}
		AppDriver.settle(1000);
		assertTrue(AppDriver.texts(detail).contains("留言1"));
		assertEquals(13, detail.messageList.size());
	}

	/** An empty message is refused; a message is left, then a reply to another user's message. */
	@Test
	public void leaveAMessageAndReplyToOne() throws Exception {
		AppDriver.startServers();
		Store.Serve serve = outsideServe(outsideUser("店主小美", 0), "陪你聊天", "20");
		Store.User other = outsideUser("路人甲", 0);
		outsideMessage(serve, other, "在吗");
		Store.User me = login(0);
		ServerDetailActivityNew detail = openDetail(serve);

		detail.findViewById(R.id.iv_liuyan).performClick();
		detail.findViewById(R.id.tv_send_ok).performClick();
		assertEquals("请输入内容", AppDriver.toast());

		((EditText) detail.findViewById(R.id.ed_liuyan)).setText("我想预约");
		detail.findViewById(R.id.tv_send_ok).performClick();
		AppDriver.settle(2000);
		assertEquals("留言成功", AppDriver.toast());
		ListView list = (ListView) detail.findViewById(R.id.listview);
		assertNotNull(rowWith(list, "我想预约"));

		rowWith(list, "在吗").performClick();
		((EditText) detail.findViewById(R.id.ed_liuyan)).setText("在的");
		detail.findViewById(R.id.tv_send_ok).performClick();
		AppDriver.settle(2000);
		assertEquals("回复成功", AppDriver.toast());
		assertNotNull(rowWith(list, "回复\"路人甲\"：在的"));
		assertEquals(other.uid, serve.msgs.get(serve.msgs.size() - 1).receiveUid);
	}

	/** A spoken message: the recognised words fill the input, and the recording goes out with them. */
	@Test
	public void leaveAVoiceMessage() throws Exception {
		AppDriver.startServers();
		Store.Serve serve = outsideServe(outsideUser("店主小美", 0), "陪你聊天", "20");
		login(0);
		ServerDetailActivityNew detail = openDetail(serve);
		detail.findViewById(R.id.iv_liuyan).performClick();
		RecognizerDialog.speak("明天有空吗");
		detail.findViewById(R.id.Layout_record).performClick();
		AppDriver.settle(1500);
		assertEquals("明天有空吗", text(detail, R.id.ed_liuyan));
		assertTrue(detail.findViewById(R.id.Layout_listen).isEnabled());
		detail.findViewById(R.id.tv_send_ok).performClick();
		AppDriver.settle(3000);
		assertEquals("留言成功", AppDriver.toast());
		Store.Msg sent = serve.msgs.get(serve.msgs.size() - 1);
		assertEquals("明天有空吗", sent.content);
		assertTrue(sent.soundContentUrl, sent.soundContentUrl.startsWith("http"));
		View row = rowWith((ListView) detail.findViewById(R.id.listview), "明天有空吗");
		assertEquals(View.VISIBLE, row.findViewById(R.id.ll_item_voice).getVisibility());
	}

	/** Following the owner marks the button and the owner is in the user's follows. */
	@Test
	public void followTheOwner() throws Exception {
		AppDriver.startServers();
		Store.User owner = outsideUser("店主小美", 0);
		Store.Serve serve = outsideServe(owner, "陪你聊天", "20");
		Store.User me = login(0);
		ServerDetailActivityNew detail = openDetail(serve);
		detail.findViewById(R.id.intoshop_th_flow).performClick();
		AppDriver.settle(2000);
		assertEquals(detail.getString(R.string.hm_myself_care_have), ((TextView) detail.findViewById(R.id.intoshop_th_flow)).getText());
		assertTrue(me.cares.containsKey(owner.uid));
	}

	/** Booking creates an order; confirming pays it with coins. */
	@Test
	public void bookAndPayWithCoins() throws Exception {
		AppDriver.startServers();
		Store.User owner = outsideUser("店主小美", 0);
		Store.Serve serve = outsideServe(owner, "陪你聊天", "20");
		Store.User me = login(100);
		ServerDetailActivityNew detail = openDetail(serve);
		book(detail);
		Dialog pay = ShadowDialog.getLatestDialog();
		assertEquals("在线预约将支付20心币，确定预约吗？", ((TextView) pay.findViewById(R.id.promt_th)).getText().toString());
		pay.findViewById(R.id.ok_btn).performClick();
		AppDriver.settle(2000);
		assertEquals("支付成功，请等待店主接受", AppDriver.toast());
		assertEquals(80, me.balance);
		synchronized (Servers.backend().store) {
			Store.Order order = Servers.backend().store.orders.values().stream().filter(o -> o.bookerUid == me.uid).findFirst().get();
			assertEquals(serve.id, order.serveId);
			assertEquals(com.zenvetro.V100.OrderStatus.paid.getCode(), order.status);
		}
	}

	/** With too few coins the payment ends in the recharge dialog, which opens the account screen. */
	@Test
	public void bookWithTooFewCoinsShowsRecharge() throws Exception {
		AppDriver.startServers();
		Store.Serve serve = outsideServe(outsideUser("店主小美", 0), "陪你聊天", "20");
		login(5);
		ServerDetailActivityNew detail = openDetail(serve);
		book(detail);
		ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn).performClick();
		AppDriver.settle(2000);
		Dialog recharge = ShadowDialog.getLatestDialog();
		assertEquals("去充值", ((TextView) recharge.findViewById(R.id.ok_btn)).getText().toString());
		recharge.findViewById(R.id.ok_btn).performClick();
		assertEquals(MyAccoutActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
	}

	/** The chat with the owner opens, and the owner becomes a contact; the next page opens only its own owner's. */
	@Test
	public void chatWithTheOwnerAddsAContact() throws Exception {
		AppDriver.startServers();
		Store.User owner = outsideUser("店主小美", 0);
		Store.Serve serve = outsideServe(owner, "陪你聊天", "20");
		Store.User me = login(0);
		ServerDetailActivityNew detail = openDetail(serve);
		detail.findViewById(R.id.iv_imsg).performClick();
		Intent chat = shadowOf(detail).getNextStartedActivity();
		assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
		assertEquals("hm" + owner.uid, chat.getStringExtra("userId"));
		AppDriver.settle(2000);
		assertTrue(me.contacts.containsKey(owner.uid));

		// another service's page, tapped while its detail is still on the way (the server is busy), never opens the
		// first owner's chat
		Store.Serve second = outsideServe(outsideUser("店主阿强", 0), "教你做饭", "30");
		Intent early;
		shadowOf(detail).clearNextStartedActivities();
		synchronized (Servers.backend().store) {
			ServerDetailActivityNew next = org.robolectric.Robolectric.buildActivity(ServerDetailActivityNew.class,
					new Intent().putExtra("server_id", second.id)).setup().get();
			next.findViewById(R.id.iv_imsg).performClick();
			early = shadowOf(next).getNextStartedActivity();
		}
		assertNull(String.valueOf(early), early);
	}

	/** The likes row opens the list of users who liked the service. */
	@Test
	public void likersList() throws Exception {
		AppDriver.startServers();
		Store.Serve serve = outsideServe(outsideUser("店主小美", 0), "陪你聊天", "20");
		Store.User fan = outsideUser("点赞的人", 0);
		synchronized (Servers.backend().store) {
			serve.praisers.put(fan.uid, Servers.backend().store.now());
		}
		login(0);
		ServerDetailActivityNew detail = openDetail(serve);
		detail.findViewById(R.id.ll_zan).performClick();
		Activity likers = AppDriver.follow(detail, 3000);
		assertEquals(HmZanUserActivity.class, likers.getClass());
		AppDriver.settle(2000);
		assertTrue(AppDriver.texts(likers).toString(), AppDriver.texts(likers).contains("点赞的人"));
	}

	/** Sharing to contacts records the click and opens the contact list with the service. */
	@Test
	public void shareTheService() throws Exception {
		AppDriver.startServers();
		Store.Serve serve = outsideServe(outsideUser("店主小美", 0), "陪你聊天", "20");
		login(0);
		ServerDetailActivityNew detail = openDetail(serve);
		detail.findViewById(R.id.btn_nav_right).performClick();
		AppDriver.settle(2000);
		Dialog share = ShadowDialog.getLatestDialog();
		share.findViewById(R.id.norrazo_th).performClick();
		AppDriver.settle(2000);
		Intent next = shadowOf(detail).getNextStartedActivity();
		assertEquals(ModContactlist_Activity.class.getName(), next.getComponent().getClassName());
		assertEquals("陪你聊天", next.getStringExtra("title"));
	}

	/** The shop, opened from the detail, shows the user's services, photos (big view) and info. */
	@Test
	public void shopShowsServicesPhotosAndInfo() throws Exception {
		AppDriver.startServers();
		Store.User owner = outsideUser("店主小美", 0);
		Store.Serve serve = outsideServe(owner, "陪你聊天", "20");
		outsideServe(owner, "教你弹琴", "30");
		owner.age = "25";
		owner.emotion = "1";
		outsidePhoto(owner);
		outsidePhoto(owner);
		login(0);
		ServerDetailActivityNew detail = openDetail(serve);
		rowWith((ListView) detail.findViewById(R.id.listview), "进店看看").findViewById(R.id.intoshop_layout).performClick();
		Activity shop = AppDriver.follow(detail, 3000);
		assertEquals(ShopFragmentActivity.class, shop.getClass());
		AppDriver.settle(2000);
		assertTrue(AppDriver.texts(shop).contains("店主小美"));
		ListView services = (ListView) shop.findViewById(R.id.home_server_lv2);
		assertNotNull(rowWith(services, "陪你聊天"));
		assertNotNull(rowWith(services, "教你弹琴"));

		shop.findViewById(R.id.tab_photo_layout_f).performClick();
		AppDriver.settle(2000);
		ListView photos = (ListView) fragment(shop, ShopPhotoFragment.class).getView().findViewById(R.id.home_server_lv2);
		rowWith(photos, null).findViewById(R.id.hm_layout_2).performClick();
		Activity big = AppDriver.follow(shop, 3000);
		assertEquals(MyPhotoBigActivity.class, big.getClass());
		android.widget.AdapterView<?> gallery = (android.widget.AdapterView<?>) big.findViewById(R.id.home_server_lv2);
		assertEquals(2, gallery.getCount());
		assertEquals(1, gallery.getSelectedItemPosition());

		shop.findViewById(R.id.tab_sinfo_layout_f).performClick();
		AppDriver.settle(1000);
		View info = fragment(shop, ShopSinfoFragment.class).getView();
		assertTrue(textsOf(info).toString(), textsOf(info).containsAll(List.of("25岁", "单身")));
	}

	/**
	 * The other version's shop (HomeShopFragmentActivity) opens with a user's server_uid: the header shows the user and
	 * their counts, the tabs list their services and photo, and 私信 opens chat and adds the contact.
	 */
	@Test
	public void otherVersionShopListsTheServices() throws Exception {
		AppDriver.startServers();
		Store.User owner = outsideUser("店主小美", 0);
		owner.icon = Servers.backend().defaultPic;
		owner.sex = GenderFilter.Girl.getCode();
		owner.prov = "310000";
		owner.city = "310100";
		outsideServe(owner, "陪你聊天", "20");
		outsideServe(owner, "教你弹琴", "30");
		outsidePhoto(owner);
		Store.User me = login(0);
		Activity shop = AppDriver.launch(HomeShopFragmentActivity.class, new Intent().putExtra("server_uid", owner.uid));
		AppDriver.settle(2000);
		List<String> texts = AppDriver.texts(shop);
		assertTrue(texts.toString(), texts.containsAll(List.of("陪你聊天", "教你弹琴", "店主小美", "上海", "上海市")));
		assertEquals("2", ((TextView) shop.findViewById(R.id.tab_server_th)).getText().toString());
		assertEquals("1", ((TextView) shop.findViewById(R.id.tab_photo_th)).getText().toString());
		assertEquals(R.drawable.hm_home_item_woman, shadowOf(((ImageView) shop.findViewById(R.id.sex)).getDrawable()).getCreatedFromResId());

		shop.findViewById(R.id.tab_photo_layout_f).performClick();
		AppDriver.settle(2000);
		ListView photos = (ListView) fragment(shop, PhotoFragment.class).getView().findViewById(R.id.home_server_lv2);
		assertNotNull(((ImageView) rowWith(photos, null).findViewById(R.id.pic)).getDrawable());

		shop.findViewById(R.id.imsg_layout).performClick();
		Intent chat = shadowOf(shop).getNextStartedActivity();
		assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
		assertEquals("hm" + owner.uid, chat.getStringExtra("userId"));
		AppDriver.settle(1500);
		assertTrue(me.contacts.containsKey(owner.uid));
	}

	/** In the shop: follow, like a service, chat (which adds the contact). */
	@Test
	public void shopFollowLikeAndChat() throws Exception {
		AppDriver.startServers();
		Store.User owner = outsideUser("店主小美", 0);
		Store.Serve serve = outsideServe(owner, "陪你聊天", "20");
		Store.User me = login(0);
		Activity shop = AppDriver.launch(ShopFragmentActivity.class, new Intent().putExtra("server_uid", owner.uid));
		AppDriver.settle(2000);
		shop.findViewById(R.id.tv_care).performClick();
		AppDriver.settle(1500);
		assertEquals(shop.getString(R.string.hm_myself_care_have), ((TextView) shop.findViewById(R.id.tv_care)).getText().toString());
		assertTrue(me.cares.containsKey(owner.uid));

		ListView services = (ListView) shop.findViewById(R.id.home_server_lv2);
		rowWith(services, "陪你聊天").findViewById(R.id.ll_zan).performClick();
		AppDriver.settle(1500);
		assertTrue(serve.praisers.containsKey(me.uid));
		assertEquals("1", ((TextView) rowWith(services, "陪你聊天").findViewById(R.id.tv_zan)).getText().toString());

		AppDriver.settle(600);
		shop.findViewById(R.id.imsg_layout).performClick();
		Intent chat = shadowOf(shop).getNextStartedActivity();
		assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
		AppDriver.settle(1500);
		assertTrue(me.contacts.containsKey(owner.uid));
	}

	/**
	 * Quick appointment from the main screen's centre button: the check shows the coin range (no free card left), a
	 * range is chosen, the appointment goes out and waits for owners; leaving the screen cancels it.
	 */
	@Test
	public void quickAppointmentWithChosenCoinsThenCancel() throws Exception {
		AppDriver.startServers();
		Store.User owner = outsideUser("店主小美", 0);
		outsideServe(owner, "语音陪聊", "8").category = "1";
		Store.User me = login(20);
		me.freeCards = 0;
		AppDriver.click(main, R.id.tab_publish_layout_f);
		QuickYYActivity quick = (QuickYYActivity) AppDriver.follow(main, 3000);
		AppDriver.settle(1500);
		assertEquals("免费次数已用完", text(quick, R.id.tv_info));
		assertEquals("1-5心币", text(quick, R.id.tv_fee));

		AppDriver.click(quick, R.id.fee_layout);
		ListView ranges = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.hm_user_xin_lv);
		ranges.performItemClick(null, 1, 1);
		assertEquals("5-10心币", text(quick, R.id.tv_fee));
		AppDriver.click(quick, R.id.layout_submit);
		AppDriver.settle(1500);
		assertEquals("正在为您匹配…", text(quick, R.id.tv_submit));
		assertEquals("已经预约0人", text(quick, R.id.tv_fee));
		Store.Reserve reserve = reserveOf(me);
		assertEquals(5, reserve.minXb);
		assertEquals(10, reserve.maxXb);
		assertEquals(List.of(owner.uid), reserve.users);

		quick.findViewById(R.id.btn_nav_left).performClick();
		assertTrue(quick.isFinishing());
		androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
		AppDriver.settle(1500);
		assertEquals(com.zenvetro.V100.ReservationStatus.stopped.getValue(), reserve.status);
	}

	/** An owner takes the quick appointment (the server's push through IM): the match is shown and opens the chat. */
	@Test
	public void quickAppointmentMatchOpensTheChat() throws Exception {
		AppDriver.startServers();
		Store.User owner = outsideUser("店主小美", 0);
		Store.Serve serve = outsideServe(owner, "语音陪聊", "3");
		serve.category = "1";
		Store.User me = login(20);
		me.freeCards = 0;
		AppDriver.click(main, R.id.tab_publish_layout_f);
		QuickYYActivity quick = (QuickYYActivity) AppDriver.follow(main, 3000);
		AppDriver.settle(1500);
		AppDriver.click(quick, R.id.layout_submit);
		AppDriver.settle(1500);

		EMMessage push = EMMessage.createReceiveMessage(EMMessage.Type.CMD);
		push.addBody(new CmdMessageBody("quickReserve"));
		push.setAttribute("reserveStatus", "{\"reserveId\":\"" + reserveOf(me).id + "\",\"status\":\"accepted\",\"sentNum\":1,"
				+ "\"serve\":{\"id\":" + serve.id + ",\"title\":\"语音陪聊\",\"fee\":\"3\",\"user\":{\"uid\":" + owner.uid
				+ ",\"nickname\":\"店主小美\",\"HXUserId\":\"hm" + owner.uid + "\"}}}");
		EMChatManager.getInstance().receiveMessage(push);
		AppDriver.settle(2000);
		assertEquals(View.VISIBLE, quick.findViewById(R.id.layout_contact).getVisibility());
		assertEquals("店主小美", text(quick, R.id.tv_nickname_user));
		assertEquals("你本次消耗3心币", text(quick, R.id.tv_xin_user));
		AppDriver.click(quick, R.id.layout_submit_contact);
		Intent chat = shadowOf(quick).getNextStartedActivity();
		assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
		assertEquals("hm" + owner.uid, chat.getStringExtra("userId"));
	}

	/** Without enough coins for the range, the quick appointment offers the recharge. */
	@Test
	public void quickAppointmentWithTooFewCoinsOffersRecharge() throws Exception {
		AppDriver.startServers();
		Store.User me = login(0);
		me.freeCards = 0;
		AppDriver.click(main, R.id.tab_publish_layout_f);
		QuickYYActivity quick = (QuickYYActivity) AppDriver.follow(main, 3000);
		AppDriver.settle(1500);
		AppDriver.click(quick, R.id.layout_submit);
		AppDriver.settle(1500);
		Dialog recharge = ShadowDialog.getLatestDialog();
		assertEquals("心币余额不足，请先充值", ((TextView) recharge.findViewById(R.id.promt_th)).getText().toString());
		assertEquals("去充值", ((TextView) recharge.findViewById(R.id.ok_btn)).getText().toString());
	}

	// ---- steps ----

	private static ServerDetailActivityNew openDetail(Store.Serve serve) {
		Intent intent = new Intent().putExtra("server_id", serve.id);
		ServerDetailActivityNew detail = AppDriver.launch(ServerDetailActivityNew.class, intent);
		AppDriver.settle(2000);
		return detail;
	}

	/** the booking icon, then "online" in the booking dialog */
	private static void book(ServerDetailActivityNew detail) {
		detail.findViewById(R.id.iv_yy).performClick();
		AppDriver.settle(300);
		ShadowDialog.getLatestDialog().findViewById(R.id.online_btn).performClick();
		AppDriver.settle(2000);
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static Store.Reserve reserveOf(Store.User u) {
		synchronized (Servers.backend().store) {
			for (Store.Reserve q : Servers.backend().store.reserves.values()) {
				if (q.uid == u.uid) {
					return q;
				}
			}
		}
		throw new AssertionError("no quick appointment of " + u.uid);
	}

	private static android.support.v4.app.Fragment fragment(Activity activity, Class<?> cls) {
		for (android.support.v4.app.Fragment f : ((android.support.v4.app.FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
			if (cls.isInstance(f)) {
				return f;
			}
		}
		throw new AssertionError("no " + cls.getSimpleName());
	}

	/** scrolls the list down from the top until a row shows the text (null: a row of photos) */
	private static android.view.View rowWith(ListView list, String text) {
		list.setSelection(0);
		AppDriver.settle(200);
		for (int step = 0; step < 20; step++) {
			for (int i = 0; i < list.getChildCount(); i++) {
				if (text == null ? list.getChildAt(i).findViewById(R.id.hm_layout_2) != null : textsOf(list.getChildAt(i)).contains(text)) {
					return list.getChildAt(i);
				}
			}
			list.scrollListBy(300);
			AppDriver.settle(100);
		}
		throw new AssertionError("no row shows " + text);
	}

	private static List<String> textsOf(android.view.View view) {
		List<String> out = new java.util.ArrayList<String>();
		if (view instanceof TextView) {
			out.add(((TextView) view).getText().toString());
		}
		if (view instanceof android.view.ViewGroup) {
			for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
				out.addAll(textsOf(((android.view.ViewGroup) view).getChildAt(i)));
			}
		}
		return out;
	}

	// ---- set-up as an outside party, and the login (until AppDriver has one) ----

	/** a user who registered elsewhere */
	private static Store.User outsideUser(String nickname, int coins) {
		Store st = Servers.backend().store;
		synchronized (st) {
			Store.User u = new Store.User();
			u.uid = st.nextId();
			u.created = st.now();
			u.nickname = nickname;
			u.balance = coins;
			st.users.put(u.uid, u);
			return u;
		}
	}

	/** an open service the user published elsewhere: sold, charged once (category 4), with a picture */
	private static Store.Serve outsideServe(Store.User owner, String title, String fee) {
		Store st = Servers.backend().store;
		synchronized (st) {
			Store.Serve s = new Store.Serve();
			s.id = st.nextId();
			s.ownerUid = owner.uid;
			s.title = title;
			s.intro = title + "，欢迎预约";
			s.picUrl = Servers.backend().defaultPic; // a picture the stand-in serves, as an uploaded one
			s.category = "4";
			s.payer = com.zenvetro.V100.TradeTypeFilter.Sell.getCode();
			s.fee = fee;
			s.duration = "1";
			s.time = s.modifyTime = st.now();
			s.status = com.zenvetro.V100.AuditStatus.Open.getCode();
			st.serves.put(s.id, s);
			return s;
		}
	}

	/** a message another user left on the service */
	private static void outsideMessage(Store.Serve serve, Store.User from, String content) {
		Store st = Servers.backend().store;
		synchronized (st) {
			Store.Msg m = new Store.Msg();
			m.id = st.nextId();
			m.time = st.now();
			m.uid = from.uid;
			m.content = content;
			m.soundContentUrl = "";
			serve.msgs.add(m);
		}
	}

	/** a photo the user put in their album elsewhere */
	private static void outsidePhoto(Store.User owner) {
		Store st = Servers.backend().store;
		synchronized (st) {
			Store.Pic p = new Store.Pic();
			p.picId = st.nextId();
			p.time = st.now();
			p.picUrl = p.thumbUrl = Servers.backend().defaultPic;
			owner.pics.add(p);
		}
	}

	/**
	 * starts the app (the launcher loads the system codes), then registers and logs in a new user through the app's
	 * screens (AppDriver.login); coins, when any, are topped up from outside
	 */
	private static Store.User login(int coins) throws Exception {
		AppDriver.startServers();
		AppDriver.follow(AppDriver.launch(SplashActivity.class, null), 8000);
		String mobile = "137" + String.format("%08d", ++mobiles + System.currentTimeMillis() % 1000000 * 100);
		main = AppDriver.login(mobile, "secret123");
		Store st = Servers.backend().store;
		synchronized (st) {
			for (Store.User u : st.users.values()) {
				if (mobile.equals(u.mobile)) {
					u.balance = coins;
					return u;
				}
			}
		}
		throw new AssertionError("no user " + mobile);
	}

	private static int mobiles;
	/** the main screen the last login opened */
	private static MainFragmentActivity main;
}
