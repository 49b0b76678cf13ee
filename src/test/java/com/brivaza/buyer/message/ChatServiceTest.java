package com.brivaza.buyer.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.brivaza.buyer.AccountManager;
import com.brivaza.buyer.R;
import com.brivaza.buyer.service.AppService;
import com.brivaza.buyer.service.SocketService;
import com.brivaza.buyer.testing.Screens;
import com.brivaza.buyer.testing.Session;
import com.brivaza.buyer.testing.StubServer;
import com.brivaza.buyer.receiver.PushMessageReceiver;
import com.brivaza.buyer.ui.activity.login.LoginActivity;
import com.brivaza.buyer.ui.activity.message.MessageActivity;
import com.brivaza.buyer.ui.activity.message.TestChatOneToOneActivity;
import com.brivaza.sellerbuyer.common.NotificationHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.Collections;

/**
 * The chat service in the background (logged in at login, the server found through the version check's
 * server list, a notification for a message while no chat is open, disconnect at logout); push binding and push
 * notifications.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatServiceTest {

	private Application app;
	private SellerChat seller;
	private ServiceController<SocketService> chatService;

	@Before
	public void logIn() throws Exception {
		ChatScreens.forgetPreviousApplication();
		app = RuntimeEnvironment.getApplication();
		StubServer.pointAppAt(app);
		seller = SellerChat.logIn();
	}

	@After
	public void stop() {
		seller.close();
		if (chatService != null) {
			chatService.destroy();
		}
	}

	/** Runs the AppService commands the app asked for, as Android would. */
	private void runAppService() {
		for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null;) {
			if (intent.getComponent() != null && AppService.class.getName().equals(intent.getComponent().getClassName())) {
				Robolectric.buildIntentService(AppService.class, intent).create().handleIntent();
			}
		}
	}

	private Notification notification(int id) {
		return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(id);
	}

	private static String openedScreen(Notification notification) {
		return shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName();
	}

	@Test
	public void afterLoginTheServiceFindsTheChatServerNotifiesInTheBackgroundAndLeavesAtLogout() throws Exception {
		// the app starts its chat service; the default (online) environment's chat servers are the
		// code's own (unreachable here) and those the version check lists
		chatService = ChatScreens.createChatService(app);
		int logins = ChatScreens.chatLogins("2001");
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
				new Intent(app, LoginActivity.class).putExtra("flag_restart_main", true)).setup().get();
		((EditText) login.findViewById(R.id.login_input_username)).setText("buyer01");
		((EditText) login.findViewById(R.id.login_input_password)).setText("buyer123");
		Screens.tap(login.findViewById(R.id.login_logining));
		Screens.waitFor(login::isFinishing, 15000);
		// the login also binds the push service: the app registers the push id with the server
		Screens.waitFor(() -> {
			runAppService();
			return AccountManager.getInstance().getBindInfo() != null;
		}, 10000);
		assertEquals(1, StubServer.logLines("push id 2001 " + AccountManager.getInstance().getBindInfo().getUserId()).size());
		// the login hands the uid to the chat service, which tries the servers in turn
		Screens.waitFor(() -> ChatScreens.chatLogins("2001") > logins, 90000);
		assertFalse(StubServer.logLines("\"a\":\"version_detection\",\"type\":\"3\"").isEmpty());

		// another app is in front and no chat is open: a message shows a notification that opens its chat
		ActivityManager.RunningTaskInfo launcher = new ActivityManager.RunningTaskInfo();
		launcher.topActivity = new ComponentName("com.android.launcher", "Launcher");
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
				.setTasks(Collections.singletonList(launcher));
		seller.sendText("3", "2001", "店里上新了");
		Screens.waitFor(() -> notification(NotificationHelper.defaultId) != null, 10000);
		Notification chat = notification(NotificationHelper.defaultId);
		assertEquals("店里上新了", chat.tickerText.toString());
		Intent opens = shadowOf(chat.contentIntent).getSavedIntent();
		assertEquals(TestChatOneToOneActivity.class.getName(), opens.getComponent().getClassName());
		assertEquals("3", opens.getStringExtra("chat_fid"));
		TestChatOneToOneActivity screen = Robolectric.buildActivity(TestChatOneToOneActivity.class, opens).setup().get();
		assertTrue(ChatScreens.shows(screen, "店里上新了"));
		assertNull(notification(NotificationHelper.defaultId));

		// logging out closes the chat connection
		int logouts = StubServer.logLines("chat logout 2001").size();
		AccountManager.getInstance().logout();
		Screens.waitFor(() -> StubServer.logLines("chat logout 2001").size() > logouts, 10000);
	}

	@Test
	public void pushNotificationsOfTheUserOpenTheMessageCentre() {
		Session.logIn(app, "buyer01", "buyer123");
		// pass-through messages as the push service delivers them
		PushMessageReceiver receiver = new PushMessageReceiver();
		receiver.onMessage(app, "{\"message\":\"订单已发货\",\"type\":1,\"uId\":\"2001\"}", null);
		Notification deal = notification(NotificationHelper.DEAL_NOTIFICATION_ID);
		assertNotNull(deal);
		assertEquals(MessageActivity.class.getName(), openedScreen(deal));
		receiver.onMessage(app, "{\"message\":\"关注的商品降价了\",\"type\":3,\"uId\":\"2001\"}", null);
		receiver.onMessage(app, "{\"message\":\"别人的消息\",\"type\":4,\"uId\":\"2002\"}", null);
		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		assertEquals(2, shadowOf(manager).size());
		for (Notification shown : shadowOf(manager).getAllNotifications()) {
			assertEquals(MessageActivity.class.getName(), openedScreen(shown));
		}
	}
}
