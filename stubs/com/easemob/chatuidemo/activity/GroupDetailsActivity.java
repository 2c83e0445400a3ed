// Stand-in for the Easemob demo app's GroupDetailsActivity: shows a group (extra "groupId") and its message count;
// the open one is kept in instance so a chat can close it when the group goes away.
package com.easemob.chatuidemo.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;

public class GroupDetailsActivity extends Activity {
	public static GroupDetailsActivity instance;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		String groupId = getIntent().getStringExtra("groupId");
		TextView text = new TextView(this);
		text.setText(groupId + "\n" + EMChatManager.getInstance().getConversation(groupId).getMsgCount() + " 条消息");
		setContentView(text);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (instance == this)
			instance = null;
	}
}
