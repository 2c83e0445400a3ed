/*
 * Writes a named parameter to the app log under the Parse_Data tag. A non-empty value is
 * URL-decoded as UTF-8 first.
 */
package com.zenvetro.V100;

import android.content.Context;

import java.net.URLDecoder;

public class ParseLogger {
	
	private Context context;
	private String tag = "Parse_Data";
	
	public ParseLogger(Context context) {
		this.context = context;
	}
	
	protected void logDecodedParam(String param, String fieldName) {
		// Any decoding or logging exception is swallowed, so a malformed percent-escape just
		// produces no log line.
		try {
			String value = param;
			if (param != null && !param.isEmpty()) {
				value = URLDecoder.decode(param, CharsetName.UTF8.getValue());
			}
			AppUtil.log(tag, "w", "----" + fieldName + "---->" + value);
		} catch (Exception e) {
		}
	}
}
