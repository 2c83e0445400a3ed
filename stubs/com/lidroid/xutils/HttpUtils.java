// Stand-in for the xUtils 2 HTTP client: send() makes a real multipart/form-data request with
// HttpURLConnection on a worker thread and reports to the callback on the main thread.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class HttpUtils {

	private static final String CRLF = "\r\n";

	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	public void send(final HttpMethod method, final String url, final RequestParams params,
			final RequestCallBack<String> callBack) {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				callBack.onStart();
			}
		});
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					execute(method, url, params, callBack);
				} catch (final IOException e) {
					mainHandler.post(new Runnable() {
						@Override
						public void run() {
							callBack.onFailure(new HttpException(e), e.getMessage());
						}
					});
				}
			}
		}).start();
	}

	private void execute(HttpMethod method, String url, RequestParams params,
			final RequestCallBack<String> callBack) throws IOException {
		String boundary = "----xUtilsBoundary" + System.currentTimeMillis();
		Map<String, File> files = params.getFileParams();

		// Part heads first, so the full length is known before anything is sent.
		final long total = total(files, boundary);
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setRequestMethod(method.name());
		conn.setConnectTimeout(15000);
		conn.setReadTimeout(60000);
		conn.setDoOutput(true);
		conn.setFixedLengthStreamingMode(total);
		conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);

		OutputStream out = conn.getOutputStream();
		long written = 0;
		byte[] buffer = new byte[8192];
		for (Map.Entry<String, File> part : files.entrySet()) {
			byte[] head = partHead(boundary, part.getKey(), part.getValue()).getBytes("UTF-8");
			out.write(head);
			written += head.length;
			InputStream in = new FileInputStream(part.getValue());
			try {
				int n;
				while ((n = in.read(buffer)) != -1) {
					out.write(buffer, 0, n);
					written += n;
				}
			} finally {
				in.close();
			}
			out.write(CRLF.getBytes("UTF-8"));
			written += CRLF.length();
			postLoading(callBack, total, written, true);
		}
		out.write(("--" + boundary + "--" + CRLF).getBytes("UTF-8"));
		out.close();
		postLoading(callBack, total, total, true);

		final int code = conn.getResponseCode();
		final boolean ok = code / 100 == 2;
		InputStream in = ok ? conn.getInputStream() : conn.getErrorStream();
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		if (in != null) {
			int n;
			while ((n = in.read(buffer)) != -1) {
				body.write(buffer, 0, n);
			}
			in.close();
		}
		final String message = code + " " + conn.getResponseMessage();
		conn.disconnect();
		postLoading(callBack, body.size(), body.size(), false);

		final String result = body.toString("UTF-8");
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				if (ok) {
					callBack.onSuccess(new ResponseInfo<String>(result));
				} else {
					callBack.onFailure(new HttpException(message), message);
				}
			}
		});
	}

	private static String partHead(String boundary, String name, File file) {
		return "--" + boundary + CRLF
				+ "Content-Disposition: form-data; name=\"" + name + "\"; filename=\"" + file.getName() + "\"" + CRLF
				+ "Content-Type: application/octet-stream" + CRLF
				+ "Content-Transfer-Encoding: binary" + CRLF + CRLF;
	}

	private static long total(Map<String, File> files, String boundary) throws IOException {
		long total = ("--" + boundary + "--" + CRLF).getBytes("UTF-8").length;
		for (Map.Entry<String, File> part : files.entrySet()) {
			// A missing file fails the request before anything is sent.
			if (!part.getValue().isFile()) {
				throw new FileNotFoundException(part.getValue().getPath());
			}
			total += partHead(boundary, part.getKey(), part.getValue()).getBytes("UTF-8").length
					+ part.getValue().length() + CRLF.length();
		}
		return total;
	}

	private void postLoading(final RequestCallBack<String> callBack, final long total, final long current,
			final boolean isUploading) {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				callBack.onLoading(total, current, isUploading);
			}
		});
	}
}
