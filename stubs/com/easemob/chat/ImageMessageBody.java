// Stand-in for the Easemob IM SDK's ImageMessageBody: a picture message, the picture file kept on this device.
package com.easemob.chat;

import java.io.File;

public class ImageMessageBody extends FileMessageBody {
	public ImageMessageBody(File imageFile) {
		super(imageFile);
	}
}
