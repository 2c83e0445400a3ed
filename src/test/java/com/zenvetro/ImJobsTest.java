package com.zenvetro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.easemob.chat.VoiceMessageBody;
import com.easemob.hx.activity.ChatActivity;
import com.easemob.hx.activity.ChatAdminActivity;
import com.easemob.hx.activity.ModContactlist_Activity;
import com.easemob.hx.adapter.ModContactAdapter;
import com.easemob.hx.db.IM_Notice_LeaveMsg.PushMsgDao;
import com.zenvetro.V100.AdminMessageType;
import com.zenvetro.V100.AuditStatus;
import com.zenvetro.V100.JumpTarget;
import com.zenvetro.V100.ParamKey2;
import com.zenvetro.V100.RequestCode;
import com.zenvetro.V100.TemplateType;
import com.zenvetro.V100.TradeTypeFilter;
import com.zenvetro.V100.YesNoFlag;
import com.zenvetro.hm.activity.imsg.PersonSettingActivity;
import com.zenvetro.hm.activity.imsg.PersonSettingPreviewActivity;
import com.zenvetro.hm.activity.main.MainFragmentActivity;
import com.zenvetro.hm.activity.serverDetail.ServerDetailActivityNew;
import com.zenvetro.hm.activity.shop.ShopFragmentActivity;
import com.zenvetro.hm.model.IMSG.PushMsgVO;
import com.zenvetro.hm.model.bean.PushMsgContentBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import standin.Servers;
import standin.backend.Store;

@RunWith(RobolectricTestRunner.class)
public class ImJobsTest {

	/** A user already on the backend (as another party who signed up elsewhere). */
	private static Store.User user(String nickname) {
		Store store = Servers.backend().store;
		Store.User u = new Store.User();
		u.uid = store.nextId();
		u.created = store.now();
		u.mobile = "139" + (10000000 + u.uid);
		u.passwd = "pass" + u.uid;
		u.nickname = nickname;
		u.hxPwd = "hx" + u.uid;
		store.users.put(u.uid, u);
		return u;
	}

	/** Logs the user in through the app's login screen; returns the main screen once the IM login and contacts are in. */
	private static MainFragmentActivity login(Store.User u) throws Exception {
		MainFragmentActivity main = AppDriver.login(u.mobile, u.passwd);
		AppDriver.settle(2000);
		return main;
	}

	private static EMMessage textFrom(Store.User from, String text) {
		EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
		message.setFrom("hm" + from.uid);
		message.addBody(new TextMessageBody(text));
		return message;
	}

	/** The conversations tab lists each contact with the last message and the unread count. */
	@Test
	public void conversationsTabListsLastMessageAndUnreadCount() throws Exception {
		AppDriver.startServers();
		Store.User me = user("小明"), peer = user("小红");
		me.contacts.put(peer.uid, false);
		peer.contacts.put(me.uid, false);
		MainFragmentActivity main = login(me);
		EMChatManager.getInstance().receiveMessage(textFrom(peer, "你好"));
		AppDriver.settle(300);
		EMChatManager.getInstance().receiveMessage(textFrom(peer, "在吗"));
		showConversation(main, "小红");
		List<String> texts = AppDriver.texts(main);
		assertTrue(texts.toString(), texts.contains("小红"));
		assertTrue(texts.toString(), texts.contains("在吗"));
		assertTrue(texts.toString(), texts.contains("2"));
	}

	/** Opening a contact's chat from the conversations tab and sending a text and a picture stores and shows them. */
	@Test
	public void chatFromContactSendsTextAndPicture() throws Exception {
		AppDriver.startServers();
		Store.User me = user("阿强"), peer = user("小兰");
		me.contacts.put(peer.uid, false);
		peer.contacts.put(me.uid, false);
		MainFragmentActivity main = login(me);
		ListView list = showConversation(main, "小兰");
		int row = rowOf(list, "小兰");
		list.performItemClick(list.getChildAt(row - list.getFirstVisiblePosition()), row, row);
		ChatActivity chat = (ChatActivity) AppDriver.follow(main, 3000);
		AppDriver.settle(1500);
		assertEquals(View.VISIBLE, chat.findViewById(R.id.bar_bottom).getVisibility());
		AppDriver.type(chat, R.id.et_sendmessage, "明天见");
		AppDriver.click(chat, R.id.btn_send);
		AppDriver.click(chat, R.id.btn_picture);
		File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
		FileOutputStream out = new FileOutputStream(picture);
		Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		shadowOf(chat).receiveResult(shadowOf(chat).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
				new Intent().setData(Uri.fromFile(picture)));
		AppDriver.settle(1500);
		List<EMMessage> stored = EMChatManager.getInstance().getConversation("hm" + peer.uid).getAllMessages();
		assertEquals(2, stored.size());
		assertEquals("明天见", ((TextMessageBody) stored.get(0).getBody()).getMessage());
		assertEquals(EMMessage.Type.IMAGE, stored.get(1).getType());
		assertEquals(EMMessage.Status.SUCCESS, stored.get(1).status);
		assertTrue(AppDriver.texts(chat).toString(), AppDriver.texts(chat).contains("明天见"));
		assertEquals(2, chat.getListView().getAdapter().getCount());
	}

	/** Holding "press to speak" records a voice file; releasing sends it, stored and listed with its length. */
	@Test
	public void voiceMessageIsRecordedAndListed() throws Exception {
		AppDriver.startServers();
		Store.User me = user("阿亮"), peer = user("小芳");
		me.contacts.put(peer.uid, false);
		peer.contacts.put(me.uid, false);
		login(me);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // a phone with its storage in
		ChatActivity chat = AppDriver.launch(ChatActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("userId", "hm" + peer.uid));
		AppDriver.settle(1500);
		AppDriver.click(chat, R.id.btn_set_mode_voice);
		View speak = chat.findViewById(R.id.btn_press_to_speak);
		assertEquals(View.VISIBLE, speak.getVisibility());
		long t = SystemClock.uptimeMillis();
		speak.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		assertEquals(View.VISIBLE, chat.findViewById(R.id.recording_container).getVisibility());
		AppDriver.settle(2200);
		speak.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0));
		AppDriver.settle(1000);
		List<EMMessage> stored = EMChatManager.getInstance().getConversation("hm" + peer.uid).getAllMessages();
		assertEquals(1, stored.size());
		VoiceMessageBody body = (VoiceMessageBody) stored.get(0).getBody();
		assertTrue(new File(body.getLocalUrl()).isFile());
		assertEquals(EMMessage.Status.SUCCESS, stored.get(0).status);
		assertTrue(AppDriver.texts(chat).toString(), AppDriver.texts(chat).contains(body.getLength() + "\""));
	}

	/** A message from another user while the main screen shows raises the notification, which opens the chat with it. */
	@Test
	public void newMessageRaisesNotificationThatOpensTheChat() throws Exception {
		AppDriver.startServers();
		Store.User me = user("阿伟"), peer = user("小雨");
		me.contacts.put(peer.uid, false);
		peer.contacts.put(me.uid, false);
		login(me);
		EMChatManager.getInstance().receiveMessage(textFrom(peer, "晚上有空吗"));
		AppDriver.settle(500);
		ChatActivity chat = (ChatActivity) openNotification();
		AppDriver.settle(1500);
		assertTrue(AppDriver.texts(chat).toString(), AppDriver.texts(chat).contains("小雨"));
		assertTrue(AppDriver.texts(chat).toString(), AppDriver.texts(chat).contains("晚上有空吗"));
	}

	/** A leave message from the leave-message admin is saved; its notification opens the admin chat, whose row opens the linked page. */
	@Test
	public void adminMessagesListAndOpen() throws Exception {
		AppDriver.startServers();
		Store.User me = user("阿杰");
		login(me);
		PushMsgVO vo = new PushMsgVO();
		vo.setId("m1");
		vo.setUid(AdminMessageType.Admin_Leave_Message.getValue());
		vo.setTemplate(TemplateType.T1.getCode());
		vo.setLinkType(JumpTarget.Serve_message.getCode());
		vo.setLinkPoint("30001");
		vo.setListenRead(true);
		PushMsgContentBean content = new PushMsgContentBean();
		content.setTitle("有人给你留言了");
		content.setItem1("快去看看");
		vo.setContent(content);
		EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
		message.setFrom("hm" + AdminMessageType.Admin_Leave_Message.getValue());
		message.addBody(new TextMessageBody("有人给你留言了"));
		message.setAttribute(ParamKey2.Attr_pushMsg.getKey(), JSON.toJSONString(vo));
		EMChatManager.getInstance().receiveMessage(message);
		AppDriver.settle(500);
		ChatAdminActivity admin = (ChatAdminActivity) openNotification();
		AppDriver.settle(1000);
		List<String> texts = AppDriver.texts(admin);
		assertTrue(texts.toString(), texts.contains("留言系统"));
		assertTrue(texts.toString(), texts.contains("有人给你留言了"));
		assertTrue(texts.toString(), texts.contains("快去看看"));
		admin.getListView().getChildAt(0).findViewById(R.id.pushMsg_Layout).performClick();
		Intent next = shadowOf(admin).getNextStartedActivity();
		assertEquals(ServerDetailActivityNew.class.getName(), next.getComponent().getClassName());
		assertEquals(30001L, next.getLongExtra(ParamKey2.ServerId.getKey(), 0));
		assertEquals(YesNoFlag.Yes.getValue(), new PushMsgDao(admin).getList_LeaveMsg().get(0).getIsRead());
	}

	/** Opens the screen the app's new-message notification leads to. */
	private static Activity openNotification() {
		NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.NOTIFICATION_SERVICE);
		List<Notification> shown = shadowOf(manager).getAllNotifications();
		assertEquals(1, shown.size());
		Intent intent = shadowOf(shown.get(0).contentIntent).getSavedIntent();
		try {
			@SuppressWarnings("unchecked")
			Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
			return AppDriver.launch(cls, intent);
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** The chat settings screen reads the user's saved background, saves a newly picked one, and previews the pick. */
	@Test
	public void chatSettingsReadAndSave() throws Exception {
		AppDriver.startServers();
		Store.User me = user("阿文");
		me.bgPicCode = "1";
		me.bgMusicCode = "1";
		login(me);
		PersonSettingActivity settings = AppDriver.launch(PersonSettingActivity.class, null);
		AppDriver.settle(2000);
		GridView pics = (GridView) settings.findViewById(R.id.sayPic_gv);
		assertEquals(2, pics.getAdapter().getCount());
		assertEquals(View.VISIBLE, pics.getChildAt(0).findViewById(R.id.picOver).getVisibility());
		assertEquals(View.GONE, pics.getChildAt(1).findViewById(R.id.picOver).getVisibility());
		pics.performItemClick(pics.getChildAt(1), 1, 1);
		AppDriver.click(settings, R.id.commit_button);
		PersonSettingPreviewActivity preview = (PersonSettingPreviewActivity) AppDriver.follow(settings, 2000);
		assertNotNull(preview.getIntent().getStringExtra(ParamKey2.savePicUrl.getKey()));
		preview.finish();
		AppDriver.click(settings, R.id.btn_nav_right);
		AppDriver.settle(1500);
		assertEquals("2", me.bgPicCode);
		assertEquals("1", me.bgMusicCode); // the music not touched stays
		assertTrue(settings.isFinishing());
	}

	/** The contacts screen lists the contacts; its long-press menu shields, unshields and deletes one through the backend. */
	@Test
	public void contactsScreenShieldsUnshieldsAndDeletes() throws Exception {
		AppDriver.startServers();
		Store.User me = user("阿海"), friend = user("小琴");
		me.contacts.put(friend.uid, false);
		friend.contacts.put(me.uid, false);
		login(me);
		ModContactlist_Activity contacts = AppDriver.launch(ModContactlist_Activity.class,
				new Intent(RuntimeEnvironment.getApplication(), ModContactlist_Activity.class) // as the share menu opens it
						.putExtra(ParamKey2.Pageid.getKey(), RequestCode.ServiceActivity.getCode()));
		ListView list = (ListView) contacts.findViewById(R.id.list);
		int row = rowOf(list, "小琴");
		assertTrue(AppDriver.texts(contacts).toString(), AppDriver.texts(contacts).contains("小琴"));

		// the search narrows the list by IM name; deleting a letter widens it again
		String name = ((ModContactAdapter) list.getAdapter()).getItem(row).getUsername();
		AppDriver.type(contacts, R.id.query, name + "x");
		AppDriver.settle(300);
		assertEquals(0, list.getAdapter().getCount());
		AppDriver.type(contacts, R.id.query, name);
		AppDriver.settle(300);
		assertEquals(1, list.getAdapter().getCount());
		AppDriver.type(contacts, R.id.query, "");
		AppDriver.settle(300);

		contextMenu(list, row, "加入黑名单");
		assertEquals(Boolean.TRUE, me.contacts.get(friend.uid));
		assertEquals(View.VISIBLE, list.getChildAt(rowOf(list, "小琴")).findViewById(R.id.unread_msg_number_bak).getVisibility());

		contextMenu(list, rowOf(list, "小琴"), "移出黑名单");
		assertEquals(Boolean.FALSE, me.contacts.get(friend.uid));
		assertEquals(View.INVISIBLE, list.getChildAt(rowOf(list, "小琴")).findViewById(R.id.unread_msg_number_bak).getVisibility());

		contextMenu(list, rowOf(list, "小琴"), "删除联系人");
		assertTrue(!me.contacts.containsKey(friend.uid));
		assertTrue(AppDriver.texts(contacts).toString(), !AppDriver.texts(contacts).contains("小琴"));
	}

	/** Opens the conversations tab and scrolls its list to the contact's row. */
	private static ListView showConversation(MainFragmentActivity main, String nick) {
		main.findViewById(R.id.tab_imsg_layout_f).performClick();
		AppDriver.settle(1000);
		ListView list = (ListView) ((FragmentPagerAdapter) main.mPager.getAdapter()).getItem(1).getView().findViewById(R.id.list);
		list.setSelection(rowOf(list, nick));
		AppDriver.settle(500);
		return list;
	}

	private static int rowOf(ListView list, String nick) {
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			if (nick.equals(((ModContactAdapter) list.getAdapter()).getItem(i).getNick()))
				return i;
		throw new AssertionError(nick + " not listed");
	}

	/** Long-presses the row and picks the item of the context menu the screen shows. */
	private static void contextMenu(ListView list, int row, String item) {
		list.getChildAt(row - list.getFirstVisiblePosition()).performLongClick();
		AppDriver.settle(300);
		AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
		ListView items = menu.getListView();
		for (int i = 0; i < items.getAdapter().getCount(); i++) {
			if (item.equals(String.valueOf(((android.view.MenuItem) items.getAdapter().getItem(i)).getTitle()))) {
				items.performItemClick(null, i, i);
				AppDriver.settle(1500);
				return;
			}
		}
		throw new AssertionError(item + " not in the menu");
	}

	/** From a service's detail the chat opens with the service card; sending the card stores it, and the owner becomes a contact. */
	@Test
	public void chatFromServiceDetailSendsTheServiceCard() throws Exception {
		AppDriver.startServers();
		Store.User me = user("阿明"), owner = user("小美");
		Store store = Servers.backend().store;
		Store.Serve serve = new Store.Serve();
		serve.id = store.nextId();
		serve.ownerUid = owner.uid;
		serve.time = serve.modifyTime = store.now();
		serve.title = "陪你聊天";
		serve.intro = "晚上八点后都在";
		serve.category = "4";
		serve.payer = TradeTypeFilter.Sell.getCode();
		serve.fee = "10";
		serve.status = AuditStatus.Open.getCode();
		store.serves.put(serve.id, serve);
		login(me);
		Activity detail = AppDriver.launch(ServerDetailActivityNew.class,
				new Intent(RuntimeEnvironment.getApplication(), ServerDetailActivityNew.class).putExtra(ParamKey2.ServerId.getKey(), serve.id));
		AppDriver.settle(1500);
		AppDriver.click(detail, R.id.iv_imsg);
		ChatActivity chat = (ChatActivity) AppDriver.follow(detail, 3000);
		AppDriver.settle(1500);
		assertTrue(me.contacts.containsKey(owner.uid));
		assertEquals(View.VISIBLE, chat.findViewById(R.id.serve_card).getVisibility());
		assertTrue(AppDriver.texts(chat).toString(), AppDriver.texts(chat).contains("陪你聊天"));
		AppDriver.click(chat, R.id.serve_card_send);
		AppDriver.settle(1000);
		List<EMMessage> stored = EMChatManager.getInstance().getConversation("hm" + owner.uid).getAllMessages();
		assertEquals(1, stored.size());
		assertTrue(stored.get(0).getStringAttribute(ParamKey2.Attr_pushMsg.getKey(), "").contains(String.valueOf(serve.id)));
		assertEquals(View.GONE, chat.findViewById(R.id.serve_card).getVisibility());
		List<String> texts = AppDriver.texts(chat);
		assertTrue(texts.toString(), texts.contains("陪你聊天") && texts.contains("晚上八点后都在"));
	}

	/** From a user's shop the chat with its owner opens, and the owner becomes a contact through the backend. */
	@Test
	public void chatFromShopAddsTheOwner() throws Exception {
		AppDriver.startServers();
		Store.User me = user("阿光"), owner = user("小敏");
		login(me);
		Activity shop = AppDriver.launch(ShopFragmentActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), ShopFragmentActivity.class).putExtra(ParamKey2.ServerUid.getKey(), owner.uid));
		AppDriver.settle(1500);
		AppDriver.click(shop, R.id.imsg_layout);
		ChatActivity chat = (ChatActivity) AppDriver.follow(shop, 3000);
		AppDriver.settle(1500);
		assertEquals("hm" + owner.uid, chat.getIntent().getStringExtra("userId"));
		assertTrue(me.contacts.containsKey(owner.uid));
		assertTrue(AppDriver.texts(chat).toString(), AppDriver.texts(chat).contains("小敏"));
		assertEquals(View.VISIBLE, chat.findViewById(R.id.bar_bottom).getVisibility());
	}
}
