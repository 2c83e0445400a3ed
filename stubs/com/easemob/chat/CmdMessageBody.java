// Stand-in for the Easemob IM SDK's CmdMessageBody: a command message, named by its action.
package com.easemob.chat;

public class CmdMessageBody extends MessageBody {
	public String action;

	public CmdMessageBody(String action) {
		this.action = action;
	}
}
