// 替身：WiFi 开放平台 SDK 的 Md5Util。md5(String)：UTF-8 字节的 MD5，小写十六进制。
package com.wifi.openapi.common.utils;

import java.math.BigInteger;
import java.security.MessageDigest;

public class Md5Util {
	public static String md5(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			return String.format("%032x", new BigInteger(1, digest));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
