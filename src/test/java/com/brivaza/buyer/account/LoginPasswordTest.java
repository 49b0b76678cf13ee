/*
 * Walks the login-password flows end to end: from settings through password management to the
 * screen the account's state leads to, then a new password, then a fresh Session.logIn with it to
 * prove the server stored it. openLoginPassword and setNewPassword carry the shared start and end;
 * the tests differ in the middle step (the old password, a phone or e-mail code, binding a phone,
 * or the nickname route). Codes are read back from the server log with codeSentTo, so the send
 * button must be tapped before reading them.
 */
package com.brivaza.buyer.account;

import static com.brivaza.buyer.account.AccountScreens.codeSentTo;
import static com.brivaza.buyer.account.AccountScreens.follow;
import static com.brivaza.buyer.account.AccountScreens.type;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.brivaza.buyer.AccountManager;
import com.brivaza.buyer.R;
import com.brivaza.buyer.model.login.Store;
import com.brivaza.buyer.model.login.User;
import com.brivaza.buyer.testing.Screens;
import com.brivaza.buyer.testing.Session;
import com.brivaza.buyer.ui.activity.login.LoginActivity;
import com.brivaza.buyer.ui.activity.myinfo.SettingNewActivity;
import com.brivaza.buyer.ui.activity.myinfo.pwdmanage.AnotherFindPwd;
import com.brivaza.buyer.ui.activity.myinfo.pwdmanage.CompleteInfo;
import com.brivaza.buyer.ui.activity.myinfo.pwdmanage.OldPassWordActivity;
import com.brivaza.buyer.ui.activity.myinfo.pwdmanage.PwdManageActivity;
import com.brivaza.buyer.ui.activity.myinfo.pwdmanage.ResetPwdActivity;
import com.brivaza.buyer.ui.activity.myinfo.pwdmanage.SafeCheckActivity;
import com.brivaza.buyer.ui.activity.myinfo.pwdmanage.ShopInfoMobileActivity;
import com.brivaza.buyer.ui.activity.myinfo.pwdmanage.ShowInfoCheck;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * Login password: change it with the old one; reset it with a phone or e-mail code; bind a phone
 * first (an account made by a QQ sign-in, without password); via the nickname when the phone is taken.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginPasswordTest {

	private Application app;

	@Before
	public void prepare() {
		app = RuntimeEnvironment.getApplication();
		AccountScreens.prepare(app);
	}

	/** Settings, password management, login password: the screen that the user's state leads to. */
	private <T extends Activity> T openLoginPassword(Class<T> next) {
		SettingNewActivity settings = Robolectric.buildActivity(SettingNewActivity.class,
				new Intent(app, SettingNewActivity.class)).setup().get();
		Screens.tap(settings.findViewById(R.id.password_manage));
		PwdManageActivity manage = follow(settings, PwdManageActivity.class);
		// Reads PwdManageActivity's private bindingStatus by reflection and taps the
		// login-password entry only once that field is filled, so the tap is not made before the
		// screen has its binding status.
		Screens.waitFor(() -> ReflectionHelpers.getField(manage, "bindingStatus") != null, 15000);
		Screens.tap(manage.findViewById(R.id.password_manage_login));
		// The screen finishes as it moves on; waiting for that means the next start intent is
		// queued before follow reads it.
		Screens.waitFor(manage::isFinishing, 15000);
		// follow throws unless this exact class was started, so the argument doubles as the
		// assertion about which route the account's state takes.
		return follow(manage, next);
	}

	/** Types the new password twice and submits; the app then asks to log in again. */
	private static void setNewPassword(ResetPwdActivity reset, String password) {
		type(reset, R.id.input_resetpwd1, password);
		type(reset, R.id.input_resetpwd2, password);
		Screens.tap(reset.findViewById(R.id.pwd_submit));
		Screens.waitFor(reset::isFinishing, 15000);
		// Succeeds only if the reset screen then starts LoginActivity, i.e. the app asks to log in
		// again with the new password.
		follow(reset, LoginActivity.class);
	}

	/** A user an earlier QQ sign-in left signed in (the sign-in stand-in signs no one in). */
	private static void signedInWithQq(String uid, String token) {
		// Builds the user directly and saves it with a token but no password, the state that makes
		// password management offer binding a phone first.
		User user = new User();
		user.setUid(uid);
		user.setUserName("qq_" + uid);
		user.setTokenKey(token);
		user.setTokenExpired("604800");
		user.setStore(new Store());
		AccountManager.getInstance().saveUser(user);
	}

	@Test
	public void changesTheLoginPasswordWithTheOldOne() {
		Session.logIn(app, "dan01", "dan12345");
		SafeCheckActivity check = openLoginPassword(SafeCheckActivity.class);
		View oldPassword = check.findViewById(R.id.pwd_answer);
		Screens.waitFor(() -> oldPassword.getVisibility() == View.VISIBLE, 15000);
		Screens.tap(oldPassword);
		OldPassWordActivity old = follow(check, OldPassWordActivity.class);
		type(old, R.id.old_pwd, "dan12345");
		// The old password is checked by the server; the screen finishes only when it is accepted.
		Screens.tap(old.findViewById(R.id.submit_pwd));
		Screens.waitFor(old::isFinishing, 15000);
		setNewPassword(follow(old, ResetPwdActivity.class), "dan54321");
		Session.logIn(app, "dan01", "dan54321");
		// The new password logs in, and the uid shows it is the same account.
		assertEquals("2104", AccountManager.getInstance().getUser().getUid());
	}

	/** From the safety check, a code to the bound phone or e-mail, then the new password. */
	private void resetWithCode(int checkView, String to, String type, String password) {
		SafeCheckActivity check = openLoginPassword(SafeCheckActivity.class);
		View way = check.findViewById(checkView);
		// The chosen way is waited for until it is visible, since it is only tapped once shown.
		Screens.waitFor(() -> way.getVisibility() == View.VISIBLE, 15000);
		Screens.tap(way);
		ShowInfoCheck code = follow(check, ShowInfoCheck.class);
		Screens.tap(code.findViewById(R.id.shop_info_mobile_captcha_button));
		// The purpose string must match the one the server logs for this way of checking, or
		// codeSentTo times out.
		type(code, R.id.shop_info_mobile_captcha_edittext, codeSentTo(to, type));
		Screens.tap(code.findViewById(R.id.shop_info_mobile_button2));
		Screens.waitFor(code::isFinishing, 15000);
		setNewPassword(follow(code, ResetPwdActivity.class), password);
	}

	@Test
	public void resetsTheLoginPasswordWithAPhoneOrEmailCode() {
		Session.logIn(app, "eve01", "eve12345");
		// Two resets in a row: the second one starts from the password the first one set, so each
		// logIn uses the latest password.
		resetWithCode(R.id.mobile_check, "13700000105", "modifyPassword", "eve54321");
		Session.logIn(app, "eve01", "eve54321");
		resetWithCode(R.id.email_check, "eve01@example.com", "emailModifyPassword", "eve67890");
		Session.logIn(app, "eve01", "eve67890");
		assertEquals("2105", AccountManager.getInstance().getUser().getUid());
	}

	@Test
	public void bindsAPhoneFirstThenSetsTheLoginPassword() {
		signedInWithQq("2107", "qq-session-2107");
		ShopInfoMobileActivity bind = openLoginPassword(ShopInfoMobileActivity.class);
		type(bind, R.id.mobile_num, "13700000107");
		Screens.tap(bind.findViewById(R.id.shop_info_mobile_button1));
		// boundMobile is the purpose the server logs for a phone-binding code.
		type(bind, R.id.shop_info_mobile_number_edittext, codeSentTo("13700000107", "boundMobile"));
		Screens.tap(bind.findViewById(R.id.next));
		Screens.waitFor(bind::isFinishing, 15000);
		setNewPassword(follow(bind, ResetPwdActivity.class), "qq210789");
		// the account now logs in with its phone number and password
		Session.logIn(app, "13700000107", "qq210789");
		assertEquals("2107", AccountManager.getInstance().getUser().getUid());
	}

	@Test
	public void setsTheLoginPasswordViaTheNicknameWhenThePhoneIsTaken() {
		signedInWithQq("2108", "qq-session-2108");
		ShopInfoMobileActivity bind = openLoginPassword(ShopInfoMobileActivity.class);
		// This number already belongs to another account, so no code is sent; the screen shows the
		// toast and finishes, moving on to AnotherFindPwd.
		type(bind, R.id.mobile_num, "13700000104"); // another account's phone
		Screens.tap(bind.findViewById(R.id.shop_info_mobile_button1));
		Screens.waitFor(bind::isFinishing, 15000);
		assertEquals("该手机号码已经被其它帐号绑定过，请更换手机号码", ShadowToast.getTextOfLatestToast());
		AnotherFindPwd another = follow(bind, AnotherFindPwd.class);
		// AnotherFindPwd's private personInfo must be loaded before its button is tapped.
		Screens.waitFor(() -> ReflectionHelpers.getField(another, "personInfo") != null, 15000);
		Screens.tap(another.findViewById(R.id.for_another));
		CompleteInfo complete = follow(another, CompleteInfo.class);
		type(complete, R.id.input_nick, "新昵称2108");
		Screens.tap(complete.findViewById(R.id.pwd_submit));
		Screens.waitFor(complete::isFinishing, 15000);
		ResetPwdActivity reset = follow(complete, ResetPwdActivity.class);
		// The nickname typed on CompleteInfo is carried over to the reset screen.
		assertEquals("新昵称2108", ((android.widget.TextView) reset.findViewById(R.id.input_nick)).getText().toString());
		setNewPassword(reset, "nick2108");
		// The new nickname and password log in to the same uid.
		Session.logIn(app, "新昵称2108", "nick2108");
		assertEquals("2108", AccountManager.getInstance().getUser().getUid());
	}
}
