/*
 * Names four notification sounds by lowercase strings, each read through getValue.
 */
package com.zenvetro.V100;

public enum NotifySound {
    New_msg("new_msg"),
    Voice("voice"),
    Shake("shake"),
    Speak("speak");
	
	private String value;
	
	private NotifySound(String value) {
		this.value = value;
	}
	
	public String getValue(){
		return this.value;
	}
	
	
	
	
	
}
