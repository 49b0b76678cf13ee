package com.brivaza.buyer.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.brivaza.buyer.AccountManager;
import com.brivaza.buyer.R;
import com.brivaza.buyer.service.SocketService;
import com.brivaza.buyer.testing.Screens;
import com.brivaza.buyer.testing.Session;
import com.brivaza.buyer.testing.StubServer;
import com.brivaza.buyer.ui.activity.login.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Jobs A1 (log in with account and password, remembered accounts) and A2 (QQ and WeChat login). */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	private Application app;

	@Before
	public void pointAtServer() {
		app = RuntimeEnvironment.getApplication();
		StubServer.pointAppAt(app);
		bindChatService(app);
	}

	/** The chat service the login screen binds to (Robolectric hands out no binder by itself). */
	static void bindChatService(Application app) {
		SocketService service = Robolectric.buildService(SocketService.class).create().get();
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, SocketService.class),
				service.onBind(null));
	}

	/** LoginActivity as the mine tab opens it for a guest. */
	private LoginActivity openLogin() {
		Intent intent = new Intent(app, LoginActivity.class).putExtra("flag_restart_main", true);
		return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
	}

	private static void type(LoginActivity login, String account, String password) {
		((EditText) login.findViewById(R.id.login_input_username)).setText(account);
		((EditText) login.findViewById(R.id.login_input_password)).setText(password);
	}

	@Test
	public void logsInWithAccountAndPasswordAndRemembersTheAccount() {
		LoginActivity login = openLogin();
		type(login, "buyer01", "buyer123");
		((CheckBox) login.findViewById(R.id.login_remember_password_checkbox)).setChecked(true);
		login.findViewById(R.id.login_logining).performClick();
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
	public void sessionHelperLogsInThroughTheLoginApi() {
		Session.logIn(app, "seller01", "seller123");
		assertTrue(AccountManager.getInstance().isLoggedIn());
		assertEquals("1001", AccountManager.getInstance().getUser().getUid());
		assertFalse(AccountManager.getInstance().getUser().getTokenKey().isEmpty());
	}
}
