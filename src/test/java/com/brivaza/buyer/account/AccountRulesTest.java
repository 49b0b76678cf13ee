/*
 * Drives the account screens under Robolectric against StubServer and checks that each refusal
 * happens and leaves the user where they were: local login checks that send nothing, server
 * refusals shown as toasts, codes that must match the one the server logged, pay-password and ID
 * checks, and the jump to login for a guest. Each test starts from prepare, which logs out the
 * process-wide account manager, so no user carries over between tests; Session.logIn switches to
 * the account a test needs partway through.
 */
package com.brivaza.buyer.account;

import static com.brivaza.buyer.account.AccountScreens.codeSentTo;
import static com.brivaza.buyer.account.AccountScreens.follow;
import static com.brivaza.buyer.account.AccountScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.CheckBox;

import com.brivaza.buyer.AccountManager;
import com.brivaza.buyer.R;
import com.brivaza.buyer.testing.Screens;
import com.brivaza.buyer.testing.Session;
import com.brivaza.buyer.testing.StubServer;
import com.brivaza.buyer.ui.activity.login.LoginActivity;
import com.brivaza.buyer.ui.activity.login.RegisterAcitvity;
import com.brivaza.buyer.ui.activity.myinfo.SettingNewActivity;
import com.brivaza.buyer.ui.activity.myinfo.pwdmanage.PwdManageActivity;
import com.brivaza.buyer.ui.activity.myinfo.pwdmanage.ResetPasswordByOldActivity;
import com.brivaza.buyer.ui.activity.myinfo.pwdmanage.ShowInfoCheck;
import com.brivaza.buyer.ui.activity.myinfo.pwdmanage.ValidatePhoneActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The account rules: login checks, codes that must match, pay password checks, no valid token. */
@RunWith(RobolectricTestRunner.class)
public class AccountRulesTest {

	private Application app;

	@Before
	public void prepare() {
		app = RuntimeEnvironment.getApplication();
		// Must run before any screen is built: the login screens bind to SocketService and read
		// the account manager, both of which prepare sets up.
		AccountScreens.prepare(app);
	}

	private static void expectToast(String text) {
		// Server answers come back asynchronously, so this polls the latest toast for up to 15000
		// ms rather than asserting at once.
		Screens.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()), 15000);
	}

	@Test
	public void loginRefusesEmptyFieldsABadFormatAndAWrongPassword() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent(app, LoginActivity.class)).setup().get();
		// Login requests already in the server log; the same count after the three local refusals
		// proves none of them reached the server.
		int requests = StubServer.logLines("-> user/login").size();
		// empty fields: the code's (empty) message, nothing is sent
		type(login, R.id.login_input_username, " ");
		// The username is a single space, which the test expects to be refused like an empty
		// field, with an empty toast text.
		type(login, R.id.login_input_password, "buyer123");
		Screens.tap(login.findViewById(R.id.login_logining));
		assertEquals("", ShadowToast.getTextOfLatestToast());
		type(login, R.id.login_input_username, "buyer01");
		type(login, R.id.login_input_password, "");
		Screens.tap(login.findViewById(R.id.login_logining));
		assertEquals("", ShadowToast.getTextOfLatestToast());
		// Two characters are too short, so the format message comes up immediately, without
		// waiting on the server.
		type(login, R.id.login_input_password, "ab");
		Screens.tap(login.findViewById(R.id.login_logining));
		assertEquals("密码格式不正确", ShadowToast.getTextOfLatestToast());
		assertEquals(requests, StubServer.logLines("-> user/login").size());
		// a wrong password is the server's to refuse
		type(login, R.id.login_input_password, "buyer999");
		Screens.tap(login.findViewById(R.id.login_logining));
		expectToast("账号或密码错误");
		// After the refusal the screen stays open, the button is usable again and no user has been
		// stored.
		assertFalse(login.isFinishing());
		assertTrue(login.findViewById(R.id.login_logining).isEnabled());
		assertNull(AccountManager.getInstance().getUser());
	}

	@Test
	public void codesMustMatchTheOneSent() {
		// registration with a wrong SMS code
		RegisterAcitvity register = Robolectric.buildActivity(RegisterAcitvity.class, new Intent(app, RegisterAcitvity.class))
				.setup().get();
		type(register, R.id.txtPhone, "13600000002");
		Screens.tap(register.findViewById(R.id.btnSend));
		String sent = codeSentTo("13600000002", "register");
		// Picks a six-digit code that cannot equal the one sent: if the server sent 000000 this
		// types 111111, otherwise 000000.
		type(register, R.id.txtVeriCode, sent.equals("000000") ? "111111" : "000000");
		type(register, R.id.txtPassword, "new12345");
		type(register, R.id.txtConfirm, "new12345");
		((CheckBox) register.findViewById(R.id.register_agree_protocol_button)).setChecked(true);
		Screens.tap(register.findViewById(R.id.btnRegister));
		expectToast("验证码错误");
		assertFalse(register.isFinishing());
		assertNull(AccountManager.getInstance().getUser());
		// the phone check before a new login password: six characters, and the right ones
		Session.logIn(app, "amy01", "amy12345");
		ShowInfoCheck check = Robolectric.buildActivity(ShowInfoCheck.class,
				ShowInfoCheck.createIntent(app, "mobile", "13700000101")).setup().get();
		Screens.tap(check.findViewById(R.id.shop_info_mobile_captcha_button));
		String code = codeSentTo("13700000101", "modifyPassword");
		// Dropping the first character leaves five, which the screen refuses itself; the toast is
		// asserted at once because no request is made.
		type(check, R.id.shop_info_mobile_captcha_edittext, code.substring(1));
		Screens.tap(check.findViewById(R.id.shop_info_mobile_button2));
		assertEquals("请输入正确的验证码", ShadowToast.getTextOfLatestToast());
		// Six characters of the wrong value pass the local check, so this refusal is the server's
		// and is waited for.
		type(check, R.id.shop_info_mobile_captcha_edittext, code.equals("000000") ? "111111" : "000000");
		Screens.tap(check.findViewById(R.id.shop_info_mobile_button2));
		expectToast("验证码错误！");
		assertFalse(check.isFinishing());
	}

	@Test
	public void payPasswordChecksRefuseAWrongOldPasswordAndAWrongIdNumber() {
		Session.logIn(app, "buyer01", "buyer123");
		ResetPasswordByOldActivity old = Robolectric.buildActivity(ResetPasswordByOldActivity.class,
				new Intent(app, ResetPasswordByOldActivity.class)).setup().get();
		// The right login password is set for this account, but the old pay password typed here
		// does not match.
		type(old, R.id.password_manage_oldpass, "wrong1");
		Screens.tap(old.findViewById(R.id.password_manage_commit));
		expectToast("支付密码错误");
		assertFalse(old.isFinishing());
		// forgotten pay password: the phone code passes, the ID number does not match
		Session.logIn(app, "ivy01", "ivy12345");
		ValidatePhoneActivity verify = Robolectric.buildActivity(ValidatePhoneActivity.class,
				ValidatePhoneActivity.createIntent(app, 2, "13700000111", SettingNewActivity.class)).setup().get();
		Screens.tap(verify.findViewById(R.id.password_manage_btn_sendsms));
		// The code just sent is used, so the ID number is the only value left to refuse.
		type(verify, R.id.password_manage_verification_code, codeSentTo("13700000111", "resetPayPassword"));
		type(verify, R.id.password_manage_idnum, "440106199001019999");
		Screens.tap(verify.findViewById(R.id.password_manage_commit));
		expectToast("身份证号码不正确");
		assertFalse(verify.isFinishing());
	}

	@Test
	public void withoutAValidTokenTheAppAsksToLogInAgain() {
		// a guest opens password management: the server wants a token (231502); an expired one (231501) is SessionTest's
		SettingNewActivity settings = Robolectric.buildActivity(SettingNewActivity.class,
				new Intent(app, SettingNewActivity.class)).setup().get();
		// prepare left a guest, so password management's request carries no token and the app must
		// send the user to login.
		Screens.tap(settings.findViewById(R.id.password_manage));
		follow(settings, PwdManageActivity.class);
		// A one-element array lets the lambda keep the intent it read; each getNextStartedActivity
		// call takes an intent off the queue, so polling skips any other started screens until
		// LoginActivity comes up.
		Intent[] login = new Intent[1];
		Screens.waitFor(() -> (login[0] = shadowOf(app).getNextStartedActivity()) != null
				&& LoginActivity.class.getName().equals(login[0].getComponent().getClassName()), 15000);
	}
}
