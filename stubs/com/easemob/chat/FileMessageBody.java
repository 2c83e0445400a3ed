// Stand-in for the Easemob IM SDK's FileMessageBody: a message body that is a file kept on this device.
package com.easemob.chat;

import com.easemob.EMCallBack;

import java.io.File;

public abstract class FileMessageBody extends MessageBody {
	String localUrl;
	String fileName;
	EMCallBack downloadCallback;

	FileMessageBody(File file) {
		if (file != null) {
			localUrl = file.getAbsolutePath();
			fileName = file.getName();
		}
	}

	public String getLocalUrl() {
		return localUrl;
	}

	public String getFileName() {
		return fileName;
	}

	/** Files are kept on this device, so there is never a download to report on. */
	public void setDownloadCallback(EMCallBack callback) {
		downloadCallback = callback;
	}
}
