/*
 * Holds two lists, the background picture options and the background music options, each with a
 * getter and setter; the lists are stored as passed in and stay null until set.
 */
package com.zenvetro.hm.model.IM;

import com.zenvetro.hm.model.bean.ChatBgMusicBean;
import com.zenvetro.hm.model.bean.ChatBgPicBean;

import java.util.List;

public class ChatBgSetting {
	private List<ChatBgPicBean> bgPics;
	private List<ChatBgMusicBean> bgMusics;
	public List<ChatBgMusicBean> getBgMusics() {
		return bgMusics;
	}
	public List<ChatBgPicBean> getBgPics() {
		return bgPics;
	}
	public void setBgMusics(List<ChatBgMusicBean> bgMusics) {
		this.bgMusics = bgMusics;
	}
	public void setBgPics(List<ChatBgPicBean> bgPics) {
		this.bgPics = bgPics;
	}
}
