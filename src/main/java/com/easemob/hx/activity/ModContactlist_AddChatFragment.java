/*
 * Shows the user's chat contacts as a sorted, searchable list and lets the user open a chat,
 * delete a contact, clear a chat history, or move a contact into or out of the blacklist. The list
 * is filled from the application's contact map, and each user is given its matching chat
 * conversation. setView builds the list only when the page is visible and AppUtil.canLoad allows
 * it. Long-press actions take one of two paths, chosen by the configured server host. One path
 * calls the chat SDK directly on a background thread. The other sends a request through
 * ImContactService; its reply broadcast goes to handleCBroadcast, becomes a Handler message, and
 * handleBaseMessage applies it, with toBeDeleteUser_Static carrying the target user across that
 * round trip.
 */
package com.easemob.hx.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMContactManager;
import com.easemob.chat.EMConversation;
import com.easemob.chatuidemo.activity.AddContactActivity;
import com.easemob.chatuidemo.activity.GroupsActivity;
import com.easemob.chatuidemo.activity.NewFriendsMsgActivity;
import com.easemob.chatuidemo.db.InviteMessgeDao;
import com.easemob.chatuidemo.db.UserDao;
import com.easemob.chatuidemo.domain.User;
import com.easemob.chatuidemo.widget.Sidebar;
import com.easemob.exceptions.EaseMobException;
import com.easemob.hx.adapter.ModContactAdapter;
import com.zenvetro.R;
import com.zenvetro.V100.AnalyticsHelper;
import com.zenvetro.V100.AppSession;
import com.zenvetro.V100.AppUtil;
import com.zenvetro.V100.HmAction;
import com.zenvetro.V100.ParamKey2;
import com.zenvetro.V100.ImApi;
import com.zenvetro.V100.ImContactService;
import com.zenvetro.V100.ResultCode;
import com.zenvetro.V100.NetworkConfig;
import com.zenvetro.V100.StringUtils;
import com.zenvetro.V100.UserRole;
import com.zenvetro.V100.YesNoLetter;
import com.zenvetro.V100.ZeroOneLongState;
import com.zenvetro.common.activity.CBaseFragment;
import com.zenvetro.common.app.CApplication;
import com.zenvetro.hm.activity.main.MainFragmentActivity;
import com.zenvetro.hm.model.IM.HXContactsVO;
import com.zenvetro.hm.model.ResponseVO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

/**
 * 联系人列表页面
 * 
 */
public class ModContactlist_AddChatFragment extends CBaseFragment {

	/**
	 * Backing list handed to the adapter in setView; getHXContactList clears and refills it in
	 * place, so it stays null until setView has run.
	 */
	private List<User> contactList;
	private ListView listView;
	/**
	 * Last value passed to onHiddenChanged; onResume reads it so that a hidden page does not
	 * reload its contacts.
	 */
	private boolean hidden;
	private Sidebar sidebar;
	private View mParentView;
	MainFragmentActivity vsMain;
	InputMethodManager inputMethodManager;
	ModContactAdapter adapter;
	public RelativeLayout errorItem;
	public TextView errorText;

	private ImageView addContactView;

	/**
	 * Handler message codes come in success/failure pairs, one pair for each server-side action:
	 * 41x delete, 42x add to blacklist, 43x remove from blacklist. handleCBroadcast sets one as
	 * msg.what, and handleBaseMessage switches on it.
	 */
	private final char MSG_ID_Show_Success_ContactsDel = 410;
	private final char MSG_ID_Show_Fail_ContactsDel = 411;

	private final char MSG_ID_Show_Success_Contacts_moveToBlacklist = 420;
	private final char MSG_ID_Show_Fail_Contacts_moveToBlacklist = 421;

	private final char MSG_ID_Show_Success_Contacts_outToBlacklist = 430;
	private final char MSG_ID_Show_Fail_Contacts_outToBlacklist = 431;

	private boolean mHasLoadedOnce = false;// 加个开关判断数据是否已经加载过

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// When the saved state carries the isConflict flag written by onSaveInstanceState, the
		// method returns before any view is looked up, so the fields filled by initView stay null.
		if ((savedInstanceState != null) && savedInstanceState.getBoolean("isConflict", false))
			return;

		mParentView = getView();
		// The host activity must be a MainFragmentActivity; any other host makes this cast throw
		// ClassCastException.
		vsMain = (MainFragmentActivity) getActivity();

		// initView must run before setView, because setView uses query, clearSearch, listView and
		// addContactView, which initView assigns.
		initView();
		// 打开时已是当前页（如从消息通知进入）：视图建好后再加载
		if (getUserVisibleHint() && AppUtil.canLoad(mContext)) {
			setView();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(
				R.layout.hx_mod_fragment_contact_list_personandchat,
				container, false);
		// getView() still returns null inside onCreateView, because the view is only attached
		// after this method returns; onActivityCreated sets mParentView again to the real view.
		mParentView = getView();

		return view;
	}

	/**
	 * 初始化组件
	 */
	private void initView() {
		initTitleNavBar(mParentView);
		mTitleTextView.setText(getString(R.string.hm_tab_imsg_text));
		inputMethodManager = (InputMethodManager) vsMain
				.getSystemService(Context.INPUT_METHOD_SERVICE);

		errorItem = (RelativeLayout) mParentView
				.findViewById(R.id.rl_error_item);
		// The error text is looked up inside errorItem, not the whole fragment view, so the
		// rl_error_item layout must contain tv_connect_errormsg.
		errorText = (TextView) errorItem.findViewById(R.id.tv_connect_errormsg);
		listView = (ListView) mParentView.findViewById(R.id.list);

		sidebar = (Sidebar) mParentView.findViewById(R.id.sidebar);
		// Links the sidebar to the list so the sidebar can work on the list's rows.
		sidebar.setListView(listView);

		// 搜索框
		query = (EditText) mParentView.findViewById(R.id.query);
		// 搜索框中清除button
		clearSearch = (ImageButton) mParentView.findViewById(R.id.search_clear);
		// 添加好友
		addContactView = (ImageView) mParentView
				.findViewById(R.id.iv_new_contact);

	}

	// 清除搜素内容
	EditText query;
	ImageButton clearSearch;

	/**
	 * 初始化contact list
	 */
	final void getHXContactList() {
		// Any exception thrown while rebuilding the list is swallowed by the empty catch, so a
		// failure can leave contactList partly filled.
		try {
			// 清空列表
			contactList.clear();
			// 获取联系人列表
			Map<String, User> users = CApplication.getInstance()
					.getContactList();
			// 加载
			List<User> listAdmin = new ArrayList<User>();
			if (users != null && !users.isEmpty()) {
				// Every entry in the map goes into contactList whatever its role; the role check
				// only decides whether it is also added to listAdmin.
				for (Map.Entry<String, User> entry : users.entrySet()) {
					User model = entry.getValue();
					if (UserRole.Admin.getValue().equals(model.getType())) {
						listAdmin.add(model);
						contactList.add(model);
					} else {
						contactList.add(model);
					}
				}

				if (contactList != null && !contactList.isEmpty()) {
					// 获取最新聊天记录并赋值
					Hashtable<String, EMConversation> conversations = loadConversationsWithRecentChat();
					// Attaches a conversation only when its key equals the contact's username.
					// deleteMsg and setHXContactsDel later read it back through
					// getUserEMConversation; users with no history keep whatever conversation they
					// already held.
					if (conversations != null && !conversations.isEmpty()) {
						for (User user : contactList) {
							if (conversations.containsKey(user.getUsername())) {
								user.setUserEMConversation(conversations
										.get(user.getUsername()));
							}
						}
					}
					// 按用户名排序
					Collections.sort(contactList, new Comparator<User>() {

						@Override
						public int compare(User lhs, User rhs) {
							if (lhs != null && rhs != null) {
								// String.compareTo orders by UTF-16 code units, so the sort is
								// case-sensitive: "Zoe" sorts before "adam" because 'Z' (90) is
								// less than 'a' (97). A null user compares as equal to anything.
								return (lhs.getUsername()).compareTo(rhs
										.getUsername());
							} else {
								return 0;
							}
						}
					});
				}
			}
		} catch (Exception e) {
		}
	}

	// 获取所有会话
	private Hashtable<String, EMConversation> loadConversationsWithRecentChat() {
		Hashtable<String, EMConversation> conversations = EMChatManager
				.getInstance().getAllConversations();
		return conversations;
	}

	/**
	 * Target of the one pending server-side action. Each getHXContacts* call overwrites it, and
	 * the set* method run on the success message reads it, so only the most recent request's user
	 * gets updated.
	 */
	User toBeDeleteUser_Static;// 当前要操作的用户

	/**
	 * 删除联系人
	 * 
	 * @param model
	 */
	private void getHXContactsDel(final User model) {
		toBeDeleteUser_Static = model;
		loadProgressDialog(getString(R.string.deleting));

		String url = HmAction.HM_ACTION_HXContactDel.getValue();
		// The receiver for this action is registered before the request goes out, so
		// handleCBroadcast can act on the broadcast that carries the request's url.
		initBroadcastReceiver(url);

		// Reads the stored user_use_uid with ZeroOneLongState.Default as fallback. A missing value
		// or the default means no signed-in user id, so the method shows a toast, drops the
		// progress dialog and sends nothing.
		Long customerUid = (Long) AnalyticsHelper.get(mContext,
				"user_use_uid",
				ZeroOneLongState.Default.getValue());
		if (customerUid == null
				|| customerUid.longValue() == ZeroOneLongState.Default
						.getValue()) {
			mToast.show(getString(R.string.hm_login_userid_isnodata));
			dismissProgressDialog();
			return;
		}
		if (model != null) {
			// Only a contact with a non-empty uid is sent to the server. Otherwise a toast is
			// shown and the dialog is closed. A null model sends nothing and leaves the dialog
			// open.
			if (StringUtils.isNotEmpty(model.getUid())) {
				ImContactService imSv = new ImContactService(mContext);
				imSv.deleteContact(url, model.getUid());
			} else {
				mToast.show(getString(R.string.hm_login_ta_userid_isnodata));
				dismissProgressDialog();
				return;
			}
		}
	}

	/**
	 * 加入黑名单
	 * 
	 * @param model
	 */
	private void getHXContacts_moveToBlacklist(final User model) {
		// Same steps as getHXContactsDel, for the blacklist-add action; the uid is passed to
		// moveContactToBlacklist as read from the model.
		toBeDeleteUser_Static = model;
		loadProgressDialog(getString(R.string.Is_moved_into_blacklist));

		String url = HmAction.HM_ACTION_HXContact_moveToBlacklist
				.getValue();
		initBroadcastReceiver(url);

		Long customerUid = (Long) AnalyticsHelper.get(mContext,
				"user_use_uid",
				ZeroOneLongState.Default.getValue());
		if (customerUid == null
				|| customerUid.longValue() == ZeroOneLongState.Default
						.getValue()) {
			mToast.show(getString(R.string.hm_login_userid_isnodata));
			dismissProgressDialog();
			return;
		}
		if (model != null) {
			String HXUid = model.getUid();
			ImContactService imSv = new ImContactService(mContext);
			imSv.moveContactToBlacklist(url, HXUid);
		}
	}

	/**
	 * 从黑名单移出
	 * 
	 * @param model
	 */
	private void getHXContacts_outToBlacklist(final User model) {
		// Same steps as getHXContactsDel, for the blacklist-remove action, using
		// removeContactFromBlacklist.
		toBeDeleteUser_Static = model;
		loadProgressDialog(getString(R.string.Is_moved_out_blacklist));

		String url = HmAction.HM_ACTION_HXContact_outToBlacklist
				.getValue();
		initBroadcastReceiver(url);

		Long customerUid = (Long) AnalyticsHelper.get(mContext,
				"user_use_uid",
				ZeroOneLongState.Default.getValue());
		if (customerUid == null
				|| customerUid.longValue() == ZeroOneLongState.Default
						.getValue()) {
			mToast.show(getString(R.string.hm_login_userid_isnodata));
			dismissProgressDialog();
			return;
		}
		if (model != null) {
			String HXUid = model.getUid();
			ImContactService imSv = new ImContactService(mContext);
			imSv.removeContactFromBlacklist(url, HXUid);
		}
	}

	/**
	 * 删除联系人UI操作
	 */
	private void setHXContactsDel() {
		// Runs after the server reports a successful delete. It removes the user from the local
		// database and the in-memory contact map, and drops the user's chat conversation if
		// getHXContactList attached one.
		if (toBeDeleteUser_Static != null) {
			// 更新本地数据库
			new UserDao(vsMain).deleteContact(toBeDeleteUser_Static
					.getUsername());
			CApplication.getInstance().getContactList()
					.remove(toBeDeleteUser_Static.getUsername());

			// 删除好友也删除好友的聊天记录
			EMConversation localConversation = toBeDeleteUser_Static
					.getUserEMConversation();
			if (localConversation != null) {
				EMChatManager.getInstance().deleteConversation(
						localConversation.getUserName(),
						localConversation.isGroup());
			}
			if (vsMain != null) {
				// Adapter changes and the unread badge update go through runOnUiThread, so this
				// method can be called from any thread.
				vsMain.runOnUiThread(new Runnable() {
					@Override
					public void run() {

						if (adapter != null) {
							adapter.remove(toBeDeleteUser_Static);
							adapter.notifyDataSetChanged();
						}
						vsMain.updateUnreadLabel();
					}
				});
			}

		}
	}

	/**
	 * 加入黑名单后UI操作
	 */
	private void setHXContacts_moveToBlacklist() {
		try {
			if (toBeDeleteUser_Static != null) {
				Map<String, User> users = CApplication.getInstance()
						.getContactList();
				// Changes the entry in the shared contact map instead of toBeDeleteUser_Static.
				// The two may be different objects, and refresh rebuilds the list from this map.
				if (users.containsKey(toBeDeleteUser_Static.getUsername())) {
					User model = users.get(toBeDeleteUser_Static.getUsername());
					// isBlack decides which long-press menu onCreateContextMenu inflates, so the
					// next long-press on this contact offers removal from the blacklist.
					model.setBlack(true);
					users.put(toBeDeleteUser_Static.getUsername(), model);
				}
				// 更新本地数据库
				new UserDao(mContext).updateContact_isSheild(
						toBeDeleteUser_Static.getUsername(),
						"shield",
						YesNoLetter.Yes.getValue());

				// The database "shield" column is set to the Yes letter before refresh runs, so
				// stored and in-memory state agree when the list is rebuilt.
				vsMain.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						refresh();
					}
				});

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 移出黑名单后UI操作
	 */
	private void setHXContacts_outToBlacklist() {
		try {
			if (toBeDeleteUser_Static != null) {
				Map<String, User> users = CApplication.getInstance()
						.getContactList();
				if (users.containsKey(toBeDeleteUser_Static.getUsername())) {
					User model = users.get(toBeDeleteUser_Static.getUsername());
					// Mirror of setHXContacts_moveToBlacklist: clears the flag and writes the No
					// letter to the "shield" column.
					model.setBlack(false);
					users.put(toBeDeleteUser_Static.getUsername(), model);
				}
				// 更新本地数据库
				new UserDao(mContext).updateContact_isSheild(
						toBeDeleteUser_Static.getUsername(),
						"shield",
						YesNoLetter.No.getValue());

				vsMain.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						refresh();
					}
				});

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 设置联系人列表UI
	 */
	private void setView() {
		// A new list object on each call, so the adapter created further down always wraps the
		// list getHXContactList has just filled.
		contactList = new ArrayList<User>();
		// 获取本地好友列表
		getHXContactList();

		query.setHint(R.string.search);
		// 设置搜素监听
		query.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Each keystroke passes the full current text to the adapter's filter. The clear
				// button is visible only while the text is non-empty; for example, deleting the
				// last character hides it.
				adapter.getFilter().filter(s);
				if (s.length() > 0) {
					clearSearch.setVisibility(View.VISIBLE);
				} else {
					clearSearch.setVisibility(View.INVISIBLE);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		clearSearch.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Clearing the text fires onTextChanged with an empty string, which resets the
				// filter and hides this button.
				query.getText().clear();
				hideSoftKeyboard();
			}
		});

		adapter = new ModContactAdapter(vsMain,
				R.layout.hx_mod_row_contact_personandchat, contactList);
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent,
					View view, int position,
					long id) {

				String username = adapter.getItem(position)
						.getUsername();
				// Two reserved usernames act as navigation rows instead of contacts.
				// item_new_friends resets its unread count in the shared map to 0 before opening
				// the new-friends screen, and item_groups opens the groups screen. Any other row
				// opens ChatActivity with the username as userId.
				if ("item_new_friends".equals(username)) {
					User newFriends = CApplication.getInstance()
							.getContactList().get("item_new_friends");
					newFriends.setUnreadMsgCount(0);
					startActivity(new Intent(vsMain,
							NewFriendsMsgActivity.class));
				} else if ("item_groups".equals(username)) {
					// 进入群聊
					startActivity(new Intent(vsMain, GroupsActivity.class));
				} else {// 进入聊天页面
					startActivity(new Intent(
							vsMain,
							ChatActivity.class)
							.putExtra("userId", adapter.getItem(position).getUsername()));
				}
			}

		});

		listView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v,
					MotionEvent event) {
				// Hides the keyboard when the user touches the list, unless the window's
				// soft-input mode is already STATE_HIDDEN or nothing has focus.
				if (vsMain.getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
						&& vsMain.getCurrentFocus() != null) {
					inputMethodManager.hideSoftInputFromWindow(vsMain
							.getCurrentFocus().getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);
				}
				// Returns false so the touch is not consumed and the list still scrolls and
				// handles item clicks.
				return false;
			}
		});

		addContactView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(vsMain, AddContactActivity.class));
			}
		});

		// Needed for onCreateContextMenu to be called on a long-press of a list row.
		registerForContextMenu(listView);

	}

	@Override
	protected void HandleRightNavBtn() {
		startActivity(new Intent(vsMain, AddContactActivity.class));
	}

	/**
	 * 删除好友
	 * 
	 * @param model
	 */
	public void deleteContact(final User model) {
		// Direct chat-SDK path used by onContextItemSelected when the server host equals the Test
		// setting. The removal runs on a new thread; on success the dialog is dismissed and the
		// row is removed on the UI thread.
		String st1 = getResources().getString(R.string.deleting);
		final String st2 = getResources().getString(R.string.Delete_failed);
		final ProgressDialog pd = new ProgressDialog(vsMain);
		pd.setMessage(st1);
		pd.setCanceledOnTouchOutside(false);
		pd.show();
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// 环信删除
					EMContactManager.getInstance().deleteContact(
							model.getUsername());
					// 更新本地数据库
					new UserDao(vsMain).deleteContact(model.getUsername());
					CApplication.getInstance().getContactList()
							.remove(model.getUsername());
					vsMain.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							pd.dismiss();
							adapter.remove(model);
							adapter.notifyDataSetChanged();
						}
					});
				} catch (final Exception e) {
					// On any exception the failure text is joined with the exception message, so
					// the toast reads as the localized failure prefix followed by the SDK's
					// reason.
					vsMain.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							pd.dismiss();
							mToast.show( st2+ e.getMessage());
						}
					});
				}
			}
		}).start();
	}

	/**
	 * 删除联系人的聊天记录
	 * 
	 * @param model
	 */
	void deleteMsg(final User model) {
		// Runs only when the user has a conversation attached by getHXContactList; users without
		// one are left unchanged. It deletes the conversation and the invite messages stored under
		// the same name, then updates the adapter and the unread badge on the UI thread.
		new Thread(new Runnable() {
			public void run() {
				try {
					// 获取会话
					EMConversation localConversation = model
							.getUserEMConversation();
					if (localConversation != null) {

						// 删除好友的聊天记录
						EMChatManager.getInstance().deleteConversation(
								localConversation.getUserName(),
								localConversation.isGroup());
						// 删除相关的邀请消息
						new InviteMessgeDao(vsMain).deleteMessage(localConversation
								.getUserName());

						vsMain.runOnUiThread(new Runnable() {
							@Override
							public void run() {

								adapter.removeConversationItem(model);
								adapter.notifyDataSetChanged();

								vsMain.updateUnreadLabel();
							}
						});
					}

				} catch (Exception e) {
					e.printStackTrace();
					vsMain.runOnUiThread(new Runnable() {
						@Override
						public void run() {

						}
					});
				}
			}
		}).start();
	}

	/**
	 * 移入黑名单
	 * 
	 * @param username
	 */
	private void moveToBlacklist(final String username) {
		// Direct chat-SDK blacklist add for the Test host. refresh runs only on success; an
		// EaseMobException just dismisses the dialog and shows the failure text.
		final ProgressDialog pd = new ProgressDialog(vsMain);
		String st1 = getResources().getString(R.string.Is_moved_into_blacklist);
		final String st2 = getResources().getString(
				R.string.Move_into_blacklist_success);
		final String st3 = getResources().getString(
				R.string.Move_into_blacklist_failure);
		pd.setMessage(st1);
		pd.setCanceledOnTouchOutside(false);
		pd.show();
		new Thread(new Runnable() {
			public void run() {
				try {
					// 加入到黑名单
					EMContactManager.getInstance()
							.addUserToBlackList(username, false);
					vsMain.runOnUiThread(new Runnable() {
						public void run() {
							pd.dismiss();
							mToast.show(st2);
							refresh();
						}
					});
				} catch (EaseMobException e) {
					e.printStackTrace();
					vsMain.runOnUiThread(new Runnable() {
						public void run() {
							pd.dismiss();
							mToast.show( st3);
						}
					});
				}
			}
		}).start();

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * 长按菜单显示
	 */
	@Override
	public void onCreateContextMenu(android.view.ContextMenu menu, View v,
			android.view.ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		// info.position indexes the adapter, which may be showing a filtered subset while a search
		// is active.
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
		// 获取用户信息
		int pos = info.position;
		if (adapter != null) {
			User userModel = adapter.getItem(pos);
			if (userModel != null) {

				// 根据是否是黑名单用户显示菜单
				if (userModel.isBlack()) {// 显示带：从黑名单移出的菜单
					vsMain.getMenuInflater().inflate(
							R.menu.hx_mod_context_contact_list_out, menu);
				} else {
					if (UserRole.Admin.getValue().equals(userModel.getType())) {// 显示：不能删除管理员仅只能删除聊天信息、加入黑名单等操作
						vsMain.getMenuInflater().inflate(
								R.menu.hx_mod_context_contact_list_onlydelmsg,
								menu);
					} else {// 显示：普通用户的长按删除等操作菜单
						vsMain.getMenuInflater().inflate(
								R.menu.hx_mod_context_contact_list, menu);
					}
				}
			}
		}
	}

	@Override
	public boolean onContextItemSelected(android.view.MenuItem item) {
		boolean handled = false;
		if (item.getItemId() == R.id.delete_contact) {
			AdapterView.AdapterContextMenuInfo deleteContactInfo = (AdapterView.AdapterContextMenuInfo) item
					.getMenuInfo();
			// When serverHost differs from the Test value, the delete goes through the app server
			// and broadcast path. On the Test host it calls the chat SDK directly.
			final User model = adapter.getItem(deleteContactInfo.position);
			// 删除此联系人
			if (!NetworkConfig.Test.getValue()
					.equals(AppSession.getInstance().serverHost)) {
				AppSession.getInstance();
				// IM删除好友
				getHXContactsDel(model);
			} else {
				deleteContact(model);
			}

			// 删除相关的邀请消息
			InviteMessgeDao dao = new InviteMessgeDao(vsMain);
			// Invite messages for the username are deleted right away on both paths, before the
			// contact removal is known to have succeeded.
			dao.deleteMessage(model.getUsername());
			handled = true;

		} else if (item.getItemId() == R.id.add_to_blacklist) {

			AdapterView.AdapterContextMenuInfo moveToBlacklistInfo = (AdapterView.AdapterContextMenuInfo) item
					.getMenuInfo();
			final User model = adapter.getItem(moveToBlacklistInfo.position);
			// 加入到黑名单
			if (!NetworkConfig.Test.getValue()
					.equals(AppSession.getInstance().serverHost)) {
				AppSession.getInstance();
				// IM加入黑名单
				getHXContacts_moveToBlacklist(model);
			} else {
				moveToBlacklist(model.getUsername());
			}

			handled = true;
		} else if (item.getItemId() == R.id.out_to_blacklist) {// 从黑名单移出

			AdapterView.AdapterContextMenuInfo moveToBlacklistInfo = (AdapterView.AdapterContextMenuInfo) item
					.getMenuInfo();
			// Same host-based choice as the two branches above, for removing a contact from the
			// blacklist.
			final User model = adapter.getItem(moveToBlacklistInfo.position);
			// 从黑名单移出
			if (!NetworkConfig.Test.getValue()
					.equals(AppSession.getInstance().serverHost)) {
				AppSession.getInstance();
				// IM移出黑名单
				getHXContacts_outToBlacklist(model);
			} else {
				outToBlacklist(model.getUsername());
			}

			handled = true;
		} else if (item.getItemId() == R.id.delete_message) {

			AdapterView.AdapterContextMenuInfo deleteMessageInfo = (AdapterView.AdapterContextMenuInfo) item
					.getMenuInfo();
			final User model = adapter.getItem(deleteMessageInfo.position);

			// Message deletion has a single path: the chat SDK call in deleteMsg, whatever the
			// server host.
			deleteMsg(model);
			handled = true;
		} else {
			handled = super.onContextItemSelected(item);
		}
		return handled;
	}

	/**
	 * 从黑名单中移除
	 * 
	 * @param username
	 */
	void outToBlacklist(final String username) {
		// Direct chat-SDK counterpart of moveToBlacklist: it removes the name from the SDK
		// blacklist and refreshes only on success.
		final ProgressDialog pd = new ProgressDialog(vsMain);
		String st1 = getResources().getString(R.string.Is_moved_out_blacklist);
		final String st2 = getResources().getString(
				R.string.Move_out_blacklist_success);
		final String st3 = getResources().getString(
				R.string.Move_out_blacklist_failure);
		pd.setMessage(st1);
		pd.setCanceledOnTouchOutside(false);
		pd.show();
		new Thread(new Runnable() {
			public void run() {
				try {
					// 移出黑名单
					EMContactManager.getInstance().deleteUserFromBlackList(
							username);
					vsMain.runOnUiThread(new Runnable() {
						public void run() {
							pd.dismiss();
							mToast.show(st2);
							refresh();
						}
					});
				} catch (EaseMobException e) {
					e.printStackTrace();
					vsMain.runOnUiThread(new Runnable() {
						public void run() {
							pd.dismiss();
							mToast.show( st3);
						}
					});
				}
			}
		}).start();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Recorded so onResume can skip reloading while the fragment is hidden.
		this.hidden = hidden;
		// Reloads each time the fragment is shown again, so changes made on other screens appear
		// in the list.
		if ((!hidden) && AppUtil.canLoad(mContext))
			refresh();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloads on resume only when visible and AppUtil.canLoad allows it.
		if ((!this.hidden) && (AppUtil.canLoad(mContext)))
			this.refresh();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saves isConflict in preference to account_removed, so at most one of the two flags is
		// written.
		if (vsMain.isConflict)
			outState.putBoolean("isConflict", true);
		else if (vsMain.isCurrentAccountRemoved)
			outState.putBoolean("account_removed", true);
	}

	/**
	 * 刷新页面
	 */
	public void refresh() {
		try {
			if (vsMain != null) {
				// Both the list rebuild and the adapter notify are posted to the UI thread, so
				// refresh can be called from the background threads in moveToBlacklist and
				// outToBlacklist.
				vsMain.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// 重新获取联系人列表
						getHXContactList();
						// 刷新adapter
						if (adapter != null) {
							adapter.notifyDataSetChanged();
						}
						vsMain.updateUnreadLabel();
					}
				});
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 隐藏软键盘
	 */
	void hideSoftKeyboard() {
		// Same keyboard-hiding check as the list's touch listener, used after the search box is
		// cleared.
		if (vsMain.getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
			if (vsMain.getCurrentFocus() != null)
				inputMethodManager.hideSoftInputFromWindow(vsMain
						.getCurrentFocus().getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// 页面可见时加载数据
		if (isVisibleToUser && !mHasLoadedOnce && query != null) {
			// query is non-null only after initView has run, so this path builds the list once the
			// views exist. onActivityCreated covers the case where the page is already visible
			// when created.
			if (AppUtil.canLoad(mContext)) {
				setView();
			}
		}
	}

	@Override
	protected void handleBaseMessage(Message msg) {
		super.handleBaseMessage(msg);
		// The progress dialog is dismissed for every message, before the switch, so no outcome
		// leaves it open.
		dismissProgressDialog();

		// msg.what is compared with the char constants after widening to int; for example, a what
		// of 420 selects the blacklist-add success branch.
		switch (msg.what) {
		case MSG_ID_Show_Success_ContactsDel:
			setHXContactsDel();
			break;
		case MSG_ID_Show_Fail_ContactsDel:
			// 更新界面
			Bundle data = msg.getData();
			String message = data.getString(ParamKey2.MSG.getKey());
			mToast.show(message);
			break;
		case MSG_ID_Show_Success_Contacts_moveToBlacklist:
			setHXContacts_moveToBlacklist();
			break;
		case MSG_ID_Show_Fail_Contacts_moveToBlacklist:
			// 更新界面
			Bundle data2 = msg.getData();
			String message2 = data2.getString(ParamKey2.MSG.getKey());
			mToast.show(message2);
			break;
		case MSG_ID_Show_Success_Contacts_outToBlacklist:
			setHXContacts_outToBlacklist();
			break;
		case MSG_ID_Show_Fail_Contacts_outToBlacklist:
			// 更新界面
			Bundle data3 = msg.getData();
			String message3 = data3.getString(ParamKey2.MSG.getKey());
			mToast.show(message3);
			break;
		}
	}

	@Override
	protected void handleCBroadcast(Context context, Intent intent) {
		super.handleCBroadcast(context, intent);

		// The extra stored under the MSG key holds the request url, which is passed to the
		// matching ImApi call.
		String url = intent.getStringExtra(ParamKey2.MSG.getKey());
		String act = intent.getAction();
		Message msg = mBaseHandler.obtainMessage();
		Bundle bundle = new Bundle();
		// Only the three action strings registered by the getHXContacts* methods are handled. Any
		// other action leaves msg.what at its default 0, which matches no case in
		// handleBaseMessage.
		if (HmAction.HM_ACTION_HXContactDel.getValue().equals(act)) {
			// 环新服务-好友删除
			ImApi imApi = new ImApi(context);
			ResponseVO<HXContactsVO> result = imApi.deleteHxContact(url);
			// Success requires a non-null result whose status equals ResultCode.Success. Otherwise
			// the failure code is sent with the server's message, or null when no result came
			// back.
			if (result != null
					&& result.getStatus() == ResultCode.Success.getCode()) {
				// 成功
				msg.what = MSG_ID_Show_Success_ContactsDel;
			} else {
				// 失败
				msg.what = MSG_ID_Show_Fail_ContactsDel;
				bundle.putString(ParamKey2.MSG.getKey(), result != null ? result.getMsg() : null);
			}
		} else if (HmAction.HM_ACTION_HXContact_moveToBlacklist
				.getValue().equals(act)) {
			// 环新服务-加入黑名单
			ImApi imApi = new ImApi(context);
			ResponseVO<HXContactsVO> result = imApi.addBlacklist(url);
			if (result != null
					&& result.getStatus() == ResultCode.Success.getCode()) {
				// 成功
				msg.what = MSG_ID_Show_Success_Contacts_moveToBlacklist;
			} else {
				// 失败
				msg.what = MSG_ID_Show_Fail_Contacts_moveToBlacklist;
				bundle.putString(ParamKey2.MSG.getKey(), result != null ? result.getMsg() : null);
			}
		} else if (HmAction.HM_ACTION_HXContact_outToBlacklist.getValue().equals(act)) {
			// 环新服务-从黑名单移出
			ImApi imApi = new ImApi(context);
			ResponseVO<HXContactsVO> result = imApi.removeBlacklist(url);
			if (result != null
					&& result.getStatus() == ResultCode.Success.getCode()) {
				// 成功
				msg.what = MSG_ID_Show_Success_Contacts_outToBlacklist;
			} else {
				// 失败
				msg.what = MSG_ID_Show_Fail_Contacts_outToBlacklist;
				bundle.putString(ParamKey2.MSG.getKey(), result != null ? result.getMsg() : null);
			}
		}

		// The bundle is attached even on success, when it is empty; handleBaseMessage reads it
		// only in the failure branches.
		msg.setData(bundle);
		mBaseHandler.sendMessage(msg);
	}
}
