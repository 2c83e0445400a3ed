/*
 * Returns the default VoiceMonitorApi, bound to the given client.
 */
package org.norrazo.monitor.voice.client;

/**
 * 功能： 语音通话客户端 api 实现 工厂
 */
public class VoiceMonitorApiFactory {
	public static VoiceMonitorApi getDefault(VoiceMonitorClient client) {
		return new DefaultVoiceMonitorApiImpl(client);
	}

}
