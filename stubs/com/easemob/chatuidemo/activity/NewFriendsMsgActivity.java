// Stand-in for the Easemob demo app's NewFriendsMsgActivity: lists the saved friend invitations.
package com.easemob.chatuidemo.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.easemob.chatuidemo.db.InviteMessgeDao;

public class NewFriendsMsgActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ListView listView = new ListView(this);
		listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
				new InviteMessgeDao(this).getMessagesList()));
		setContentView(listView);
	}
}
