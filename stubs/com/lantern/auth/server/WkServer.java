// 替身：WiFi 开放平台 SDK 的 WkServer，只有应用的 appId 与各密钥，由 WkAuthServer 填写。
package com.lantern.auth.server;

import android.content.Context;

public class WkServer {
	public String mAppId;
	public String mAESKey;
	public String mAESIV;
	public String mMD5Key;

	public WkServer(Context context) {
	}
}
