// Stand-in for the Easemob demo app's UserUtils: looks a contact up by IM user name and shows its avatar.
package com.easemob.chatuidemo.utils;

import android.content.Context;
import android.widget.ImageView;

import com.easemob.chatuidemo.DemoHXSDKHelper;
import com.easemob.chatuidemo.domain.User;
import com.nostra13.universalimageloader.core.ImageLoader;

public class UserUtils {
	/** The contact, or null when the user name is not a contact. */
	public static User getUserInfo(String username) {
		return ((DemoHXSDKHelper) DemoHXSDKHelper.getInstance()).getContactList().get(username);
	}

	public static User getUser(Context context, String username) {
		return getUserInfo(username);
	}

	public static void setUserAvatar(Context context, String username, ImageView imageView) {
		User user = getUserInfo(username);
		if (user != null && user.getAvatar() != null && user.getAvatar().length() > 0)
			ImageLoader.getInstance().displayImage(user.getAvatar(), imageView);
	}
}
