/*
 * Describes one music entry by code and name, with separate links for the music itself and for its
 * thumbnail. All four values are plain strings that start null.
 */
package com.zenvetro.hm.model.bean;

public class ChatBgMusicBean {

	private String code;
	private String musicUrl;
	private String name;
	private String thumbUrl;
	public String getCode() {
		return code;
	}
	public String getMusicUrl() {
		return musicUrl;
	}
	public String getName() {
		return name;
	}
	public String getThumbUrl() {
		return thumbUrl;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public void setMusicUrl(String musicUrl) {
		this.musicUrl = musicUrl;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setThumbUrl(String thumbUrl) {
		this.thumbUrl = thumbUrl;
	}
	
	
	
}
