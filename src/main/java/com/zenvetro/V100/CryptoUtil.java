package com.zenvetro.V100;

import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 请求参数与密码的加密，服务器用同一规则解密：
 * AES/CBC/PKCS5Padding，密钥为密钥字符串（utf-8）的MD5（16字节，AES-128），
 * 每次随机生成16字节IV放在密文前面，IV+密文写成大写十六进制（URL编码后不变）。
 */
public class CryptoUtil {

	public static String encrypt(String text, String key) {
		try {
			byte[] iv = new byte[16];
			new SecureRandom().nextBytes(iv);
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE,
					new SecretKeySpec(MessageDigest.getInstance("MD5").digest(key.getBytes("UTF-8")), "AES"),
					new IvParameterSpec(iv));
			byte[] body = cipher.doFinal(text.getBytes("UTF-8"));
			StringBuilder hex = new StringBuilder((iv.length + body.length) * 2);
			for (byte[] part : new byte[][] { iv, body }) {
				for (byte b : part) {
					hex.append(Character.toUpperCase(Character.forDigit((b >> 4) & 0x0F, 16)))
							.append(Character.toUpperCase(Character.forDigit(b & 0x0F, 16)));
				}
			}
			return hex.toString();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
