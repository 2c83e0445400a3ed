package com.zenvetro.V100;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 用途：把一个网络文件下载到本地路径
 */
class FileDownloader {
	private final Context context;
	private final String url;
	private final String path;

	FileDownloader(Context context, String url, String path) {
		this.context = context;
		this.url = url;
		this.path = path;
	}

	/**
	 * Returns the number of bytes saved, 0 when the download fails.
	 */
	Long download() {
		long total = 0L;
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(15000);
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return 0L;
			}
			File file = new File(path);
			if (file.getParentFile() != null) {
				file.getParentFile().mkdirs();
			}
			InputStream in = conn.getInputStream();
			FileOutputStream out = new FileOutputStream(file);
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
				total += n;
			}
			out.close();
			in.close();
		} catch (IOException e) {
			e.printStackTrace();
			return 0L;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
		return total;
	}
}
