// Stand-in for the Easemob demo app's ShowNormalFileActivity: shows a file message's name and size (extra "msgbody")
// and opens the file when it is on this device.
package com.easemob.chatuidemo.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.chat.NormalFileMessageBody;
import com.easemob.util.FileUtils;

import java.io.File;

public class ShowNormalFileActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final NormalFileMessageBody body = getIntent().getParcelableExtra("msgbody");
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		TextView text = new TextView(this);
		text.setText(body.getFileName() + "  " + body.getFileSize() + " B");
		Button openButton = new Button(this);
		openButton.setText("打开");
		layout.addView(text);
		layout.addView(openButton);
		setContentView(layout);
		openButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				File file = body.getLocalUrl() == null ? null : new File(body.getLocalUrl());
				if (file != null && file.exists())
					FileUtils.openFile(file, ShowNormalFileActivity.this);
				else
					Toast.makeText(ShowNormalFileActivity.this, "文件不存在", Toast.LENGTH_SHORT).show();
			}
		});
	}
}
