/*
 * Configures a WkServer with the app id, AES key and IV, and MD5 key from Constants once the
 * superclass constructor has run.
 */
package com.valnoto.hcrss.wifi.utils;

import android.content.Context;

import com.lantern.auth.server.WkServer;

public class WkAuthServer extends WkServer {
	
	public WkAuthServer(Context context) {
		super(context);
		this.mAppId = Constants.APP_ID;
		this.mAESKey = Constants.AES_KEY;
		this.mAESIV = Constants.AES_IV;
		this.mMD5Key = Constants.MD5_KEY;
	}
}
