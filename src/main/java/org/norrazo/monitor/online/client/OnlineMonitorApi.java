package org.norrazo.monitor.online.client;

/**
 * 客户端接口定义<br/>
 *
 */
public interface OnlineMonitorApi {

	/**
	 * 客户端上线
	 * 
	 * @return
	 */
	public boolean online();

	/**
	 * 告诉服务器客户端下线
	 * 
	 * @return
	 */
	public boolean offonline();

}
