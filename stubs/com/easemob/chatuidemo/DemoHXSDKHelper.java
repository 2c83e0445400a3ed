// Stand-in for the Easemob demo app's DemoHXSDKHelper (as this app changed it): the IM contacts in memory, saving
// admin notices and leave messages as they arrive, and, for a new message no chat screen took, refreshing the main
// screen and raising the notification that opens its chat.
package com.easemob.chatuidemo;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.alibaba.fastjson.JSON;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.applib.controller.HXSDKHelper;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chatuidemo.db.UserDao;
import com.easemob.chatuidemo.domain.User;
import com.easemob.hx.activity.ChatActivity;
import com.easemob.hx.activity.ChatAdminActivity;
import com.easemob.hx.db.IM_Notice_LeaveMsg.PushMsgDao;
import com.zenvetro.V100.AdminMessageType;
import com.zenvetro.V100.AppSession;
import com.zenvetro.V100.ParamKey2;
import com.zenvetro.V100.UserRole;
import com.zenvetro.hm.model.IMSG.PushMsgVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DemoHXSDKHelper extends HXSDKHelper {
	private Map<String, User> contactList;
	private final List<Activity> activityList = new ArrayList<Activity>();

	/** Saves a received admin notice or leave message (a message carrying the pushMsg attribute). */
	private final EMEventListener pushMsgSaver = new EMEventListener() {
		@Override
		public void onEvent(EMNotifierEvent event) {
			EMMessage message = (EMMessage) event.getData();
			String pushMsg = message.getStringAttribute(ParamKey2.Attr_pushMsg.getKey(), null);
			if (pushMsg == null)
				return;
			PushMsgVO vo = JSON.parseObject(pushMsg, PushMsgVO.class);
			vo.setMsgid(message.getMsgId());
			vo.setFromUsername(message.getFrom());
			vo.setMsgTime(String.valueOf(message.getMsgTime()));
			new PushMsgDao(appContext).saveBo(vo);
		}
	};

	/** Last in the new-message broadcast's order: reached only when no open chat took the message. */
	private final BroadcastReceiver newMessageReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			EMMessage message = EMChatManager.getInstance().getMessage(intent.getStringExtra("msgid"));
			if (message == null)
				return;
			if (AppSession.getInstance().mainActivity != null)
				AppSession.getInstance().mainActivity.refreshUI();
			getNotifier().onNewMsg(message);
		}
	};

	@Override
	public synchronized boolean onInit(Context context) {
		super.onInit(context);
		EMChatManager.getInstance().registerEventListener(pushMsgSaver,
				new EMNotifierEvent.Event[] { EMNotifierEvent.Event.EventNewMessage });
		IntentFilter filter = new IntentFilter(EMChatManager.getInstance().getNewMessageBroadcastAction());
		filter.setPriority(1);
		appContext.registerReceiver(newMessageReceiver, filter);
		return true;
	}

	/** The contacts by IM user name, loaded from the database when none are in memory. */
	public Map<String, User> getContactList() {
		if (contactList == null)
			setContactList(getHXId() != null && appContext != null ? new UserDao(appContext).getContactList()
					: new HashMap<String, User>());
		return contactList;
	}

	/** Contacts with no index letter get the first letter of their nick, or "#". */
	public void setContactList(Map<String, User> contactList) {
		if (contactList != null)
			for (User user : contactList.values())
				if (user.getHeader() == null)
					user.setHeader(headerOf(user));
		this.contactList = contactList;
	}

	private static String headerOf(User user) {
		String name = user.getNick() != null && user.getNick().length() > 0 ? user.getNick() : user.getUsername();
		char first = name == null || name.length() == 0 ? '#' : Character.toUpperCase(name.charAt(0));
		return first >= 'A' && first <= 'Z' ? String.valueOf(first) : "#";
	}

	public void pushActivity(Activity activity) {
		if (!activityList.contains(activity))
			activityList.add(0, activity);
	}

	public void popActivity(Activity activity) {
		activityList.remove(activity);
	}

	@Override
	public void logout(com.easemob.EMCallBack callback) {
		contactList = null;
		super.logout(callback);
	}

	/** Admin leave messages open the admin chat; every other message opens the chat with its sender. */
	@Override
	public Intent getLaunchIntent(EMMessage message) {
		User user = getContactList().get(message.getFrom());
		boolean leaveMessage = user != null && UserRole.Admin.getValue().equals(user.getType())
				&& AdminMessageType.Admin_Leave_Message.getValue().equals(user.getUid());
		Intent intent = new Intent(appContext, leaveMessage ? ChatAdminActivity.class : ChatActivity.class);
		intent.putExtra("userId", message.getFrom());
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		return intent;
	}
}
