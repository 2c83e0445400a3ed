/*
 * Holds one set of chat settings: a voice greeting URL, a flag for playing background music, and
 * the chosen background picture and music beans. Objects stay null and the flag stays false until
 * their setters run.
 */
package com.zenvetro.hm.model.IM;

import com.zenvetro.hm.model.bean.ChatBgMusicBean;
import com.zenvetro.hm.model.bean.ChatBgPicBean;

public class ChatMyBgSettingPage {
	private String voiceGreetingUrl;
	/**
	 * The flag and the bgMusic bean are set independently, so the flag can be true while bgMusic
	 * is null.
	 */
	private boolean playBgMusic;
	private ChatBgPicBean bgPic;
	private ChatBgMusicBean bgMusic;
	public ChatBgMusicBean getBgMusic() {
		return bgMusic;
	}
	public ChatBgPicBean getBgPic() {
		return bgPic;
	}
	public String getVoiceGreetingUrl() {
		return voiceGreetingUrl;
	}
	public boolean isPlayBgMusic() {
		return playBgMusic;
	}
	public void setBgMusic(ChatBgMusicBean bgMusic) {
		this.bgMusic = bgMusic;
	}
	public void setBgPic(ChatBgPicBean bgPic) {
		this.bgPic = bgPic;
	}
	public void setPlayBgMusic(boolean playBgMusic) {
		this.playBgMusic = playBgMusic;
	}
	public void setVoiceGreetingUrl(String voiceGreetingUrl) {
		this.voiceGreetingUrl = voiceGreetingUrl;
	}
	
}
