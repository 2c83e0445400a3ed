/*
 * Groups chat background options: a list of ChatBgMusicBean entries, one ChatBgPicBean and a list
 * of ChatBgPicBean entries, each null until set.
 */
package com.zenvetro.hm.model.IM;

import com.zenvetro.hm.model.bean.ChatBgMusicBean;
import com.zenvetro.hm.model.bean.ChatBgPicBean;

import java.util.List;

public class ChatBgSettingBO {
	private List<ChatBgMusicBean> bgMusics;
	private ChatBgPicBean bgPic;
	/**
	 * Kept apart from bgPic; nothing here checks that bgPic is one of these entries, and the
	 * setter stores the given list reference as is.
	 */
	private List<ChatBgPicBean> bgPics;

	public List<ChatBgMusicBean> getBgMusics() {
		return bgMusics;
	}

	public ChatBgPicBean getBgPic() {
		return bgPic;
	}

	public List<ChatBgPicBean> getBgPics() {
		return bgPics;
	}

	public void setBgMusics(List<ChatBgMusicBean> bgMusics) {
		this.bgMusics = bgMusics;
	}

	public void setBgPic(ChatBgPicBean bgPic) {
		this.bgPic = bgPic;
	}

	public void setBgPics(List<ChatBgPicBean> bgPics) {
		this.bgPics = bgPics;
	}

}
