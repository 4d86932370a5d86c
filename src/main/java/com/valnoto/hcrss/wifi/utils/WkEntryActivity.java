/*
 * Receives WiFi auth SDK results as activity intents and acts on the response type. A login result
 * starts a background task that exchanges the auth code for an oid and access token, then fetches
 * the user profile, saving results through MySettings. A pay result with return code zero calls
 * MainActivity.paySuccess. The activity finishes right after dispatching, so the task outlives it.
 */
package com.valnoto.hcrss.wifi.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.valnoto.hcrss.wifi.MainActivity;
import com.lantern.auth.openapi.BuildInfo;
import com.lantern.auth.server.WkServer;
import com.lantern.auth.stub.WkSDKResp;
import com.wifi.openapi.common.utils.Md5Util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

import org.json.JSONObject;

public class WkEntryActivity extends Activity {
	private static final String GETACCESSTOKEN = "getAccessToken";
	private static final String QRYOIDUSERINFO = "qryOidUserInfo";
	private static final String URL = "https://oauth.51y5.net/open-sso/fa.scmd";
	private static final String TEST_URL = "http://wifi30.51y5.net/open-sso/fa.scmd";
	private String mAuthcode;
	/**
	 * Created only inside doInBackground, so both parameter builders must run after that point or
	 * they hit a null field.
	 */
	private WkServer mServer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		handleIntent(getIntent());
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Handles a result delivered to an already running instance.
		handleIntent(intent);
	}

	private void handleIntent(Intent intent) {
		WkSDKResp resp = WkSDKResp.decode(intent);
		Log.d("king", "WkEntryActivity 第三方约束类:" + resp.toString());
		if ("login".equals(resp.mWhat)) {
			// A null code or one of ten or fewer characters counts as a failed login, and the
			// activity just closes.
			if (resp.mData != null && resp.mData.length() > 10) {
				mAuthcode = resp.mData;
				new AccessTokenTask().execute();
				// finish() follows execute() immediately, so the task keeps using this finishing
				// activity as its Context.
				finish();
			} else {
				finish();
			}
		} else if ("pay".equals(resp.mWhat)) {
			int resultPayCode = resp.mRetCode;
			if (resultPayCode==0){
				// 支付成功，这里添加后续逻辑代码
				MainActivity.paySuccess();
				finish();
			} else {
				// 支付失败
				finish();
			}
		}

	}

	private HashMap<String, String> getParamMapForOid() {
		String appId = mServer.mAppId;
		String pid = GETACCESSTOKEN;
		String st = "m";
		String code = mAuthcode;
		String md5Key = mServer.mMD5Key;
		HashMap<String, String> rets = new HashMap<String, String>();
		rets.put("code", code);
		rets.put("pid", pid);
		rets.put("st", st);
		rets.put("appId", appId);
		// Sign input is appId, code, pid, st, then the key, with no separators; reordering them
		// changes the hash.
		String forSign = appId + code + pid + st + md5Key;
		try {
			rets.put("sign",
					URLEncoder.encode(Md5Util.md5(forSign), "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return rets;
	}

	private HashMap<String, String> getParamMapForProfile(String oid,
			String accessToken) {
		HashMap<String, String> paramMapForProfile = new HashMap<String, String>();
		String appId = mServer.mAppId;
		String pid = QRYOIDUSERINFO;
		String st = "m";
		String md5Key = mServer.mMD5Key;

		paramMapForProfile.put("accessToken", accessToken);
		paramMapForProfile.put("oid", oid);
		paramMapForProfile.put("pid", pid);
		paramMapForProfile.put("st", st);
		paramMapForProfile.put("appId", mServer.mAppId);
		// The profile request orders its inputs differently: accessToken, appId, oid, pid, st,
		// then the key.
		String forSign = accessToken + appId + oid + pid + st + md5Key;
		try {
			paramMapForProfile.put("sign",
					URLEncoder.encode(Md5Util.md5(forSign), "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return paramMapForProfile;
	}

	class AccessTokenTask extends AsyncTask<String, Integer, Integer> {
		@Override
		protected Integer doInBackground(String... params) {
			mServer = new WkAuthServer(WkEntryActivity.this);
			HashMap<String, String> paramMapForOid = getParamMapForOid();
			String urlString = URL;
			// Debuggable builds post to the plain HTTP test endpoint instead.
			if (BuildInfo.getDebuggable()) {
				urlString = TEST_URL;
			}
			// 发起网络请求，post参数方式
			String json = BLHttp.postMap(urlString, paramMapForOid);
			// Result codes: 10 means an empty response, 20 a rejected or incomplete one, 30 an
			// exception, and 1 success.
			if (json == null || json.length() == 0) {
				return 10;
			}
			// The response carries the access token, so only its length is logged
			Log.i("king", "----------json-----------" + json.length());
			try {
				JSONObject jsonObject = new JSONObject(json);
				// A missing retCd defaults to -1, so only an explicit "0" counts as accepted.
				if (jsonObject.optString("retCd", "-1").equals("0")) {
					String oid = jsonObject.optString("oid");
					String accessToken = jsonObject
							.optString("accessToken");
					if (!TextUtils.isEmpty(oid) && !TextUtils.isEmpty(accessToken)) {
						// The oid is saved before the profile request, so it persists even if that
						// request fails.
						MySettings.setOpenId(WkEntryActivity.this, oid);
						HashMap<String, String> paramMapForProfile = getParamMapForProfile(
								oid, accessToken);
						String strProf = BLHttp.postMap(urlString,
								paramMapForProfile);
						// The profile body is stored as returned without checking it; once oid and
						// token are present, the result is 1.
						MySettings.setUserProf(WkEntryActivity.this, strProf);
						return 1;
					}
				}
			} catch (Exception e) {
				// Any exception, including a malformed JSON body, ends the task with 30.
				e.printStackTrace();
				return 30;
			}
			// 服务器拒绝或缺 oid/accessToken，登录失败
			return 20;
		}

		@Override
		protected void onPostExecute(Integer result) {
			// Only the success code is acted on; codes 10, 20 and 30 produce no visible effect.
			if (result == 1) {
				// 登录成功
				String openId = MySettings.getOpenId(WkEntryActivity.this);
				TextUtils.isEmpty(openId);
			}
		}
	}
}
