// Stand-in for the Easemob IM SDK's EMChatManager: login, conversations and messages kept in this process, new-message
// events and broadcast, unread counts, and voice/video calls that go through their states without media.
package com.easemob.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.easemob.EMCallBack;
import com.easemob.EMConnectionListener;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.exceptions.EaseMobException;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
	private static final EMChatManager instance = new EMChatManager();

	private final Hashtable<String, EMConversation> conversations = new Hashtable<String, EMConversation>();
	private final Map<String, String> accounts = new HashMap<String, String>();
	private final List<EMConnectionListener> connectionListeners = new CopyOnWriteArrayList<EMConnectionListener>();
	private final Map<EMEventListener, List<EMNotifierEvent.Event>> eventListeners = new LinkedHashMap<EMEventListener, List<EMNotifierEvent.Event>>();
	private final List<EMCallStateChangeListener> callListeners = new CopyOnWriteArrayList<EMCallStateChangeListener>();
	private EMChatOptions chatOptions = new EMChatOptions();
	private volatile String currentUser;
	private volatile String callPeer;

	public static EMChatManager getInstance() {
		return instance;
	}

	String getCurrentUser() {
		return currentUser;
	}

	public synchronized void createAccountOnServer(String username, String password) throws EaseMobException {
		if (username == null || username.length() == 0 || password == null || password.length() == 0)
			throw new EaseMobException(-1021, "no username or password");
		if (accounts.containsKey(username))
			throw new EaseMobException(-1015, "user already exists");
		accounts.put(username, password);
	}

	/** Accounts made here must be logged into with their password; others are held by the backend and accepted. */
	public void login(String username, String password, EMCallBack callback) {
		String known;
		synchronized (this) {
			known = accounts.get(username);
		}
		if (username == null || username.length() == 0 || password == null || password.length() == 0
				|| (known != null && !known.equals(password))) {
			callback.onError(-1005, "invalid username or password");
			return;
		}
		if (!username.equals(currentUser))
			conversations.clear();
		currentUser = username;
		for (EMConnectionListener listener : connectionListeners)
			listener.onConnected();
		callback.onSuccess();
	}

	public void logout() {
		currentUser = null;
		conversations.clear();
	}

	/** The nick is shown only to other users, and there are none in this process. */
	public boolean updateCurrentUserNick(String nick) {
		return currentUser != null;
	}

	/**
	 * Stands for the same account signing in on another device: the IM service drops this session with
	 * the conflict code (-1014) its connection listeners check for.
	 */
	public void signedInElsewhere() {
		currentUser = null;
		for (EMConnectionListener listener : connectionListeners)
			listener.onDisconnected(-1014);
	}

	public void addConnectionListener(EMConnectionListener listener) {
		connectionListeners.add(listener);
	}

	public void removeConnectionListener(EMConnectionListener listener) {
		connectionListeners.remove(listener);
	}

	/** Messages are delivered as they arrive, so there is nothing held back for a resumed screen. */
	public void activityResumed() {
	}

	/** Conversations live in memory only, so there is nothing to load. */
	public void loadAllConversations() {
	}

	public EMChatOptions getChatOptions() {
		return chatOptions;
	}

	public void setChatOptions(EMChatOptions options) {
		chatOptions = options;
	}

	public synchronized EMConversation getConversation(String username) {
		EMConversation conversation = conversations.get(username);
		if (conversation == null) {
			conversation = new EMConversation(username, false);
			conversations.put(username, conversation);
		}
		return conversation;
	}

	public Hashtable<String, EMConversation> getAllConversations() {
		return conversations;
	}

	public boolean deleteConversation(String username, boolean isGroup) {
		return conversations.remove(username) != null;
	}

	public int getUnreadMsgsCount() {
		int count = 0;
		for (EMConversation conversation : conversations.values())
			count += conversation.getUnreadMsgCount();
		return count;
	}

	public EMMessage getMessage(String msgId) {
		for (EMConversation conversation : conversations.values())
			for (EMMessage message : conversation.getAllMessages())
				if (message.getMsgId().equals(msgId))
					return message;
		return null;
	}

	/**
	 * Stores the message in the conversation with its receiver and reports the result on the main thread,
	 * the way the SDK reports from its own thread.
	 */
	public void sendMessage(final EMMessage message, final EMCallBack callback) {
		if (message.getFrom() == null)
			message.setFrom(currentUser);
		message.status = EMMessage.Status.INPROGRESS;
		final boolean loggedIn = currentUser != null;
		if (loggedIn)
			getConversation(message.getTo()).addMessage(message);
		post(new Runnable() {
			@Override
			public void run() {
				if (loggedIn) {
					message.progress = 100;
					message.status = EMMessage.Status.SUCCESS;
				} else {
					message.status = EMMessage.Status.FAIL;
				}
				for (EMCallBack cb : new EMCallBack[] { callback, message.messageStatusCallback }) {
					if (cb == null)
						continue;
					if (loggedIn)
						cb.onSuccess();
					else
						cb.onError(-1001, "not logged in");
				}
			}
		});
	}

	/** Stores a message made on this device, such as a call record, without sending it. */
	public void saveMessage(EMMessage message) {
		message.status = EMMessage.Status.SUCCESS;
		getConversation(message.peer()).addMessage(message);
	}

	/**
	 * Where the other side's messages enter this process (there is no IM server): a message from a
	 * blacklisted user is dropped; a command goes to the command listeners; any other message is stored
	 * as unread, handed to the listeners and sent as the ordered new-message broadcast with the extras
	 * "from", "msgid" and "type".
	 */
	public void receiveMessage(EMMessage message) {
		if (EMContactManager.getInstance().isBlocked(message.getFrom()))
			return;
		message.direct = EMMessage.Direct.RECEIVE;
		message.status = EMMessage.Status.SUCCESS;
		if (message.getType() == EMMessage.Type.CMD) {
			fireEvent(EMNotifierEvent.Event.EventNewCMDMessage, message);
			return;
		}
		getConversation(message.getFrom()).addMessage(message);
		fireEvent(EMNotifierEvent.Event.EventNewMessage, message);
		Context context = EMChat.getInstance().getAppContext();
		if (context != null) {
			Intent intent = new Intent(getNewMessageBroadcastAction());
			intent.putExtra("from", message.getFrom());
			intent.putExtra("msgid", message.getMsgId());
			intent.putExtra("type", message.getType().ordinal());
			context.sendOrderedBroadcast(intent, null);
		}
	}

	public String getNewMessageBroadcastAction() {
		Context context = EMChat.getInstance().getAppContext();
		return "easemob.newmsg." + (context == null ? "" : context.getPackageName());
	}

	public void ackMessageRead(String from, String msgId) throws EaseMobException {
		if (currentUser == null)
			throw new EaseMobException(-1001, "not logged in");
	}

	public void registerEventListener(EMEventListener listener, EMNotifierEvent.Event[] events) {
		synchronized (eventListeners) {
			eventListeners.put(listener, Arrays.asList(events));
		}
	}

	public void unregisterEventListener(EMEventListener listener) {
		synchronized (eventListeners) {
			eventListeners.remove(listener);
		}
	}

	private void fireEvent(EMNotifierEvent.Event event, EMMessage message) {
		Map<EMEventListener, List<EMNotifierEvent.Event>> listeners;
		synchronized (eventListeners) {
			listeners = new LinkedHashMap<EMEventListener, List<EMNotifierEvent.Event>>(eventListeners);
		}
		for (Map.Entry<EMEventListener, List<EMNotifierEvent.Event>> entry : listeners.entrySet())
			if (entry.getValue().contains(event))
				entry.getKey().onEvent(new EMNotifierEvent(event, message));
	}

	public void addVoiceCallStateChangeListener(EMCallStateChangeListener listener) {
		callListeners.add(listener);
	}

	public void removeCallStateChangeListener(EMCallStateChangeListener listener) {
		callListeners.remove(listener);
	}

	public void makeVideoCall(String username) throws EaseMobException {
		makeCall(username);
	}

	public void makeVoiceCall(String username) throws EaseMobException {
		makeCall(username);
	}

	/**
	 * With no media and no far end, the call goes CONNECTING and CONNECTED at once and the callee
	 * answers (ACCEPTED) after one ring, each reported on the main thread; it stays up until endCall.
	 */
	private synchronized void makeCall(final String username) throws EaseMobException {
		if (currentUser == null)
			throw new EaseMobException(-1001, "not logged in");
		if (callPeer != null)
			throw new EaseMobException(-1, "a call is already running");
		callPeer = username;
		fireCallState(EMCallStateChangeListener$CallState.CONNECTING, null);
		fireCallState(EMCallStateChangeListener$CallState.CONNECTED, null);
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			@Override
			public void run() {
				synchronized (EMChatManager.this) {
					if (!username.equals(callPeer))
						return; // hung up while ringing
				}
				for (EMCallStateChangeListener listener : callListeners)
					listener.onCallStateChanged(EMCallStateChangeListener$CallState.ACCEPTED, null);
			}
		}, RING_MILLIS);
	}

	/** how long the callee lets the call ring before answering */
	static final long RING_MILLIS = 1000;

	public synchronized void endCall() {
		if (callPeer == null)
			return;
		callPeer = null;
		fireCallState(EMCallStateChangeListener$CallState.DISCONNNECTED, null);
	}

	private void fireCallState(final EMCallStateChangeListener$CallState state, final EMCallStateChangeListener$CallError error) {
		post(new Runnable() {
			@Override
			public void run() {
				for (EMCallStateChangeListener listener : callListeners)
					listener.onCallStateChanged(state, error);
			}
		});
	}

	private static void post(Runnable runnable) {
		new Handler(Looper.getMainLooper()).post(runnable);
	}
}
