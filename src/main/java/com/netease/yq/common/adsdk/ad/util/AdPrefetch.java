/*
 * Runs a self-rescheduling timer on the main thread. start() posts the first run after 15 seconds,
 * and each run logs when DeviceInfo.isWifi() is true, then reposts itself 20 minutes later.
 * destroy() stops the cycle and drops the shared instance, so the next getInstance() builds a
 * fresh, running one.
 */
package com.netease.yq.common.adsdk.ad.util;

import android.os.Handler;
import android.os.Looper;

import com.netease.yq.common.adsdk.ad.tool.AppLog;
import com.netease.yq.common.adsdk.ad.tool.DeviceInfo;

public class AdPrefetch implements Runnable {

	private static AdPrefetch instance;
	private Handler handler = null;
	private boolean bLoop = true;

	public static AdPrefetch getInstance() {
		if (instance == null) {
			instance = new AdPrefetch();
		}

		return instance;
	}

	public void destroy() {
		bLoop = false;
		handler.removeCallbacks(this);
		instance = null;
	}

	public AdPrefetch() {
		handler = new Handler(Looper.getMainLooper());
	}

	@Override
	public void run() {
		if (bLoop == false) {
			return;
		}

		if (DeviceInfo.isWifi()) {
			AppLog.i("wifi conntected can prefetch ads.");
		}
		// Removing pending posts first keeps at most one run queued, even if start() was also
		// called while a run was waiting.
		handler.removeCallbacks(this);
		handler.postDelayed(this, 20 * 60 * 1000);
	}

	public void start() {
		handler.postDelayed(this, 15 * 1000);
	}

	public void prefetchAd() {
	}

}
