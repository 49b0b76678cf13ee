/*
 * Tests account creation and recovery, starting from the login screen with no one logged in. One
 * test registers a phone number with an SMS code, opens the agreement page on the way, and then
 * logs in again with the new phone and password. The other resets a forgotten login password with
 * an SMS code and logs in with the new one. Codes come from codeSentTo, looked up by number and by
 * the purpose the screen sent.
 */
package com.brivaza.buyer.account;

import static com.brivaza.buyer.account.AccountScreens.codeSentTo;
import static com.brivaza.buyer.account.AccountScreens.follow;
import static com.brivaza.buyer.account.AccountScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.CheckBox;

import com.brivaza.buyer.AccountManager;
import com.brivaza.buyer.R;
import com.brivaza.buyer.testing.Screens;
import com.brivaza.buyer.testing.Session;
import com.brivaza.buyer.ui.activity.MainActivity;
import com.brivaza.buyer.ui.activity.login.AccountServiceProtocolActivity;
import com.brivaza.buyer.ui.activity.login.FindForgetInfoActivity;
import com.brivaza.buyer.ui.activity.login.LoginActivity;
import com.brivaza.buyer.ui.activity.login.ReSetPasswordActivity;
import com.brivaza.buyer.ui.activity.login.RegisterAcitvity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Register with phone and SMS code, agreement page; reset a forgotten login password. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

	private Application app;

	@Before
	public void prepare() {
		app = RuntimeEnvironment.getApplication();
		AccountScreens.prepare(app);
	}

	private LoginActivity openLogin() {
		return Robolectric.buildActivity(LoginActivity.class, new Intent(app, LoginActivity.class)).setup().get();
	}

	@Test
	public void registersWithPhoneAndSmsCode() {
		LoginActivity login = openLogin();
		Screens.tap(login.findViewById(R.id.login_register_view));
		RegisterAcitvity register = follow(login, RegisterAcitvity.class);
		// Tapping the agreement text opens the agreement page. follow only checks that the page
		// was started, and the test carries on with the register screen.
		Screens.tap(register.findViewById(R.id.register_agree_protocol_textview2));
		follow(register, AccountServiceProtocolActivity.class);
		type(register, R.id.txtPhone, "13600000001");
		Screens.tap(register.findViewById(R.id.btnSend));
		// The code is looked up for the same number under the register purpose.
		String code = codeSentTo("13600000001", "register");
		type(register, R.id.txtVeriCode, code);
		type(register, R.id.txtPassword, "new12345");
		type(register, R.id.txtConfirm, "new12345");
		((CheckBox) register.findViewById(R.id.register_agree_protocol_button)).setChecked(true);
		Screens.tap(register.findViewById(R.id.btnRegister));
		Screens.waitFor(register::isFinishing, 15000);
		assertEquals("注册成功！", ShadowToast.getTextOfLatestToast());
		// Right after registering, the app holds the new user, identified by the phone number.
		assertEquals("13600000001", AccountManager.getInstance().getUser().getMobile());
		assertEquals(MainActivity.class.getName(), shadowOf(register).getNextStartedActivity().getComponent().getClassName());
		// the server holds the new account: it logs in with its phone number
		AccountManager.getInstance().logout();
		Session.logIn(app, "13600000001", "new12345");
		assertTrue(AccountManager.getInstance().isLoggedIn());
	}

	@Test
	public void resetsAForgottenPasswordWithAnSmsCode() {
		LoginActivity login = openLogin();
		Screens.tap(login.findViewById(R.id.login_forget_password_textview));
		FindForgetInfoActivity find = follow(login, FindForgetInfoActivity.class);
		type(find, R.id.txtPhone, "13700000102");
		Screens.tap(find.findViewById(R.id.btnSend));
		type(find, R.id.txtVeriCode, codeSentTo("13700000102", "findPassword"));
		Screens.tap(find.findViewById(R.id.forget_find_submit_button));
		// The reset screen is started some time after the submit, so the queue is polled before
		// follow.
		Screens.waitFor(() -> shadowOf(find).peekNextStartedActivity() != null, 15000);
		ReSetPasswordActivity reset = follow(find, ReSetPasswordActivity.class);
		// leaving it before the reset is done reports no reset to the screens that opened it
		assertEquals(Activity.RESULT_CANCELED, shadowOf(reset).getResultCode());
		type(reset, R.id.confirm_password_input_edittext, "ben54321");
		type(reset, R.id.confirm_password_input_again_edittext, "ben54321");
		Screens.tap(reset.findViewById(R.id.confirm_password_submit_button));
		Screens.waitFor(reset::isFinishing, 15000);
		// The reset screen finishes only after the server accepts the new password.
		assertEquals("密码重置成功，请重新登录！", ShadowToast.getTextOfLatestToast());
		Session.logIn(app, "ben01", "ben54321");
		// The uid checks that the login reached the account the phone number belongs to.
		assertEquals("2102", AccountManager.getInstance().getUser().getUid());
	}
}
