/*
 * Callback contract between the client and the application. VoiceMonitorClient fires
 * connectSuccess, connectFailure and disconnected from its own thread. VoiceMonitorHandler fires
 * the ask, balance and notPermissionCall methods when a server VoiceMsg arrives. Every method
 * receives the originating client and a text, which is either fixed by the client or taken from
 * the server's desc.
 */
package org.norrazo.monitor.voice.client;

public interface TxVoiceMonitorMsgListener {
	public void connectSuccess(VoiceMonitorClient client,String desc);
	public void connectFailure(VoiceMonitorClient client,String desc);
	public void disconnected(VoiceMonitorClient client,String desc);
	public void askVoicePreConnectSuccess(VoiceMonitorClient client,String desc);
	public void askVoicePreConnectFailure(VoiceMonitorClient client,String desc);
	public void askVoiceConnectedSuccess(VoiceMonitorClient client,String desc);
	public void askVoiceConnectedFailure(VoiceMonitorClient client,String desc);
	public void askVoiceTalkingSuccess(VoiceMonitorClient client,String desc);
	public void askVoiceTalkingFailure(VoiceMonitorClient client,String desc);
	public void askVoiceFinishSuccess(VoiceMonitorClient client,String desc);
	public void askVoiceFinishFailure(VoiceMonitorClient client,String desc);
	public void balanceNotEnoughPreConnect(VoiceMonitorClient client,String desc);
	public void balanceLessThan3MinsPreConnect(VoiceMonitorClient client,String desc);
	public void balanceNotEnough(VoiceMonitorClient client,String desc);
	public void balanceLessThan3Mins(VoiceMonitorClient client,String desc);
	public void notPermissionCall(VoiceMonitorClient client,String desc);
}
