// Settings of the QQ and WeChat sign-in stand-ins: the identities they answer with, read from the
// app's assets file standin.properties.
package com.tencent;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

public class StandInSettings {

	public static Properties load(Context context) {
		Properties properties = new Properties();
		try {
			InputStream in = context.getAssets().open("standin.properties");
			try {
				properties.load(new InputStreamReader(in, "UTF-8"));
			} finally {
				in.close();
			}
		} catch (IOException e) {
			// No settings file: the stand-ins have no identity to answer with.
		}
		return properties;
	}
}
