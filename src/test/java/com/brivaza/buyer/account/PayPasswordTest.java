/*
 * Robolectric tests that walk the pay password screens as a user would, with a different account
 * in each test so each one starts from its own pay password state. Each test logs in, reaches the
 * pay password entry through openPayPassword, and then types into fields and taps buttons. After
 * each commit it waits up to 15000 ms for the screen to finish, then follows to the screen it
 * started. SMS codes are read back through codeSentTo, given the phone number and the purpose
 * label the send button used. The only shared state is the app field, which prepare refreshes
 * before every test.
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

import com.brivaza.buyer.R;
import com.brivaza.buyer.testing.Screens;
import com.brivaza.buyer.testing.Session;
import com.brivaza.buyer.ui.activity.myinfo.SettingNewActivity;
import com.brivaza.buyer.ui.activity.myinfo.pwdmanage.NewPayPasswordActivity;
import com.brivaza.buyer.ui.activity.myinfo.pwdmanage.PayPwdManageActivity;
import com.brivaza.buyer.ui.activity.myinfo.pwdmanage.PwdManageActivity;
import com.brivaza.buyer.ui.activity.myinfo.pwdmanage.ResetPasswordByOldActivity;
import com.brivaza.buyer.ui.activity.myinfo.pwdmanage.SetPasswordProtectActivity;
import com.brivaza.buyer.ui.activity.myinfo.pwdmanage.ValidatePhoneActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Pay password: set it the first time (bind a phone, ID number), change it, reset a forgotten one. */
@RunWith(RobolectricTestRunner.class)
public class PayPasswordTest {

	/**
	 * Reassigned by prepare before each test, so no test sees another test's application.
	 */
	private Application app;

	@Before
	public void prepare() {
		app = RuntimeEnvironment.getApplication();
		// Runs the shared account-screen setup on the fresh application before any screen is
		// built.
		AccountScreens.prepare(app);
	}

	/** Settings, password management, pay password: the screen that the pay password state leads to. */
	private <T extends Activity> T openPayPassword(Class<T> next) {
		SettingNewActivity settings = Robolectric.buildActivity(SettingNewActivity.class,
				new Intent(app, SettingNewActivity.class)).setup().get();
		Screens.tap(settings.findViewById(R.id.password_manage));
		PwdManageActivity manage = follow(settings, PwdManageActivity.class);
		Screens.tap(manage.findViewById(R.id.password_manage_pay));
		// The next screen is started only some time after the tap, so this polls until one is
		// queued. peekNextStartedActivity leaves the intent in the queue, so follow can still take
		// it.
		Screens.waitFor(() -> shadowOf(manage).peekNextStartedActivity() != null, 15000);
		return follow(manage, next);
	}

	/** Types the new pay password twice and submits; returns the screen that follows. */
	private static Activity setNewPayPassword(NewPayPasswordActivity screen, String password) {
		type(screen, R.id.password_manage_newpass, password);
		type(screen, R.id.password_manage_confirm, password);
		Screens.tap(screen.findViewById(R.id.password_manage_commit));
		// A finished screen means the server accepted the password. The value returned is the
		// screen passed in, and callers follow from it themselves.
		Screens.waitFor(screen::isFinishing, 15000);
		return screen;
	}

	@Test
	public void setsThePayPasswordTheFirstTime() {
		Session.logIn(app, "gus01", "gus12345");
		// For this account, the pay password entry opens the phone-binding screen instead of the
		// management screen.
		ValidatePhoneActivity bind = openPayPassword(ValidatePhoneActivity.class);
		type(bind, R.id.password_manage_phone, "13700000109");
		Screens.tap(bind.findViewById(R.id.password_manage_btn_sendsms));
		// The code is looked up by the same number typed above and by the binding purpose, so it
		// matches the request the send button made.
		type(bind, R.id.password_manage_verification_code, codeSentTo("13700000109", "boundMobile"));
		Screens.tap(bind.findViewById(R.id.password_manage_commit));
		Screens.waitFor(bind::isFinishing, 15000);
		NewPayPasswordActivity password = follow(bind, NewPayPasswordActivity.class);
		setNewPayPassword(password, "pay2109");
		SetPasswordProtectActivity protect = follow(password, SetPasswordProtectActivity.class);
		type(protect, R.id.password_manage_idnum, "440106199001011234");
		Screens.tap(protect.findViewById(R.id.password_manage_commit));
		Screens.waitFor(protect::isFinishing, 15000);
		// Setting the ID number is the last step of the first-time flow. It ends with this toast
		// and a return to the settings screen.
		assertEquals("密保设置成功", ShadowToast.getTextOfLatestToast());
		assertEquals(SettingNewActivity.class.getName(), shadowOf(protect).getNextStartedActivity().getComponent().getClassName());
		// now the pay password entry leads to its management, with the forgot option (a phone is bound)
		PayPwdManageActivity manage = openPayPassword(PayPwdManageActivity.class);
		assertTrue(manage.getIntent().getBooleanExtra("hasPhone", false));
	}

	@Test
	public void changesThePayPasswordWithTheOldOne() {
		Session.logIn(app, "hal01", "hal12345");
		// This account already has a pay password, so the entry leads straight to its management
		// screen.
		PayPwdManageActivity manage = openPayPassword(PayPwdManageActivity.class);
		Screens.tap(manage.findViewById(R.id.password_manage_pay_old));
		ResetPasswordByOldActivity old = follow(manage, ResetPasswordByOldActivity.class);
		// This is the account's current pay password. Only after it is accepted does the screen
		// finish and start the new password screen.
		type(old, R.id.password_manage_oldpass, "135790");
		Screens.tap(old.findViewById(R.id.password_manage_commit));
		Screens.waitFor(old::isFinishing, 15000);
		NewPayPasswordActivity password = follow(old, NewPayPasswordActivity.class);
		setNewPayPassword(password, "975310");
		// showedToast checks every toast shown so far, not only the latest, so the check still
		// holds if a later step shows another toast.
		assertTrue(ShadowToast.showedToast("支付密码设置成功"));
		// no ID number yet: the app offers to set one, which may be skipped
		SetPasswordProtectActivity protect = follow(password, SetPasswordProtectActivity.class);
		Screens.tap(protect.findViewById(R.id.password_manage_skip));
		// Skipping finishes the screen at once, so no wait is needed before this check.
		assertTrue(protect.isFinishing());
	}

	@Test
	public void resetsAForgottenPayPasswordWithPhoneCodeAndIdNumber() {
		Session.logIn(app, "ivy01", "ivy12345");
		PayPwdManageActivity manage = openPayPassword(PayPwdManageActivity.class);
		Screens.tap(manage.findViewById(R.id.password_manage_pay_forget));
		// The forgot option also starts its screen some time after the tap, so the queue is polled
		// as it is for the pay password entry.
		Screens.waitFor(() -> shadowOf(manage).peekNextStartedActivity() != null, 15000);
		ValidatePhoneActivity verify = follow(manage, ValidatePhoneActivity.class);
		// No phone is typed here: the code goes to the number already bound to the account, which
		// is the number codeSentTo is asked about.
		Screens.tap(verify.findViewById(R.id.password_manage_btn_sendsms));
		type(verify, R.id.password_manage_verification_code, codeSentTo("13700000111", "resetPayPassword"));
		// An ID number whose final character is X, so this flow also covers a letter in the last
		// place.
		type(verify, R.id.password_manage_idnum, "44010619900101123X");
		Screens.tap(verify.findViewById(R.id.password_manage_commit));
		Screens.waitFor(verify::isFinishing, 15000);
		NewPayPasswordActivity password = follow(verify, NewPayPasswordActivity.class);
		setNewPayPassword(password, "864200");
		// the ID number is already set: the flow ends here
		assertEquals(null, shadowOf(password).getNextStartedActivity());
	}
}
