/*
 * Tests the Result activity as the app reaches it. Each test's field initializer builds Kissing,
 * kisses it, and builds Result from the intent Kissing started. The tests check the three
 * percentages, the font and the banner. They also check that Again or back shows the TryAgain
 * interstitial and opens Kissing once it closes, or opens Kissing at once when the WAMS session is
 * finished.
 */
package com.Gardeza.Lip.Kissing.Test.Game;

import static com.Gardeza.Lip.Kissing.Test.Game.KissingTest.bannerShown;
import static com.Gardeza.Lip.Kissing.Test.Game.KissingTest.closeInterstitial;
import static com.Gardeza.Lip.Kissing.Test.Game.KissingTest.idle;
import static com.Gardeza.Lip.Kissing.Test.Game.KissingTest.interstitialShown;
import static com.Gardeza.Lip.Kissing.Test.Game.KissingTest.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.wamslib.WAMS;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResultTest {

	private final Result result = kissedThrough();

	/** Result as the app reaches it: Kissing started and kissed, then the intent that Kissing starts. */
	private static Result kissedThrough() {
		Kissing kissing = Robolectric.buildActivity(Kissing.class).setup().get();
		// Dismisses the latest alert dialog so the kiss runs with no interstitial open.
		closeInterstitial();
		touch(kissing.findViewById(R.id.lips), MotionEvent.ACTION_UP);
		// 3000 ms lets the kiss animation end and Kissing start Result, as in KissingTest.
		idle(3000);
		// Building Result from the started intent gives it whatever Kissing put into that intent.
		return Robolectric.buildActivity(Result.class, shadowOf(kissing).getNextStartedActivity()).setup().get();
	}

	private void assertKissingOpensAndResultCloses() {
		assertTrue(result.isFinishing());
		// Result must have started Kissing, not just closed.
		assertEquals(Kissing.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void showsThreePercentagesWithinBoundsInTheFont() {
		Typeface font = Typeface.createFromAsset(result.getAssets(), "font.ttf");
		// Each row pairs a title view with its number view.
		int[][] views = { { R.id.textTitle1, R.id.textNumber1 }, { R.id.textTitle2, R.id.textNumber2 },
				{ R.id.textTitle3, R.id.textNumber3 } };
		for (int[] pair : views) {
			TextView title = result.findViewById(pair[0]);
			TextView number = result.findViewById(pair[1]);
			assertEquals(font, title.getTypeface());
			assertEquals(font, number.getTypeface());
			String shown = number.getText().toString();
			// The shown text is the failure message. It must be digits followed by %, so "73%"
			// passes and parses below to 73, which lies within 50 to 99.
			assertTrue(shown, shown.matches("\\d+%"));
			int value = Integer.parseInt(shown.replace("%", ""));
			assertTrue(shown, value >= 50 && value <= 99);
		}
		assertEquals(result.getString(R.string.Banner), bannerShown(result));
	}

	private void pressAgain() {
		View again = result.findViewById(R.id.again);
		touch(again, MotionEvent.ACTION_DOWN);
		touch(again, MotionEvent.ACTION_UP);
		// 1000 ms gives the delayed interstitial time to appear.
		idle(1000);
	}

	private void assertTryAgainShownThenKissingOpens() {
		assertEquals(result.getString(R.string.TryAgain), interstitialShown());
		// Result stays open while the interstitial is up. Closing it is what opens Kissing.
		assertFalse(result.isFinishing());
		closeInterstitial();
		assertKissingOpensAndResultCloses();
	}

	@Test
	public void againShowsTryAgainInterstitialThenOpensKissing() {
		pressAgain();
		assertTryAgainShownThenKissingOpens();
	}

	@Test
	public void againWithNoInterstitialOpensKissingAtOnce() {
		// With the session not ready, showInterstitial returns false and shows no dialog.
		WAMS.getInstance().finish();
		pressAgain();
		assertKissingOpensAndResultCloses();
	}

	@Test
	public void backShowsTryAgainInterstitialThenOpensKissing() {
		result.onBackPressed();
		assertTryAgainShownThenKissingOpens();
	}

	@Test
	public void backWithNoInterstitialOpensKissingAtOnce() {
		WAMS.getInstance().finish();
		result.onBackPressed();
		assertKissingOpensAndResultCloses();
	}

	@Test
	public void fillsTheOptionsMenu() {
		assertTrue(KissingTest.fillsOptionsMenu(result));
	}
}
