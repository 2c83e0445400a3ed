package com.zenvetro.V100;

import java.security.MessageDigest;

public class FileNameUtils {

	/**
	 * 请求签名：文本（utf-8）的MD5摘要，32位小写十六进制
	 */
	public static String digest(String text) {
		try {
			byte[] md5 = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			StringBuilder hex = new StringBuilder(md5.length * 2);
			for (byte b : md5) {
				hex.append(Character.forDigit((b >> 4) & 0x0F, 16)).append(Character.forDigit(b & 0x0F, 16));
			}
			return hex.toString();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 路径中最后一个"/"之后的文件名
	 */
	public static String getFileName(String path) {
		return path.substring(path.lastIndexOf('/') + 1);
	}
}
