/*
 * Holds the per-connection state that a client shares with its API and handler: the online user
 * and the socket channel. init may run only while both are unset and throws otherwise. destory
 * closes the channel and clears both, so init can run again. Both fields are volatile, so a thread
 * reading them sees the latest assignment.
 */
package org.norrazo.monitor.online.client;

import com.hzy.norrazo.monitor.online.constants.OnlineStatus;
import com.hzy.norrazo.monitor.online.model.OnlineUser;

import io.netty.channel.ChannelFutureListener;
import io.netty.channel.socket.SocketChannel;

/**
 * 客户端上下文信息类<br/>
 *
 */
public class OnlineMonitorContext {

	/**
	 * 客户端
	 */
	private OnlineMonitorClient client;

	/**
	 * 在线用户信息
	 */
	private volatile OnlineUser onlineUser;

	/**
	 * 连接的socket通道
	 */
	private volatile SocketChannel socketChannel;

	public OnlineMonitorContext(OnlineMonitorClient client) {
		super();
		this.client = client;
	}

	/**
	 * 销毁连接
	 */
	public void destory() {
		if (this.socketChannel != null && this.socketChannel.isOpen()) {
			this.socketChannel.close().addListener(ChannelFutureListener.CLOSE);
		}

		this.onlineUser = null;
		this.socketChannel = null;
	}

	/**
	 * @return the client
	 */
	public OnlineMonitorClient getClient() {
		return client;
	}

	/**
	 * @return the onlineUser
	 */
	public OnlineUser getOnlineUser() {
		return onlineUser;
	}

	/**
	 * @return the socketChannel
	 */
	public SocketChannel getSocketChannel() {
		return socketChannel;
	}

	/**
	 * 初始化
	 * 
	 * @param uid
	 * @param socketChannel
	 * @throws Exception
	 */
	public void init(int uid, SocketChannel socketChannel) throws Exception {
		// A context with either field still set is rejected, so destory must run before the
		// context is initialised for a new connection.
		if (this.onlineUser != null || this.socketChannel != null)
			throw new Exception("context is init！");

		this.onlineUser = new OnlineUser();
		this.onlineUser.setUid(uid);
		this.onlineUser.setOnlineStatus(OnlineStatus.ONLINE);

		this.socketChannel = socketChannel;
	}

	/**
	 * 是否初始化完毕
	 * 
	 * @return
	 */
	public boolean isInit() {
		return this.onlineUser != null && this.socketChannel != null;
	}
}
