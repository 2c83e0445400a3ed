/*
 * Names three voice playback actions as lowercase strings, each returned by getValue.
 */
package com.zenvetro.V100;

/**<br>
 * 播放语音的动作状态
 */
public enum PlaybackAction {
	Play("play"),
	Pause("pause"),
	Goon("goon");

	private String value;

	private PlaybackAction(String value){
		this.value=value;
	}

	public String getValue(){
		return this.value;
	}

}
