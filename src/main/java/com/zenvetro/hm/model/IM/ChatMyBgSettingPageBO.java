/*
 * Holds one chat's chosen background settings: a single music entry, a single picture entry, a
 * flag for playing the music and a voice greeting URL, all plain fields with matching accessors.
 */
package com.zenvetro.hm.model.IM;

import com.zenvetro.hm.model.bean.ChatBgMusicBean;
import com.zenvetro.hm.model.bean.ChatBgPicBean;

public class ChatMyBgSettingPageBO {
	private ChatBgMusicBean bgMusic;
	private ChatBgPicBean bgPic;
	/**
	 * False by default, and nothing here ties it to whether bgMusic is set.
	 */
	private boolean playBgMusic;
	private String voiceGreetingUrl;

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
