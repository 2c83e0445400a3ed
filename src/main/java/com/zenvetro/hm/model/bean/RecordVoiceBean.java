package com.zenvetro.hm.model.bean;

/**
 * 语音上传返回的地址。
 */
public class RecordVoiceBean {

	private String audioUrl;

	public String getAudioUrl() {
		return audioUrl;
	}

	public void setAudioUrl(String audioUrl) {
		this.audioUrl = audioUrl;
	}

}
