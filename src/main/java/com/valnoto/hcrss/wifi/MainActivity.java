/*
 * Keeps the live activity in a static field so the static paySuccess can show its toast on it;
 * when no activity is alive, paySuccess does nothing.
 */
package com.valnoto.hcrss.wifi;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

public class MainActivity extends Activity {
	// 正在运行的游戏主界面，支付结果回来时用它提示玩家
	private static MainActivity mInstance;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mInstance = this;
	}

	@Override
	protected void onDestroy() {
		// The identity check stops a late destroy of an older instance from clearing a newer one.
		if (mInstance == this) {
			mInstance = null;
		}
		super.onDestroy();
	}

	// 支付成功：告诉玩家付款已完成
	public static void paySuccess() {
		if (mInstance != null) {
			Toast.makeText(mInstance, "支付成功", Toast.LENGTH_SHORT).show();
		}
	}
}
