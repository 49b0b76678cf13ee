/*
 * Robolectric tests that drive the app's start. On first run the splash leads to the guide, and
 * after that it leads to the main screen. The main screen's tabs switch fragments and a second
 * back press finishes it. A start also reports to the stub server and opens a forced upgrade. Each
 * test resets shared state in pointAtServer, then uses leaveSplash to run the splash and take the
 * intent it started, and builds the next activity from that intent. Robolectric queues started
 * services instead of running them, so runStartedServices runs the AppService ones by hand.
 */
package com.brivaza.buyer.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;

import com.brivaza.buyer.AccountManager;
import com.brivaza.buyer.AppConfig;
import com.brivaza.buyer.R;
import com.brivaza.buyer.service.AppService;
import com.brivaza.buyer.testing.Screens;
import com.brivaza.buyer.testing.StubServer;
import com.brivaza.buyer.ui.activity.login.LoginActivity;
import com.brivaza.buyer.ui.activity.upgrade.ForceUpgradeActivity;
import com.brivaza.buyer.ui.home.DynamicFragment;
import com.brivaza.buyer.ui.home.HomePageFragment;
import com.brivaza.buyer.ui.home.MineFragment;
import com.brivaza.buyer.ui.home.NearbyFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Start, guide, main tabs, back twice exits; start report, version check, update. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	private Application app;

	@Before
	public void pointAtServer() {
		app = RuntimeEnvironment.getApplication();
		StubServer.pointAppAt(app);
		// the account manager is a process-wide singleton: a user that an earlier test logged in is still there
		AccountManager.getInstance().logout();
	}

	private Intent leaveSplash() {
		EntryActivity splash = Robolectric.buildActivity(EntryActivity.class).setup().get();
		// Advancing the main looper by 1500 ms runs what the splash posted within that time. After
		// that the splash must be finishing, and the activity it started is handed back.
		ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
		assertTrue(splash.isFinishing());
		return shadowOf(splash).getNextStartedActivity();
	}

	@Test
	public void firstRunShowsTheFivePageGuideThenTheMainScreen() {
		Intent next = leaveSplash();
		assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
		// The guide is built from the splash's own intent, so it gets any extras the splash
		// passed.
		GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, next).setup().get();
		ViewPager pager = guide.pager;
		assertEquals(5, pager.getAdapter().getCount());
		// Index 4 is the last of the five pages, and reaching it with 500 ms of looper time is
		// what makes the guide start MainActivity.
		pager.setCurrentItem(4);
		ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
		assertEquals(MainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
		// The guide's flag is now saved, so a second splash skips the guide and goes straight to
		// MainActivity.
		assertTrue(GuideActivity.isGuideShown(app));
		assertEquals(MainActivity.class.getName(), leaveSplash().getComponent().getClassName());
	}

	@Test
	public void mainScreenSwitchesItsTabsAndBackTwiceExits() {
		// Marking the guide as seen makes leaveSplash hand back the MainActivity intent rather
		// than the guide's.
		GuideActivity.markGuideShown(app);
		MainActivity main = Robolectric.buildActivity(MainActivity.class, leaveSplash()).setup().get();
		assertShown(main, HomePageFragment.class);
		Screens.tap(main.findViewById(R.id.main_dynamic));
		assertShown(main, DynamicFragment.class);
		Screens.tap(main.findViewById(R.id.main_nearby));
		assertShown(main, NearbyFragment.class);
		Screens.tap(main.findViewById(R.id.main_mine));
		assertShown(main, MineFragment.class);
		// the cart needs a user: it asks to log in first
		Screens.tap(main.findViewById(R.id.main_shop_car));
		assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		// The first back press must leave the activity running, and only the second one finishes
		// it.
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertFalse(main.isFinishing());
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(main.isFinishing());
	}

	private static void assertShown(MainActivity main, Class<?> fragment) {
		// Idling commits pending fragment transactions before the lookup. Each fragment is found
		// by a tag equal to its class name, and visibility shows which tab is in front.
		ShadowLooper.idleMainLooper();
		android.support.v4.app.Fragment shown = main.getSupportFragmentManager().findFragmentByTag(fragment.getName());
		assertNotNull(fragment.getSimpleName(), shown);
		assertTrue(fragment.getSimpleName(), shown.isVisible());
	}

	/** Runs the AppService commands the start asked for, as Android would. */
	private void runStartedServices() {
		// Drains every queued started service. Any intent not aimed at AppService is taken off the
		// queue and dropped.
		for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null;) {
			if (AppService.class.getName().equals(intent.getComponent().getClassName())) {
				Robolectric.buildIntentService(AppService.class, intent).create().handleIntent();
			}
		}
	}

	@Test
	public void startReportsToTheServerAndAnOutdatedVersionMustUpgrade() {
		GuideActivity.markGuideShown(app);
		// Starting MainActivity queues AppService commands. They are run twice, with looper idles
		// between, so that commands queued while the first batch or the looper ran are also
		// handled.
		Robolectric.buildActivity(MainActivity.class).setup();
		ShadowLooper.idleMainLooper();
		runStartedServices();
		ShadowLooper.idleMainLooper();
		runStartedServices();
		// Waits up to 10 s until the stub server has logged at least one request to the start
		// statistics path.
		Screens.waitFor(() -> !StubServer.logLines("statistic/appstartoverstatistic").isEmpty(), 10000);
		// version 1 is older than the server's oldest supported version (2): the forced upgrade opens
		Intent[] forced = new Intent[1];
		// Polls the started activities until a ForceUpgradeActivity intent turns up. The one-slot
		// array lets the lambda keep the intent it read.
		Screens.waitFor(() -> (forced[0] = shadowOf(app).getNextStartedActivity()) != null
				&& ForceUpgradeActivity.class.getName().equals(forced[0].getComponent().getClassName()), 10000);
		// The forced upgrade is expected only because the app's versionCode is 1, below the
		// server's minimum.
		assertEquals(1, AppConfig.versionCode);
	}
}
