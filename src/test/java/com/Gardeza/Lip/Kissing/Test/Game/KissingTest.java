/*
 * Robolectric tests that drive the Kissing activity with touches, back presses and main-looper
 * time, then check which drawable shows, which activity starts and which interstitial dialog
 * appears. Each test gets a new activity from the field initializers. The static helpers are also
 * used by LaunchTest and ResultTest. An interstitial is read back as the message of the latest
 * AlertDialog, which WAMS.showInterstitial sets to the interstitial id.
 */
package com.Gardeza.Lip.Kissing.Test.Game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wamslib.WAMS;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class KissingTest {

	static void touch(View view, int action) {
		// Both times and both coordinates are 0, so the event lands at the view's origin and only
		// the action differs between calls.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
	}

	static void idle(long millis) {
		// The main looper is paused, so delayed posts run only when this moves its clock forward
		// by the given time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	static int shownImage(ImageView view) {
		// Returns the resource id the foreground drawable was inflated from, so it can be compared
		// with R.drawable ids.
		return shadowOf(view.getDrawable()).getCreatedFromResId();
	}

	static String interstitialShown() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	static void closeInterstitial() {
		ShadowAlertDialog.getLatestAlertDialog().dismiss();
		// The dismiss listener's work is posted, and idle(0) runs it without moving the clock, so
		// onInterstitialClose has run before the caller asserts.
		idle(0);
	}

	static String bannerShown(Activity activity) {
		// addBanner empties the banner layout and adds a single TextView, so child 0 is that view
		// and its text is the banner id.
		return ((TextView) ((RelativeLayout) activity.findViewById(R.id.banner)).getChildAt(0)).getText().toString();
	}

	/**
	 * setup() takes the activity through create, start and resume, so the tests begin from a
	 * visible Kissing screen.
	 */
	private final ActivityController<Kissing> controller = Robolectric.buildActivity(Kissing.class).setup();
	private final Kissing kissing = controller.get();
	private final ImageView lips = kissing.findViewById(R.id.lips);

	@Test
	public void kissPlaysAnimationOnceThenOpensResult() {
		touch(lips, MotionEvent.ACTION_DOWN);
		assertEquals(R.drawable.lips2, shownImage(lips));
		touch(lips, MotionEvent.ACTION_UP);
		AnimationDrawable animation = (AnimationDrawable) lips.getBackground();
		// The kiss is played by the background AnimationDrawable, not by the foreground image.
		assertTrue(animation.isRunning());

		touch(lips, MotionEvent.ACTION_DOWN);
		// A second press during the kiss is expected to leave no foreground image, not to bring
		// back lips2.
		assertNull(lips.getDrawable());

		idle(3000);
		assertFalse(animation.isRunning());
		assertEquals(Result.class.getName(), shadowOf(kissing).getNextStartedActivity().getComponent().getClassName());
		// A second getNextStartedActivity of null proves Result was started only once.
		assertNull(shadowOf(kissing).getNextStartedActivity());
		assertTrue(kissing.isFinishing());
	}

	@Test
	public void comingBackShowsIdleLipsAndTakesTouches() {
		touch(lips, MotionEvent.ACTION_UP);
		// Pausing and resuming after a kiss should reset the screen to lips1 and accept touches
		// again.
		controller.pause().resume();
		assertEquals(R.drawable.lips1, shownImage(lips));
		touch(lips, MotionEvent.ACTION_DOWN);
		assertEquals(R.drawable.lips2, shownImage(lips));
	}

	@Test
	public void moreAppsOpensStoreThenInterstitialThatLeavesKissingOpen() {
		View moreapps = kissing.findViewById(R.id.moreapps);
		touch(moreapps, MotionEvent.ACTION_DOWN);
		touch(moreapps, MotionEvent.ACTION_UP);
		// 50 ms is enough for the store intent, while the interstitial needs the further 1000 ms
		// below.
		idle(50);
		Intent store = shadowOf(kissing).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		// %3A is the URL-encoded colon, so the store link must carry the encoded "pub:" followed
		// by the store string.
		assertTrue(store.getDataString().contains("pub%3A" + kissing.getString(R.string.store)));

		idle(1000);
		assertEquals(kissing.getString(R.string.MoreApps), interstitialShown());
		closeInterstitial();
		assertFalse(kissing.isFinishing());
	}

	@Test
	public void backShowsExitInterstitialAndClosesWithIt() {
		touch(lips, MotionEvent.ACTION_UP);
		kissing.onBackPressed();
		assertEquals(kissing.getString(R.string.Exit), interstitialShown());
		idle(3000);
		assertNull(shadowOf(kissing).getNextStartedActivity());
		// Waiting alone must not close Kissing; only dismissing the Exit interstitial does.
		assertFalse(kissing.isFinishing());
		closeInterstitial();
		assertTrue(kissing.isFinishing());
		// isInterstitialReadyForAction returns the session's ready flag, so this expects Kissing
		// to have ended the WAMS session when it closed.
		assertFalse(WAMS.getInstance().isInterstitialReadyForAction(kissing, kissing.getString(R.string.Exit)));
	}

	@Test
	public void backWithNoInterstitialClosesAtOnce() {
		touch(lips, MotionEvent.ACTION_UP);
		// After finish() the session is not ready, so showInterstitial returns false and back must
		// close Kissing right away.
		WAMS.getInstance().finish();
		kissing.onBackPressed();
		assertTrue(kissing.isFinishing());
		idle(3000);
		assertNull(shadowOf(kissing).getNextStartedActivity());
	}

	static boolean fillsOptionsMenu(Activity activity) {
		// A PopupMenu provides a real Menu to pass in. onCreatePanelMenu returns true only if the
		// activity wants the options panel shown.
		Menu menu = new PopupMenu(activity, activity.getWindow().getDecorView()).getMenu();
		return activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
	}

	@Test
	public void fillsTheOptionsMenu() {
		assertTrue(fillsOptionsMenu(kissing));
	}
}
