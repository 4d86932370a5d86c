// 替身：WiFi 开放平台 SDK 的 WkSDKResp，从 intent 的 extras "what"、"data"、"retcode" 解出
// WiFi 应用回传的登录或支付结果；没有结果码时为失败码 -1，即未支付。
package com.lantern.auth.stub;

import android.content.Intent;

public class WkSDKResp {
	public String mWhat;
	public String mData;
	public int mRetCode;

	public static WkSDKResp decode(Intent intent) {
		WkSDKResp resp = new WkSDKResp();
		resp.mWhat = intent.getStringExtra("what");
		resp.mData = intent.getStringExtra("data");
		resp.mRetCode = intent.getIntExtra("retcode", -1);
		return resp;
	}
}
