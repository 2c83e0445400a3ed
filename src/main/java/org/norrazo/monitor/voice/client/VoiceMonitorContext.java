/*
 * Holds per-connection state that the client thread, the API and the handler share: the local
 * VoiceUser and the open channel. init fills both once after a connect, and destory closes the
 * channel and clears both. The fields are volatile because one thread writes them while other
 * threads read them.
 */
package org.norrazo.monitor.voice.client;

import com.hzy.norrazo.monitor.voice.model.VoiceUser;

import io.netty.channel.ChannelFutureListener;
import io.netty.channel.socket.SocketChannel;

public class VoiceMonitorContext {

	private volatile SocketChannel socketChannel;
	private volatile VoiceUser voiceUser;

	private VoiceMonitorClient client;

	public VoiceMonitorContext(VoiceMonitorClient client) {
		this.client = client;
	}

	public void destory() {
		if (socketChannel != null && socketChannel.isOpen()) {
			socketChannel.close().addListener(ChannelFutureListener.CLOSE);
		}
		voiceUser = null;
		socketChannel = null;
	}

	public VoiceMonitorClient getClient() {
		return client;
	}

	public SocketChannel getSocketChannel() {
		return socketChannel;
	}

	public VoiceUser getVoiceUser() {
		return voiceUser;
	}

	public void init(int uid, String orderNo, SocketChannel socketChannel)
			throws Exception {
		// Refuses a second init until destory has cleared both fields.
		if (this.voiceUser != null || this.socketChannel != null) {
			throw new Exception("context is init！");
		}
		this.voiceUser = new VoiceUser();
		this.voiceUser.setUid(uid);
		this.voiceUser.setOrderNo(orderNo);
		this.socketChannel = socketChannel;
	}

	public boolean isInit() {
		return this.voiceUser != null && this.socketChannel != null;
	}
}
