/*
 * Tests session handling. A token the server rejects must clear the user and start the login
 * screen. Logging out from the settings screen must clear the session, start the login screen and
 * close settings. A touch pattern on a hidden area of the login screen must reveal a button that
 * switches the server environment. Touches are made by sending MotionEvents to the area in screen
 * coordinates. The only shared state is the app field, which prepare refreshes before each test.
 */
package com.brivaza.buyer.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.brivaza.buyer.AccountManager;
import com.brivaza.buyer.R;
import com.brivaza.buyer.api.OnlineConfig;
import com.brivaza.buyer.testing.Screens;
import com.brivaza.buyer.testing.Session;
import com.brivaza.buyer.ui.activity.login.LoginActivity;
import com.brivaza.buyer.ui.activity.myinfo.MyInfoActivity;
import com.brivaza.buyer.ui.activity.myinfo.SettingNewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Forced re-login when the server rejects the token; log out; hidden server switch. */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {

	private Application app;

	@Before
	public void prepare() {
		app = RuntimeEnvironment.getApplication();
		AccountScreens.prepare(app);
	}

	@Test
	public void aRejectedTokenSendsTheUserToLogInAgain() {
		Session.logIn(app, "buyer01", "buyer123");
		// a token the server no longer knows (expired)
		AccountManager.getInstance().getUser().setTokenKey("0123456789abcdef0123456789abcdef");
		// Just building the profile screen sends a request with the bad token.
		Robolectric.buildActivity(MyInfoActivity.class, new Intent(app, MyInfoActivity.class)).setup();
		// The one-element array lets the lambda keep the intent it takes, because captured locals
		// must be effectively final.
		Intent[] login = new Intent[1];
		// getNextStartedActivity removes each intent it returns, so every poll takes the next one
		// off the queue until the login screen's intent comes up.
		Screens.waitFor(() -> (login[0] = shadowOf(app).getNextStartedActivity()) != null
				&& LoginActivity.class.getName().equals(login[0].getComponent().getClassName()), 15000);
		assertNull(AccountManager.getInstance().getUser());
	}

	@Test
	public void logOutFromTheSettingsClearsTheSession() {
		Session.logIn(app, "buyer01", "buyer123");
		SettingNewActivity settings = Robolectric.buildActivity(SettingNewActivity.class,
				new Intent(app, SettingNewActivity.class)).setup().get();
		View exit = settings.findViewById(R.id.setting_exit);
		assertEquals(View.VISIBLE, exit.getVisibility());
		Screens.tap(exit);
		// Tapping exit only opens a confirmation dialog. The session ends when login_exit in that
		// dialog is tapped.
		Dialog dialog = ShadowDialog.getLatestDialog();
		Screens.tap(dialog.findViewById(R.id.login_exit));
		assertNull(AccountManager.getInstance().getUser());
		Intent login = shadowOf(settings).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		// The login screen is started with the flag_restart_main extra.
		assertTrue(login.hasExtra("flag_restart_main"));
		assertTrue(settings.isFinishing());
	}

	/** Touches the cell of the hidden area at the given fractions of its width and height. */
	private static void touch(View area, float x, float y) {
		// getLocationOnScreen fills in x then y, so fractions of the size can be added to the
		// area's origin.
		int[] at = new int[2];
		area.getLocationOnScreen(at);
		// Only ACTION_DOWN is sent, with down time, event time and meta state all 0. For an area
		// at 0,0 and 200 wide, x of 0.5 lands at 100.
		MotionEvent event = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, at[0] + x * area.getWidth(),
				at[1] + y * area.getHeight(), 0);
		area.dispatchTouchEvent(event);
		// Returns the event to the MotionEvent pool once it has been dispatched.
		event.recycle();
	}

	@Test
	public void theHiddenServerSwitchChangesTheEnvironment() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent(app, LoginActivity.class)).setup().get();
		Button switchButton = login.findViewById(R.id.login_netconfig_button);
		assertEquals(View.GONE, switchButton.getVisibility());
		View area = login.findViewById(R.id.login_cheats_layout);
		// a touch on the bottom right edge falls in the last cell
		touch(area, 1f, 1f);
		// up up down down left right left right B A B A
		float[][] cells = { { .5f, .1f }, { .5f, .1f }, { .5f, .9f }, { .5f, .9f }, { .1f, .4f }, { .9f, .4f },
				{ .1f, .4f }, { .9f, .4f }, { .3f, .6f }, { .6f, .6f }, { .3f, .6f }, { .6f, .6f } };
		// The twelve touches are sent in order, each to the cell its fractions point into.
		for (float[] cell : cells) {
			touch(area, cell[0], cell[1]);
		}
		assertEquals(View.VISIBLE, switchButton.getVisibility());
		// the app starts in the online environment
		assertEquals("online", switchButton.getText().toString());
		Screens.tap(switchButton);
		// Runs the main looper so the environment dialog shows before the test looks for it.
		ShadowLooper.idleMainLooper();
		ListView items = AccountScreens.listIn(ShadowDialog.getLatestDialog());
		// The second row of the list is the test environment.
		assertEquals("test", ((android.widget.TextView) items.getChildAt(1)).getText().toString());
		items.performItemClick(items.getChildAt(1), 1, 1);
		// The choice is saved where OnlineConfig reads it, and the button label follows it.
		assertEquals("test", OnlineConfig.getCurrentConfig(app));
		assertEquals("test", switchButton.getText().toString());
		// every environment is this machine: logging in still reaches the stand-in server
		Session.logIn(app, "buyer01", "buyer123");
		assertTrue(AccountManager.getInstance().isLoggedIn());
	}
}
