package com.brivaza.buyer;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.brivaza.buyer.testing.Screens;
import com.brivaza.buyer.testing.StubServer;
import com.brivaza.buyer.ui.activity.EntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

/**
 * Starts the stand-in server, then the app from its launcher activity as Android would (the Application
 * first); leaves PNGs of the splash and of the screen it reaches in target/launch/ and prints that screen's
 * visible texts. README: mvn test -Dtest=LaunchApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

	static {
		StubServer.root();
	}

	@Test
	public void launch() throws Exception {
		File dir = new File(System.getProperty("project.basedir", "."), "target/launch");
		Activity splash = Robolectric.buildActivity(EntryActivity.class,
				new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
		Screens.screenshot(splash, new File(dir, "splash.png"));
		ShadowLooper.idleMainLooper(1500, java.util.concurrent.TimeUnit.MILLISECONDS);
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertNotNull("the splash opens the next screen", next);
		@SuppressWarnings("unchecked")
		Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
		Activity reached = Robolectric.buildActivity(screen, next).setup().get();
		Screens.waitFor(() -> true, 0);
		File png = Screens.screenshot(reached, new File(dir, "first-screen.png"));
		System.out.println("Screen reached: " + screen.getSimpleName() + " (" + png + ")");
		for (String text : Screens.visibleTexts(reached.getWindow().getDecorView())) {
			System.out.println("  " + text);
		}
	}
}
