/*
 * Posts the parameters as a UTF-8 form body and returns the whole response decoded as UTF-8. Any
 * exception, including the one getInputStream throws for an HTTP error status, is logged and
 * becomes null.
 */
package com.valnoto.hcrss.wifi.utils;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class BLHttp {

	// 以表单方式 post 参数，返回响应内容；请求失败返回 null
	public static String postMap(String url, HashMap<String, String> params) {
		try {
			StringBuilder body = new StringBuilder();
			for (Map.Entry<String, String> entry : params.entrySet()) {
				// Every pair after the first is prefixed with &, so {a=1, b=x y} gives a=1&b=x+y,
				// in HashMap order. A null key or value throws, so the method returns null.
				body.append(body.length() > 0 ? "&" : "").append(URLEncoder.encode(entry.getKey(), "UTF-8"))
						.append('=').append(URLEncoder.encode(entry.getValue(), "UTF-8"));
			}
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			// Asking for output makes HttpURLConnection send POST instead of GET.
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(body.toString().getBytes("UTF-8"));
			out.close();
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream result = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) != -1; ) {
				result.write(buffer, 0, n);
			}
			in.close();
			return result.toString("UTF-8");
		} catch (Exception e) {
			Log.e("king", "BLHttp postMap 请求失败", e);
			return null;
		}
	}
}
