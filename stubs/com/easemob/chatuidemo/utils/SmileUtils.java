// Stand-in for the Easemob demo app's SmileUtils: text with emoticon codes made spannable; there are no emoticon
// pictures here, so the codes stay as text.
package com.easemob.chatuidemo.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;

public class SmileUtils {
	public static Spannable getSmiledText(Context context, CharSequence text) {
		return new SpannableString(text == null ? "" : text);
	}
}
