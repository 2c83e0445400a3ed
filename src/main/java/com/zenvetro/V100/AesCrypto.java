package com.zenvetro.V100;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCrypto {
	
    private static String keySeed = new String("REPLACE_WITH_KEY_SEED");
    
    // takes every fourth character of the seed
    public static String buildKey(){
    	String get = new String();
    	for (int i = 0; i < keySeed.length() -1 ; i+=4) {
    		get+=keySeed.charAt(i);
		}
    	return get;
    }

    public static String encrypt(String seed, String cleartext) {
        byte[] rawKey = null;

        byte[] result = null;
		try {
			rawKey = deriveKey(seed.getBytes());
			result = aesEncrypt(rawKey, cleartext.getBytes());
		} catch (Exception e) {
			e.printStackTrace();
		}

        return toHex(result);
    }
    
    public static String toHex(byte[] buf) {
		if (buf != null) {
			StringBuffer result = new StringBuffer(2 * buf.length);
			for (int i = 0; i < buf.length; i++) {
				appendHexByte(result, buf[i]);
			}
			return result.toString();
		} else {
			return "";
		}
	}

	private static final String HEX = "0123456789ABCDEF";

	private static void appendHexByte(StringBuffer result, byte b) {
		result.append(HEX.charAt((b >> 4) & 0x0F)).append(HEX.charAt(b & 0x0F));
	}

	public static byte[] fromHex(String hex) {
        int len = hex.length() / 2;
        byte[] result = new byte[len];
        for (int i = 0; i < len; i++)
            result[i] = Integer.valueOf(hex.substring(2 * i, 2 * i + 2),
                    16).byteValue();
        return result;
    }

    private static byte[] aesEncrypt(byte[] keyBytes, byte[] clear) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes, "AES");
        Cipher cipherInstance = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipherInstance.init(Cipher.ENCRYPT_MODE,secretKeySpec,new IvParameterSpec(new byte[cipherInstance.getBlockSize()]));
        byte[] finalResult = cipherInstance.doFinal(clear);
        return finalResult;
    }
    
    public static String decrypt(String seed, String encrypted) {
        byte[] result = null;
        byte[] rawKey = null;
        try {
            rawKey = deriveKey(seed.getBytes());
            result = aesDecrypt(rawKey, fromHex(encrypted));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        String textResult = new String(result);
        return textResult;
    }

    private static byte[] deriveKey(byte[] seed) throws NoSuchAlgorithmException, NoSuchProviderException {
        KeyGenerator keyGen = KeyGenerator.getInstance("AES");
        SecureRandom sr = SecureRandom.getInstance("SHA1PRNG", "Crypto");
        sr.setSeed(seed);
        keyGen.init(128, sr);
        SecretKey tempKey = keyGen.generateKey();
        return tempKey.getEncoded();
    }

    private static byte[] aesDecrypt(byte[] keyBytes, byte[] encrypted) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException{
    	SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes, "AES");
    	Cipher cipherInstance = Cipher.getInstance("AES/CBC/PKCS5Padding");
    	cipherInstance.init(Cipher.DECRYPT_MODE,secretKeySpec,new IvParameterSpec(new byte[cipherInstance.getBlockSize()]));
    	byte[] finalResult = null;
			finalResult = cipherInstance.doFinal(encrypted);
    	
    	return finalResult;
    }
    
}
