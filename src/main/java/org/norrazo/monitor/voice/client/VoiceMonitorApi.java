package org.norrazo.monitor.voice.client;

/**
 * 语音通话客户端api
 */
public interface VoiceMonitorApi {
	/**
	 * 语音拨打成功（呼通）
	 */
	public boolean voiceConnected();

	/**
	 * 语音挂断
	 */
	public boolean voiceFinished();

	/**
	 * 语音预连接
	 */
	public boolean voicePreConnect();

	/**
	 * 通话中
	 */
	public boolean voiceTalking();

}
