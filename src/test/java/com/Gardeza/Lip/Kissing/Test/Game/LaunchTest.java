/*
 * Resolves the app's launcher intent from the package manager and builds whichever activity it
 * names. The test then draws that screen into a PNG and checks that it is Kissing with idle lips,
 * the asset font, the banner and, after 3000 ms, the Start interstitial. NATIVE graphics mode lets
 * the decor view draw real pixels into the bitmap. It reuses the KissingTest helpers for reading
 * images, banners and dialogs.
 */
package com.Gardeza.Lip.Kissing.Test.Game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Starts the app as Android's launcher does and writes what its screen shows to target/launch.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchTest {

	@Test
	public void launcherOpensKissing() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// asSubclass fails with ClassCastException if the launcher class is not an Activity.
		Class<? extends Activity> named = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(named, launch).setup().get();

		View screen = activity.getWindow().getDecorView();
		// createBitmap throws if the decor view was given no size, so this depends on setup()
		// having laid the screen out.
		Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(picture));
		// FileOutputStream does not create directories, so target must already exist under the
		// working directory.
		try (FileOutputStream out = new FileOutputStream("target/launch.png")) {
			// PNG is lossless, so the quality argument of 100 has no effect.
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// This runs after the picture is written, so a screenshot exists even when the check
		// fails.
		assertTrue(activity instanceof Kissing);

		assertEquals(R.drawable.lips1, KissingTest.shownImage(activity.findViewById(R.id.lips)));
		TextView kissthelips = activity.findViewById(R.id.kissthelips);
		assertEquals(Typeface.createFromAsset(activity.getAssets(), "font.ttf"), kissthelips.getTypeface());
		assertEquals(activity.getString(R.string.Banner), KissingTest.bannerShown(activity));
		KissingTest.idle(3000);
		// Exactly one dialog shown means the Start interstitial is the only one after 3000 ms.
		assertEquals(1, ShadowDialog.getShownDialogs().size());
		assertEquals(activity.getString(R.string.Start), KissingTest.interstitialShown());
	}
}
