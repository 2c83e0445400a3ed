// Stand-in for the Easemob demo app's ForwardMessageActivity: lists the contacts; the one tapped is sent a copy of
// the message named by the extra "forward_msg_id", and their chat opens.
package com.easemob.chatuidemo.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chatuidemo.DemoHXSDKHelper;
import com.easemob.hx.activity.ChatActivity;

import java.util.ArrayList;
import java.util.List;

public class ForwardMessageActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final EMMessage forwardMsg = EMChatManager.getInstance().getMessage(getIntent().getStringExtra("forward_msg_id"));
		final List<String> usernames = new ArrayList<String>(
				((DemoHXSDKHelper) DemoHXSDKHelper.getInstance()).getContactList().keySet());
		ListView listView = new ListView(this);
		listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, usernames));
		setContentView(listView);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (forwardMsg != null) {
					EMMessage message = EMMessage.createSendMessage(forwardMsg.getType());
					message.addBody(forwardMsg.getBody());
					message.setReceipt(usernames.get(position));
					EMChatManager.getInstance().sendMessage(message, null);
				}
				startActivity(new Intent(ForwardMessageActivity.this, ChatActivity.class).putExtra("userId",
						usernames.get(position)));
				finish();
			}
		});
	}
}
