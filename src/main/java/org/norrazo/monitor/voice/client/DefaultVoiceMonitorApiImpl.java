/*
 * Sends voice-call state changes to the monitor server over the client's open channel. Each call
 * writes a status onto the context's shared VoiceUser and then sends a VoiceMsg built from that
 * user. The server's verdict arrives later through VoiceMonitorHandler and the listener, not
 * through the return value.
 */
package org.norrazo.monitor.voice.client;

import com.hzy.norrazo.monitor.voice.model.VoiceMsg;
import com.hzy.norrazo.monitor.voice.model.VoiceStatus;
import com.hzy.norrazo.monitor.voice.model.VoiceUser;

class DefaultVoiceMonitorApiImpl implements VoiceMonitorApi {

	private VoiceMonitorClient client;

	public DefaultVoiceMonitorApiImpl(VoiceMonitorClient client) {
		this.client = client;
	}

	public boolean voiceConnected() {
		// The result is true only when the client is connected and the context already holds a
		// user. It means the message was handed to Netty's asynchronous writeAndFlush, not that
		// the server accepted it.
		boolean result = false;
		if (client.isConnected()) {
			System.out.println("ask server voice connected");
			VoiceUser voiceUser = client.getContext().getVoiceUser();
			if (voiceUser != null) {
				// The user object is shared with the context, so the context keeps the last
				// requested status even if the server later rejects the request.
				voiceUser.setVoiceStatus(VoiceStatus.CONNECTED);
				VoiceMsg msg = new VoiceMsg(voiceUser);
				client.getContext().getSocketChannel().writeAndFlush(msg);
				result = true;
			}
		}
		return result;

	}

	public boolean voiceFinished() {
		boolean result = false;
		if (client.isConnected()) {
			System.out.println("ask server voice finished");
			VoiceUser voiceUser = client.getContext().getVoiceUser();
			if (voiceUser != null) {
				voiceUser.setVoiceStatus(VoiceStatus.FINISHED);
				VoiceMsg msg = new VoiceMsg(voiceUser);
				client.getContext().getSocketChannel().writeAndFlush(msg);
				result = true;
			}
		}
		return result;

	}

	public boolean voicePreConnect() {
		boolean result = false;
		if (client.isConnected()) {
			System.out.println("ask server voice prepaid connect");
			VoiceUser voiceUser = client.getContext().getVoiceUser();
			if (voiceUser != null) {
				voiceUser.setVoiceStatus(VoiceStatus.PRE_CONNECT);
				VoiceMsg msg = new VoiceMsg(voiceUser);
				client.getContext().getSocketChannel().writeAndFlush(msg);
				result = true;
			}
		}
		return result;

	}

	public boolean voiceTalking() {
		boolean result = false;
		if (client.isConnected()) {
			System.out.println("ask server voice talking");
			VoiceUser voiceUser = client.getContext().getVoiceUser();
			if (voiceUser != null) {
				voiceUser.setVoiceStatus(VoiceStatus.TALKING);
				VoiceMsg msg = new VoiceMsg(voiceUser);
				client.getContext().getSocketChannel().writeAndFlush(msg);
				result = true;
			}
		}
		return result;

	}

}
