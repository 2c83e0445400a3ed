// Stand-in for the Umeng feedback screen: the conversation as a list, a text box and a send
// button, through the app's UMengFeedbackPresenter.
package com.umeng.fb;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.umeng.fb.model.Reply;
import com.umeng.fb.umenglibs.IUMengFeedbackView;
import com.umeng.fb.umenglibs.UMengFeedbackPresenter;

public class UMengFeedbackActivity extends Activity implements IUMengFeedbackView {

	private UMengFeedbackPresenter presenter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		presenter = new UMengFeedbackPresenter(this);

		ListView replyList = new ListView(this);
		replyList.setAdapter(presenter.getAdapter());
		final EditText input = new EditText(this);
		Button send = new Button(this);
		send.setText("发送");
		send.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String text = input.getText().toString().trim();
				if (text.length() > 0) {
					presenter.sendMsgToDev(text, "text_reply");
					input.setText("");
				}
			}
		});

		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		root.addView(replyList, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
		root.addView(input, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		root.addView(send, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		setContentView(root);
	}

	@Override
	public int getDevReplyLayoutId() {
		return android.R.layout.simple_list_item_1;
	}

	@Override
	public int getUserReplyLayoutId() {
		return android.R.layout.simple_list_item_1;
	}

	@Override
	public void setDevReplyView(View view, Reply reply) {
		((TextView) view.findViewById(android.R.id.text1)).setText(reply.content);
	}

	@Override
	public void setUserReplyView(View view, Reply reply) {
		((TextView) view.findViewById(android.R.id.text1)).setText(reply.content);
	}

	@Override
	public void onGetViewFromAdapter(View view, Reply reply, Reply nextReply) {
	}

	@Override
	public void onLoadOldDataSuccess(int loadNum) {
	}
}
