// 替身：WiFi 开放平台的登录服务器 open-sso/fa.scmd，用 JDK 的 HttpServer 绑定 127.0.0.1，由测试启停。
// 按收到的表单计算应答：getAccessToken 校验 appId 与 sign，给出 oid 和新 accessToken；
// qryOidUserInfo 校验 sign 与该 oid 的 accessToken，给出用户资料；其它情况 retCd 非 0。
package sso;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.wifi.openapi.common.utils.Md5Util;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class OpenSsoServer {
	private final String mAppId;
	private final String mMD5Key;
	// accessToken -> oid，请求只在 HttpServer 的分派线程里处理
	private final Map<String, String> mTokens = new HashMap<String, String>();
	private HttpServer mServer;

	public OpenSsoServer(String appId, String md5Key) {
		mAppId = appId;
		mMD5Key = md5Key;
	}

	// port 为 0 时取任一空闲端口，返回实际端口
	public int start(int port) throws IOException {
		mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		mServer.createContext("/open-sso/fa.scmd", this::handle);
		mServer.start();
		return mServer.getAddress().getPort();
	}

	public void stop() {
		mServer.stop(0);
	}

	public String oidOf(String code) {
		return Md5Util.md5(mAppId + code);
	}

	public String profileOf(String oid) {
		return "{\"retCd\":\"0\",\"oid\":\"" + oid + "\",\"nickName\":\"wifi_" + oid.substring(0, 8) + "\"}";
	}

	private void handle(HttpExchange exchange) throws IOException {
		Map<String, String> form = new HashMap<String, String>();
		for (String pair : new String(exchange.getRequestBody().readAllBytes(), "UTF-8").split("&")) {
			String[] kv = pair.split("=", 2);
			form.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length < 2 ? "" : URLDecoder.decode(kv[1], "UTF-8"));
		}
		byte[] answer = answer(form).getBytes("UTF-8");
		exchange.sendResponseHeaders(200, answer.length);
		OutputStream out = exchange.getResponseBody();
		out.write(answer);
		out.close();
	}

	private String answer(Map<String, String> form) {
		String pid = form.get("pid");
		String appId = form.get("appId");
		String sign = form.get("sign");
		String st = form.get("st");
		if ("getAccessToken".equals(pid) && mAppId.equals(appId)) {
			String code = form.get("code");
			if (Md5Util.md5(appId + code + pid + st + mMD5Key).equals(sign)) {
				String oid = oidOf(code);
				String accessToken = UUID.randomUUID().toString();
				mTokens.put(accessToken, oid);
				return "{\"retCd\":\"0\",\"oid\":\"" + oid + "\",\"accessToken\":\"" + accessToken + "\"}";
			}
		} else if ("qryOidUserInfo".equals(pid)) {
			String accessToken = form.get("accessToken");
			String oid = form.get("oid");
			if (Md5Util.md5(accessToken + appId + oid + pid + st + mMD5Key).equals(sign)
					&& oid != null && oid.equals(mTokens.get(accessToken))) {
				return profileOf(oid);
			}
		}
		return "{\"retCd\":\"-1\"}";
	}
}
