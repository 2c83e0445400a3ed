/*
 * Keeps one lazily created instance holding a public String-to-VoicePlayAutoBean map that starts
 * null; nothing in this class fills it.
 */
package com.easemob.modutil;

import com.easemob.modutil.bean.VoicePlayAutoBean;

import java.util.Map;

public class VoicePlayAutoUtil {
	private static VoicePlayAutoUtil instance;

	public Map<String, VoicePlayAutoBean> voicePlayAutoBeanMap = null;

	
	
	public static VoicePlayAutoUtil getInstance() {
		if (instance == null) {
			instance = new VoicePlayAutoUtil();
		}
		return instance;
	}
	
	
	

}
