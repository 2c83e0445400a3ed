// Stand-in for the Umeng feedback SDK: a feedback conversation kept in this process. There is no
// feedback server: a sync marks the user's new replies sent, and no developer reply comes back.
package com.umeng.fb.model;

import android.os.Handler;
import android.os.Looper;

import com.umeng.fb.SyncListener;

import java.util.ArrayList;
import java.util.List;

public class Conversation {

	public interface OnChangeListener {
		void onChange();
	}

	private final List<Reply> replyList = new ArrayList<Reply>();
	private OnChangeListener onChangeListener;

	public List<Reply> getReplyList() {
		return replyList;
	}

	public void setOnChangeListener(OnChangeListener onChangeListener) {
		this.onChangeListener = onChangeListener;
	}

	public void addUserReply(String content) {
		addUserReply(content, null, "text_reply", -1);
	}

	public void addUserReply(String content, String replyId, String contentType, float audioDuration) {
		replyList.add(new Reply(content, replyId, contentType, "user_reply"));
		if (onChangeListener != null) {
			onChangeListener.onChange();
		}
	}

	public void sync(final SyncListener listener) {
		final List<Reply> sent = new ArrayList<Reply>();
		for (Reply reply : replyList) {
			if ("user_reply".equals(reply.type) && "not_sent".equals(reply.status)) {
				reply.status = "sent";
				sent.add(reply);
			}
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onSendUserReply(sent);
				listener.onReceiveDevReply(new ArrayList<Reply>());
			}
		});
	}
}
