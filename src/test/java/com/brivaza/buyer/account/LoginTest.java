/*
 * Covers password login with the remember box and the QQ and WeChat buttons. A successful login
 * must finish the screen and store the user, and the next login screen must come up filled in; the
 * third-party buttons must leave the screen open and no user stored; and a destroyed login screen
 * must unregister its receiver for WeChat's answer broadcast.
 */
package com.brivaza.buyer.account;

import static com.brivaza.buyer.account.AccountScreens.nextStarted;
import static com.brivaza.buyer.account.AccountScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.brivaza.buyer.AccountManager;
import com.brivaza.buyer.R;
import com.brivaza.buyer.testing.Screens;
import com.brivaza.buyer.ui.activity.login.LoginActivity;
import com.brivaza.buyer.wxapi.WXEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** Log in with account and password, remembered accounts; QQ and WeChat login. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	private Application app;

	@Before
	public void prepare() {
		app = RuntimeEnvironment.getApplication();
		AccountScreens.prepare(app);
	}

	/** LoginActivity as the mine tab opens it for a guest. */
	private LoginActivity openLogin() {
		Intent intent = new Intent(app, LoginActivity.class).putExtra("flag_restart_main", true);
		return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
	}

	@Test
	public void logsInWithAccountAndPasswordAndRemembersTheAccount() {
		LoginActivity login = openLogin();
		type(login, R.id.login_input_username, "buyer01");
		type(login, R.id.login_input_password, "buyer123");
		((CheckBox) login.findViewById(R.id.login_remember_password_checkbox)).setChecked(true);
		Screens.tap(login.findViewById(R.id.login_logining));
		Screens.waitFor(login::isFinishing, 15000);
		assertTrue(AccountManager.getInstance().isLoggedIn());
		assertEquals("2001", AccountManager.getInstance().getUser().getUid());
		// the next login screen offers the remembered account, with its password
		LoginActivity again = openLogin();
		assertEquals("buyer01", ((EditText) again.findViewById(R.id.login_input_username)).getText().toString());
		assertEquals("buyer123", ((EditText) again.findViewById(R.id.login_input_password)).getText().toString());
		assertEquals(View.VISIBLE, again.findViewById(R.id.login_username_set_button).getVisibility());
	}

	@Test
	public void qqAndWeChatSignInComeBackWithoutSigningIn() {
		LoginActivity login = openLogin();
		Screens.tap(login.findViewById(R.id.qq_login_button));
		// Runs the work the QQ tap posted, so the assertion sees its outcome.
		ShadowLooper.idleMainLooper();
		assertFalse(login.isFinishing());
		Screens.tap(login.findViewById(R.id.weixin_login_button));
		// The WeChat button starts WXEntryActivity, which is read from the application's queue.
		Intent wechat = shadowOf(app).getNextStartedActivity();
		assertEquals(WXEntryActivity.class.getName(), wechat.getComponent().getClassName());
		WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, wechat).setup().get();
		// WXEntryActivity finishes during setup, handing control back to the login screen.
		assertTrue(entry.isFinishing());
		ShadowLooper.idleMainLooper();
		assertFalse(login.isFinishing());
		// nextStarted takes the queued intent; null means the login screen opened nothing more.
		assertNull(nextStarted(login));
		assertNull(AccountManager.getInstance().getUser());
		// a closed login screen no longer listens for WeChat's answer
		Intent answer = new Intent(LoginActivity.wxLoginAction);
		ActivityController<LoginActivity> closed = Robolectric.buildActivity(LoginActivity.class).setup();
		// Counted while both the first login screen and closed are alive; destroying closed must
		// remove exactly its one receiver.
		int listening = shadowOf(app).getReceiversForIntent(answer).size();
		closed.pause().stop().destroy();
		assertEquals(listening - 1, shadowOf(app).getReceiversForIntent(answer).size());
	}
}
