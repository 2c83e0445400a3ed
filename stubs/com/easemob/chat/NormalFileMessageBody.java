// Stand-in for the Easemob IM SDK's NormalFileMessageBody: any file sent as a message; Parcelable so a screen can be handed it.
package com.easemob.chat;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

public class NormalFileMessageBody extends FileMessageBody implements Parcelable {
	private long fileSize;

	public NormalFileMessageBody(File file) {
		super(file);
		if (file != null)
			fileSize = file.length();
	}

	public long getFileSize() {
		return fileSize;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(localUrl);
		dest.writeString(fileName);
		dest.writeLong(fileSize);
	}

	public static final Parcelable.Creator<NormalFileMessageBody> CREATOR = new Parcelable.Creator<NormalFileMessageBody>() {
		@Override
		public NormalFileMessageBody createFromParcel(Parcel source) {
			NormalFileMessageBody body = new NormalFileMessageBody(null);
			body.localUrl = source.readString();
			body.fileName = source.readString();
			body.fileSize = source.readLong();
			return body;
		}

		@Override
		public NormalFileMessageBody[] newArray(int size) {
			return new NormalFileMessageBody[size];
		}
	};
}
