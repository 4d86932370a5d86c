// 替身：WiFi 开放平台 SDK 的 BuildInfo；这是 SDK 的调试版，应用因此用 TEST_URL。
package com.lantern.auth.openapi;

public class BuildInfo {
	public static boolean getDebuggable() {
		return true;
	}
}
