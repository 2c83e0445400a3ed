// Stand-in for the Easemob demo app's GroupsActivity: lists the group conversations; a tap opens the group's chat.
package com.easemob.chatuidemo.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.hx.activity.ChatActivity;

import java.util.ArrayList;
import java.util.List;

public class GroupsActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final List<String> groupIds = new ArrayList<String>();
		for (EMConversation conversation : EMChatManager.getInstance().getAllConversations().values())
			if (conversation.isGroup())
				groupIds.add(conversation.getUserName());
		ListView listView = new ListView(this);
		listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, groupIds));
		setContentView(listView);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				startActivity(new Intent(GroupsActivity.this, ChatActivity.class).putExtra("chatType", 2)
						.putExtra("userId", groupIds.get(position)));
			}
		});
	}
}
