/*
 * Mutable flags and timestamps consulted when deciding whether a chat session may open: a time
 * value, a prompt flag, a trial-chat flag and its check time. No unit is fixed here for either
 * long value; both start at 0.
 */
package com.zenvetro.hm.model.bean;

public class ChatPremissionBean {

	private long time;

	/** 是否提示返回服务详情页 */
	private boolean openDialog;

	/** 是否已检测是否可开启会话 */
	private boolean close = true;
	
	/** 是否试聊会话 */
	private boolean tryChat;
	
	/** 试聊时间 */
	private long tryChatCheckTime;
	
	
	public long getTime() {
		return time;
	}

	public long getTryChatCheckTime() {
		return tryChatCheckTime;
	}

	/**
	 * Returns true on a fresh bean, because close is initialised true while the other flags start
	 * false.
	 */
	public boolean isClose() {
		return close;
	}

	public boolean isOpenDialog() {
		return openDialog;
	}

	public boolean isTryChat() {
		return tryChat;
	}

	public void setClose(boolean close) {
		this.close = close;
	}

	public void setOpenDialog(boolean openDialog) {
		this.openDialog = openDialog;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public void setTryChat(boolean tryChat) {
		this.tryChat = tryChat;
	}

	public void setTryChatCheckTime(long tryChatCheckTime) {
		this.tryChatCheckTime = tryChatCheckTime;
	}

}
