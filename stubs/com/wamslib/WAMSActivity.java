/*
 * Stand-in for the WAMS ad library's base activity, which no registry serves: it declares the
 * library's callbacks and tells the activity that its banner is ready whenever it comes to the front
 * while the session is ready.
 */
package com.wamslib;

import android.app.Activity;

public abstract class WAMSActivity extends Activity {

	@Override
	protected void onResume() {
		super.onResume();
		if (WAMS.getInstance().ready)
			onWAMSBannerReady("banner");
	}

	public abstract void onInterstitialShow(String id);

	public abstract void onInterstitialClose(String id);

	public abstract void onRewardForVideo(String id);

	public abstract void onWAMSBannerReady(String id);

	public abstract void onWAMSReady(boolean status);
}
