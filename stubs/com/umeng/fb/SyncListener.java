// Stand-in for the Umeng feedback SDK: told what a sync sent and received.
package com.umeng.fb;

import com.umeng.fb.model.Reply;

import java.util.List;

public interface SyncListener {

	void onReceiveDevReply(List<Reply> devReplies);

	void onSendUserReply(List<Reply> userReplies);
}
