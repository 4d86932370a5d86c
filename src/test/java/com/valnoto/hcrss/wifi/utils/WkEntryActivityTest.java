/*
 * Robolectric tests for WkEntryActivity, which is started with what, data and retcode extras. The
 * pay tests create MainActivity first so that a success toast has somewhere to appear. The login
 * tests point the JVM HTTP proxy at a local OpenSsoServer, so requests reach that server whatever
 * host their URL names. They then wait for background work before reading what MySettings kept,
 * and clearProxy removes the proxy after every test.
 */
package com.valnoto.hcrss.wifi.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.valnoto.hcrss.wifi.MainActivity;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import sso.OpenSsoServer;

@RunWith(RobolectricTestRunner.class)
public class WkEntryActivityTest {
	private static final String CODE = "code-0123456789abcdef";

	private final Context mContext = RuntimeEnvironment.getApplication();

	@After
	public void clearProxy() {
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	private WkEntryActivity startEntry(String what, String data, int retCode) {
		Intent intent = new Intent(mContext, WkEntryActivity.class)
				.putExtra("what", what).putExtra("data", data).putExtra("retcode", retCode);
		return Robolectric.buildActivity(WkEntryActivity.class, intent).create().get();
	}

	// 经代理设置登录到替身服务器，等 AccessTokenTask 跑完
	private WkEntryActivity login(OpenSsoServer server, String code) throws Exception {
		System.setProperty("http.proxyHost", "127.0.0.1");
		// start(0) binds a free port, and that port becomes the proxy port.
		System.setProperty("http.proxyPort", String.valueOf(server.start(0)));
		try {
			WkEntryActivity entry = startEntry("login", code, 0);
			CountDownLatch done = new CountDownLatch(1);
			// The latch opens only after every task queued earlier on the serial executor has run,
			// with 20 seconds as the limit.
			AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
			assertTrue(done.await(20, TimeUnit.SECONDS));
			return entry;
		} finally {
			server.stop();
		}
	}

	@Test
	public void paidResultToastsOnMainActivityAndFinishes() {
		Robolectric.buildActivity(MainActivity.class).setup();
		WkEntryActivity entry = startEntry("pay", null, 0);
		assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
		assertTrue(entry.isFinishing());
	}

	@Test
	public void failedPayShowsNoToastAndFinishes() {
		Robolectric.buildActivity(MainActivity.class).setup();
		// Retcode 1 is not success, so no toast is shown, yet the activity still finishes.
		WkEntryActivity entry = startEntry("pay", null, 1);
		assertNull(ShadowToast.getLatestToast());
		assertTrue(entry.isFinishing());
	}

	@Test
	public void loginKeepsOidAndProfile() throws Exception {
		OpenSsoServer server = new OpenSsoServer(Constants.APP_ID, Constants.MD5_KEY);
		assertTrue(login(server, CODE).isFinishing());
		// The expected oid is the MD5 of the app id followed by the code, which is the same value
		// the server handed out.
		String oid = server.oidOf(CODE);
		assertEquals(oid, MySettings.getOpenId(mContext));
		assertEquals(server.profileOf(oid), MySettings.getUserProf(mContext));
	}

	@Test
	public void loginErrorsKeepNothing() throws Exception {
		// 授权码不超过 10 个字符
		assertTrue(login(new OpenSsoServer(Constants.APP_ID, Constants.MD5_KEY), "0123456789").isFinishing());
		assertEquals("", MySettings.getOpenId(mContext));
		// 服务器不认签名，任务也不报成功
		OpenSsoServer refusing = new OpenSsoServer(Constants.APP_ID, "OTHER_MD5_KEY");
		WkEntryActivity entry = login(refusing, CODE);
		assertEquals("", MySettings.getOpenId(mContext));
		assertEquals("", MySettings.getUserProf(mContext));
		// login already stopped this server, so it is restarted on a new port. doInBackground is
		// then called directly on the test thread and must return 20 after the refused sign.
		System.setProperty("http.proxyPort", String.valueOf(refusing.start(0)));
		assertEquals(20, (int) entry.new AccessTokenTask().doInBackground());
		refusing.stop();
	}
}
