/*
 * Tests the settings screen. The push switch is checked against the server, including a tap made
 * while the app points at no server. The update check runs AppService's queued commands and then
 * UpgradeService for the download, and checks the downloaded file and the install intent. The rest
 * checks the simpler entries: clear cache, the hotline dial, about, rating with no market
 * installed, and the feedback forum's URL. The update test changes the static
 * AppConfig.versionCode and puts it back in a finally block, so later tests see the installed
 * value.
 */
package com.brivaza.buyer.account;

import static com.brivaza.buyer.account.AccountScreens.follow;
import static com.brivaza.buyer.account.AccountScreens.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;

import com.brivaza.buyer.AppConfig;
import com.brivaza.buyer.R;
import com.brivaza.buyer.service.AppService;
import com.brivaza.buyer.service.UpgradeService;
import com.brivaza.buyer.testing.Screens;
import com.brivaza.buyer.testing.Session;
import com.brivaza.buyer.testing.StubServer;
import com.brivaza.buyer.ui.activity.myinfo.AboutUsActivity;
import com.brivaza.buyer.ui.activity.myinfo.ForumActivity;
import com.brivaza.buyer.ui.activity.myinfo.SettingNewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Settings (push on/off, update check and download, clear cache, hotline, about, rate, feedback). */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	private Application app;

	@Before
	public void prepare() {
		app = RuntimeEnvironment.getApplication();
		AccountScreens.prepare(app);
	}

	private SettingNewActivity openSettings() {
		return Robolectric.buildActivity(SettingNewActivity.class, new Intent(app, SettingNewActivity.class)).setup().get();
	}

	@Test
	public void pushSwitchTurnsNotificationsOffOnTheServer() {
		Session.logIn(app, "amy01", "amy12345");
		SettingNewActivity settings = openSettings();
		View pushSwitch = settings.findViewById(R.id.setting_brower_checkbox);
		// The switch is enabled only after the push state has loaded. Selected means push is on.
		Screens.waitFor(pushSwitch::isEnabled, 15000);
		assertTrue(pushSwitch.isSelected());
		Screens.tap(pushSwitch);
		Screens.waitFor(() -> "推送状态：关闭".equals(ShadowToast.getTextOfLatestToast()), 15000);
		assertFalse(pushSwitch.isSelected());
		// the server keeps it: the next settings screen shows push off
		View next = openSettings().findViewById(R.id.setting_brower_checkbox);
		Screens.waitFor(next::isEnabled, 15000);
		assertFalse(next.isSelected());
		// a tap that fails to reach the server leaves the switch as the server has it, with no state toast
		StubServer.pointAppAtNoServer(app);
		Screens.tap(next);
		Screens.waitFor(() -> !next.isSelected() || "推送状态：开启".equals(ShadowToast.getTextOfLatestToast()), 15000);
		assertFalse(next.isSelected());
		assertFalse("推送状态：开启".equals(ShadowToast.getTextOfLatestToast()));
	}

	/** Runs the AppService commands that were asked for, as Android would. */
	private void runAppService() {
		// Takes each queued service start until none are left. Only AppService intents are run,
		// and the others are dropped.
		for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null;) {
			if (AppService.class.getName().equals(intent.getComponent().getClassName())) {
				// handleIntent runs the service's work at once on the test thread, which is how an
				// IntentService would handle the command.
				Robolectric.buildIntentService(AppService.class, intent).create().handleIntent();
			}
		}
	}

	@Test
	public void checksForAnOptionalUpdateAndDownloadsIt() throws Exception {
		// version 2 of the app is installed: still supported, version 3 is offered
		int installed = AppConfig.versionCode;
		// The version is set both in AppConfig and in the package info, so the check sees 2
		// whichever one it reads.
		AppConfig.versionCode = 2;
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 2;
		try {
			SettingNewActivity settings = openSettings();
			Screens.tap(settings.findViewById(R.id.checknewversition));
			// Runs the click's posted work, so the service start is queued before runAppService
			// looks for it.
			ShadowLooper.idleMainLooper();
			runAppService();
			// the loading dialog gives way to the question
			Screens.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
					&& "是否下载更新?".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())), 15000);
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			Screens.tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
			ShadowLooper.idleMainLooper();
			Intent download = shadowOf(settings).getNextStartedService();
			assertEquals(UpgradeService.class.getName(), download.getComponent().getClassName());
			// External storage is marked mounted so the download has somewhere to write the APK.
			ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
			// startCommand is given flags 0 and start id 1, as for a first start of the service.
			Robolectric.buildService(UpgradeService.class, download).create().startCommand(0, 1);
			File apk = new File(Environment.getExternalStorageDirectory(), "brivaza-buyer-3.apk");
			Intent[] install = new Intent[1];
			// The install screen is started some time after the download ends, so the queue is
			// polled.
			Screens.waitFor(() -> (install[0] = shadowOf(app).getNextStartedActivity()) != null, 15000);
			assertEquals(Intent.ACTION_VIEW, install[0].getAction());
			assertEquals(apk.getPath(), install[0].getData().getPath());
			// The file's contents come from the server's version 3 download.
			assertTrue(new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8).contains("version 3"));
		} finally {
			AppConfig.versionCode = installed;
		}
	}

	@Test
	public void clearsTheCacheAndOpensHotlineAboutRatingAndFeedback() {
		Session.logIn(app, "amy01", "amy12345");
		SettingNewActivity settings = openSettings();
		Screens.tap(settings.findViewById(R.id.clearcache));
		Screens.waitFor(() -> "缓存已清除".equals(ShadowToast.getTextOfLatestToast()), 15000);
		Screens.tap(settings.findViewById(R.id.setting_phonenumber_layout));
		Intent call = shadowOf(settings).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, call.getAction());
		// ACTION_DIAL opens the dialer with the number filled in, rather than placing the call.
		assertEquals("tel:4000000000", call.getDataString());
		Screens.tap(settings.findViewById(R.id.setting_about));
		// nextStarted gives the class name of the screen the tap started.
		assertEquals(AboutUsActivity.class.getName(), nextStarted(settings));
		// no app market on this device
		Screens.tap(settings.findViewById(R.id.setting_score));
		assertEquals("请先安装应用市场", ShadowToast.getTextOfLatestToast());
		Screens.tap(settings.findViewById(R.id.opinion_feedback));
		ForumActivity forum = follow(settings, ForumActivity.class);
		// Finds the WebView in the forum screen's view tree and reads the last URL it was told to
		// load.
		String url = shadowOf(AccountScreens.viewOfType(forum.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl();
		// uid 2101 is the logged-in account, carried in the forum login URL. The URL is the
		// failure message.
		assertTrue(url, url.contains("/forum/member.php?mod=logging&action=app_login&uid=2101"));
	}
}
