/*
 * Mutable holder pairing a VersionInfoBean under newVersion with a CSysCodeLabelBean under
 * chatSkin. Both start null, and the setters store whatever they are given without checks.
 */
package com.zenvetro.hm.model.UpdateApp;

import com.zenvetro.hm.model.bean.CSysCodeLabelBean;
import com.zenvetro.hm.model.bean.VersionInfoBean;

public class VersionInfoBO {
	private VersionInfoBean newVersion;
	private CSysCodeLabelBean chatSkin;

	public CSysCodeLabelBean getChatSkin() {
		return chatSkin;
	}

	public VersionInfoBean getNewVersion() {
		return newVersion;
	}

	public void setChatSkin(CSysCodeLabelBean chatSkin) {
		this.chatSkin = chatSkin;
	}

	public void setNewVersion(VersionInfoBean newVersion) {
		this.newVersion = newVersion;
	}

}
