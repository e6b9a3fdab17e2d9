/*
 * Stand-in for the WAMS ad library, which no registry serves. It serves no ads: its session is
 * ready from init to finish, an interstitial is a plain dialog showing its id and the banner a plain
 * text view showing its id.
 */
package com.wamslib;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class WAMS {

	private static final WAMS instance = new WAMS();

	boolean ready;
	private boolean showLog;

	public static WAMS getInstance() {
		return instance;
	}

	public void init(Activity activity, WAMSActivity listener) {
		log("init");
		ready = true;
		listener.onWAMSReady(true);
	}

	public void setShowLog(boolean showLog) {
		this.showLog = showLog;
	}

	public boolean isInterstitialReadyForAction(Activity activity, String id) {
		return ready;
	}

	/** Shows the interstitial while the session is ready, telling the listener when it shows and closes. */
	public boolean showInterstitial(Activity activity, final String id, final WAMSActivity listener) {
		log("showInterstitial " + id);
		if (!ready)
			return false;
		new AlertDialog.Builder(activity).setMessage(id).setPositiveButton(android.R.string.ok, null)
				.setOnDismissListener(new DialogInterface.OnDismissListener() {
					public void onDismiss(DialogInterface dialog) {
						listener.onInterstitialClose(id);
					}
				}).show();
		listener.onInterstitialShow(id);
		return true;
	}

	/** Puts one banner showing the id into the layout, in place of any earlier one. */
	public void addBanner(Activity activity, RelativeLayout layout, String id) {
		log("addBanner " + id);
		TextView banner = new TextView(activity);
		banner.setText(id);
		banner.setGravity(Gravity.CENTER);
		banner.setBackgroundColor(Color.LTGRAY);
		banner.setTextColor(Color.BLACK);
		banner.setPadding(0, 24, 0, 24);
		layout.removeAllViews();
		layout.addView(banner, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT));
	}

	public void finish() {
		log("finish");
		ready = false;
	}

	private void log(String message) {
		if (showLog)
			Log.d("WAMS", message);
	}
}
