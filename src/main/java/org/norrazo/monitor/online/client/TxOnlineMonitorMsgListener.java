package org.norrazo.monitor.online.client;

/**
 * 消息监听接口，用来接收服务器端的消息回调<br/>
 *
 */
public interface TxOnlineMonitorMsgListener {

	/**
	 * 断开连接回调
	 * 
	 * @param client
	 * @param desc
	 */
	public void disconnected(OnlineMonitorClient client, String desc);

	/**
	 * 连接成功回调
	 * 
	 * @param client
	 * @param desc
	 */
	public void connectSuccess(OnlineMonitorClient client, String desc);

	/**
	 * 连接失败回调
	 * 
	 * @param client
	 * @param desc
	 */
	public void connectFailure(OnlineMonitorClient client, String desc);

	/**
	 * 请求上线成功的回调
	 * 
	 * @param client
	 * @param desc
	 */
	public void askOnlineSuccess(OnlineMonitorClient client, String desc);

	/**
	 * 请求上线失败的回调
	 * 
	 * @param client
	 * @param desc
	 */
	public void askOnlineFailure(OnlineMonitorClient client, String desc);

	/**
	 * 请求下线成功的回调
	 * 
	 * @param client
	 * @param desc
	 */
	public void askOfflineSuccess(OnlineMonitorClient client, String desc);

	/**
	 * 请求下线失败的回调
	 * 
	 * @param client
	 * @param desc
	 */
	public void askOfflineFailure(OnlineMonitorClient client, String desc);

}
