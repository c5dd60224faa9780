/*
 * encrypt and decrypt both build their cipher through cipher(), so the same key text always gives
 * the same AES key. decrypt takes the key first and the data second, the reverse of encrypt's
 * argument order.
 */
package com.norrerio.utils;

import android.util.Base64;

import java.nio.charset.Charset;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES 加解密：密钥取调用方给出的字符串（UTF-8，补足/截取为 16 字节），密文为 Base64 文本。失败时返回 null
 */
public class CryptoUtils {

	private static final Charset UTF8 = Charset.forName("UTF-8");

	private static Cipher cipher(int mode, String key) throws Exception {
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		// Arrays.copyOf pads short keys with zero bytes and cuts long ones; a 20-byte key keeps
		// only its first 16 bytes.
		cipher.init(mode, new SecretKeySpec(Arrays.copyOf(key.getBytes(UTF8), 16), "AES"));
		return cipher;
	}

	public static String encrypt(String data, String key) {
		// Null data returns null before the key is touched; a null key fails inside the try block
		// and also returns null.
		if (data == null)
			return null;
		try {
			byte[] out = cipher(Cipher.ENCRYPT_MODE, key).doFinal(data.getBytes(UTF8));
			// NO_WRAP keeps the Base64 text on one line, and decrypt decodes with the same flag.
			return Base64.encodeToString(out, Base64.NO_WRAP);
		} catch (Exception e) {
			Logger2.e("encrypt failed", e);
			return null;
		}
	}

	public static String decrypt(String key, String data) {
		if (data == null)
			return null;
		try {
			byte[] out = cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.decode(data, Base64.NO_WRAP));
			return new String(out, UTF8);
		} catch (Exception e) {
			Logger2.e("decrypt failed", e);
			return null;
		}
	}
}
