// Stand-in for the Umeng feedback UI kit's picture helper: checks that a picked Uri is a picture
// and copies it into the app's files under the given name, then tells the handler (obj = name).
package com.umeng.fb.umenglibs;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UMengB {

	public static boolean a(Context context, Uri uri) {
		String type = context.getContentResolver().getType(uri);
		return type != null && type.startsWith("image/");
	}

	public static void a(final Context context, final Uri uri, final String fileName, final Handler handler) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					InputStream in = context.getContentResolver().openInputStream(uri);
					OutputStream out = new FileOutputStream(new File(context.getFilesDir(), fileName));
					byte[] buffer = new byte[8192];
					int n;
					while ((n = in.read(buffer)) != -1) {
						out.write(buffer, 0, n);
					}
					in.close();
					out.close();
					handler.sendMessage(handler.obtainMessage(0, fileName));
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}).start();
	}
}
