// Stand-in for the Umeng feedback SDK: one message of a feedback conversation.
package com.umeng.fb.model;

public class Reply {

	public String content;
	public String reply_id;
	public String content_type;
	// "user_reply" or "dev_reply"
	public String type;
	// "not_sent" or "sent"
	public String status;

	public Reply(String content, String replyId, String contentType, String type) {
		this.content = content;
		this.reply_id = replyId;
		this.content_type = contentType;
		this.type = type;
		this.status = "not_sent";
	}
}
