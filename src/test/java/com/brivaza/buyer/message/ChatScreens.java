package com.brivaza.buyer.message;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.brivaza.buyer.R;
import com.brivaza.buyer.service.SocketService;
import com.brivaza.buyer.testing.Screens;
import com.brivaza.buyer.testing.StubServer;
import com.brivaza.sellerbuyer.common.NotificationHelper;
import com.brivaza.sellerbuyer.util.FileCache;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Helpers for the chat tests: the chat service, clicks, what a chat screen shows. */
final class ChatScreens {

	private ChatScreens() {
	}

	/**
	 * Forgets what a previous test's application left in the app's process-wide holders (one Robolectric
	 * sandbox runs many applications): the database, the notification manager and the file cache folder.
	 * Chat services that earlier tests built and never destroyed keep their clients (send threads) running,
	 * logged in as whoever was signed in: they are shut down, so that the chat user is offline here.
	 */
	static void forgetPreviousApplication() throws Exception {
		OpenHelperManager.releaseHelper();
		for (Field field : new Field[] { NotificationHelper.class.getDeclaredField("instance"),
				FileCache.class.getDeclaredField("CACHE_DIR") }) {
			field.setAccessible(true);
			field.set(null, null);
		}
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if ("SendMessageThread".equals(thread.getName())) {
				Field client = thread.getClass().getDeclaredField("client");
				client.setAccessible(true);
				Object leftOver = client.get(thread);
				leftOver.getClass().getMethod("shutdown").invoke(leftOver);
			}
		}
	}

	/** The chat service as Android creates it (started by the app, bound by the chat screens). */
	static ServiceController<SocketService> createChatService(Application app) {
		ServiceController<SocketService> service = Robolectric.buildService(SocketService.class).create();
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, SocketService.class),
				service.get().onBind(new Intent(app, SocketService.class)));
		return service;
	}

	/** The number of times the server let the user into the chat (each login asks for offline messages). */
	static int chatLogins(String uid) {
		return StubServer.logLines("chat offline messages " + uid + " ").size();
	}

	/** Creates the chat service and waits until it has logged the user into the chat server. */
	static ServiceController<SocketService> startChatService(Application app, String uid, long timeoutMillis) {
		int logins = chatLogins(uid);
		ServiceController<SocketService> service = createChatService(app);
		Screens.waitFor(() -> chatLogins(uid) > logins, timeoutMillis);
		return service;
	}

	static void click(Activity screen, int id) {
		Screens.tap(screen.findViewById(id));
		ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
	}

	static boolean shows(Activity screen, String text) {
		return Screens.visibleTexts(screen.getWindow().getDecorView()).contains(text);
	}

	static ListView chatList(Activity chat) {
		return ((PullToRefreshListView) chat.findViewById(R.id.pull_refresh_list)).getRefreshableView();
	}

	/** The chat's message count (its list's rows, the header row left out). */
	static int messageCount(Activity chat) {
		ListView list = chatList(chat);
		return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount();
	}

	/** The views with this id in the chat's visible rows, oldest first. */
	static List<View> rows(Activity chat, int id) {
		ListView list = chatList(chat);
		List<View> found = new ArrayList<>();
		for (int i = 0; i < list.getChildCount(); i++) {
			View view = list.getChildAt(i).findViewById(id);
			if (view != null) {
				found.add(view);
			}
		}
		return found;
	}
}
