package com.easemob.hx.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.ListView;

import com.easemob.chat.EMChatManager;
import com.easemob.chatuidemo.domain.User;
import com.easemob.chatuidemo.utils.UserUtils;
import com.easemob.hx.adapter.MessageAdminAdapter;
import com.easemob.hx.db.IM_Notice_LeaveMsg.PushMsgDao;
import com.zenvetro.R;
import com.zenvetro.V100.YesNoFlag;
import com.zenvetro.common.activity.CBaseActivity;
import com.zenvetro.hm.model.IMSG.PushMsgVO;

/**
 * 留言系统（管理员）的会话页：列出保存的留言，每个服务一条，点开跳到对应页面。
 */
public class ChatAdminActivity extends CBaseActivity {

	private ListView listView;
	private MessageAdminAdapter adapter;
	private PushMsgDao pushMsgDao;
	private String toChatUsername;

	/** 这个管理员发来新留言时刷新列表，不再通知 */
	private final BroadcastReceiver newMessageReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (toChatUsername.equals(intent.getStringExtra("from"))) {
				abortBroadcast();
				adapter.refreshData(pushMsgDao.getList_LeaveMsg());
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hx_activity_chat_admin);
		toChatUsername = getIntent().getStringExtra("userId");
		initTitleNavBar();
		showLeftNavBtn(R.drawable.hm_d_title_back_select);
		User user = UserUtils.getUserInfo(toChatUsername);
		mTitleTextView.setText(user != null && user.getNick() != null ? user.getNick() : toChatUsername);

		listView = (ListView) findViewById(R.id.list);
		pushMsgDao = new PushMsgDao(this);
		adapter = new MessageAdminAdapter(this, pushMsgDao.getList_LeaveMsg());
		adapter.setConversation(EMChatManager.getInstance().getConversation(toChatUsername));
		adapter.setUsername(toChatUsername);
		listView.setAdapter(adapter);

		IntentFilter filter = new IntentFilter(EMChatManager.getInstance().getNewMessageBroadcastAction());
		filter.setPriority(5);
		registerReceiver(newMessageReceiver, filter);
	}

	@Override
	protected void onResume() {
		super.onResume();
		adapter.refreshData(pushMsgDao.getList_LeaveMsg());
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(newMessageReceiver);
		super.onDestroy();
	}

	public ListView getListView() {
		return listView;
	}

	/** 留言已读后去掉它的红点 */
	public void setHideDot(int position) {
		((PushMsgVO) adapter.getItem(position)).setIsRead(YesNoFlag.Yes.getValue());
		adapter.notifyDataSetChanged();
	}
}
