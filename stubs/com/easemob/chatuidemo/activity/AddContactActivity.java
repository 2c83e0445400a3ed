// Stand-in for the Easemob demo app's AddContactActivity: asks the IM stand-in to add the user name typed in as a contact.
package com.easemob.chatuidemo.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.easemob.chat.EMContactManager;
import com.easemob.exceptions.EaseMobException;

public class AddContactActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		final EditText usernameEdit = new EditText(this);
		usernameEdit.setHint("用户名");
		Button addButton = new Button(this);
		addButton.setText("添加好友");
		layout.addView(usernameEdit);
		layout.addView(addButton);
		setContentView(layout);
		addButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String username = usernameEdit.getText().toString().trim();
				if (username.length() == 0)
					return;
				try {
					EMContactManager.getInstance().addContact(username, "加个好友呗");
					Toast.makeText(AddContactActivity.this, "发送请求成功，等待对方验证", Toast.LENGTH_SHORT).show();
					finish();
				} catch (EaseMobException e) {
					Toast.makeText(AddContactActivity.this, "请求添加好友失败: " + e.getMessage(), Toast.LENGTH_SHORT).show();
				}
			}
		});
	}
}
