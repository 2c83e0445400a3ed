package org.norrazo.monitor.online.client;

/**
 * 客户端接口实现生成工厂类 <br/>
 *
 */
public class OnlineMonitorApiFactory {

	/**
	 * 获取默认的客户端api实现
	 * 
	 * @param client
	 * @return
	 */
	public static OnlineMonitorApi getDefault(OnlineMonitorClient client) {
		// A new instance is created on every call. It holds only the given client.
		return new DefaultOnlineMonitorApiImpl(client);
	}
}
