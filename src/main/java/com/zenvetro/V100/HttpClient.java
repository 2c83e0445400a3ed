package com.zenvetro.V100;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Hashtable;
import java.util.Map;

/**
 * Posts a request to the server and returns the reply body. Either the form params (values
 * already URL-encoded by the caller) or the signed and encrypted body, which goes out as the
 * form field getParams, as in RemoteRequest.buildQueryUrl.
 */
public class HttpClient {

	private static final int TIMEOUT_MS = 15000;

	/**
	 * Returns null when the request fails.
	 */
	public static String request(String urlPath, Hashtable<String, String> params, String body,
			String charset) {
		try {
			return post(urlPath, params, body, charset);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	public static String post(String urlPath, Hashtable<String, String> params, String body,
			String charset) throws IOException {
		StringBuilder form = new StringBuilder();
		if (params != null) {
			for (Map.Entry<String, String> entry : params.entrySet()) {
				if (form.length() > 0) {
					form.append("&");
				}
				form.append(entry.getKey()).append("=").append(entry.getValue());
			}
		} else if (body != null) {
			form.append("getParams=").append(URLEncoder.encode(body, charset));
		}

		HttpURLConnection conn = (HttpURLConnection) new URL(urlPath).openConnection();
		try {
			conn.setConnectTimeout(TIMEOUT_MS);
			conn.setReadTimeout(TIMEOUT_MS);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type",
					"application/x-www-form-urlencoded; charset=" + charset);
			OutputStream out = conn.getOutputStream();
			out.write(form.toString().getBytes(charset));
			out.close();

			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + conn.getResponseCode() + " " + urlPath);
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream bo = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int n;
			while ((n = in.read(buffer)) != -1) {
				bo.write(buffer, 0, n);
			}
			in.close();
			return new String(bo.toByteArray(), charset);
		} finally {
			conn.disconnect();
		}
	}
}
