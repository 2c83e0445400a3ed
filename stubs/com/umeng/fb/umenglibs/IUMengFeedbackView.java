// Stand-in for the view side of the Umeng feedback UI kit (its presenter is the app's
// UMengFeedbackPresenter): row layouts and row binding for the conversation list.
package com.umeng.fb.umenglibs;

import android.view.View;

import com.umeng.fb.model.Reply;

public interface IUMengFeedbackView {

	int getDevReplyLayoutId();

	int getUserReplyLayoutId();

	void setDevReplyView(View view, Reply reply);

	void setUserReplyView(View view, Reply reply);

	void onGetViewFromAdapter(View view, Reply reply, Reply nextReply);

	void onLoadOldDataSuccess(int loadNum);
}
