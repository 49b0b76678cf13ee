package com.brivaza.buyer.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.brivaza.buyer.AccountManager;
import com.brivaza.buyer.service.SocketService;
import com.brivaza.buyer.testing.Screens;
import com.brivaza.buyer.testing.StubServer;

import org.robolectric.Robolectric;

import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.List;

/** What the account tests share: the chat service binding, typing, the stand-in SMS outbox, started screens. */
final class AccountScreens {

	/** When the running test began (prepare): codes the server sent before are an earlier test's. */
	private static Instant testStart = Instant.EPOCH;

	private AccountScreens() {
	}

	/**
	 * Points the app at the server, starts as a guest (the account manager is a process-wide singleton that
	 * outlives each test's Application) and hands out the chat service the login screens bind to.
	 */
	static void prepare(Application app) {
		testStart = Instant.now().truncatedTo(ChronoUnit.MILLIS);
		StubServer.pointAppAt(app);
		AccountManager.getInstance().logout();
		SocketService service = Robolectric.buildService(SocketService.class).create().get();
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, SocketService.class),
				service.onBind(null));
	}

	static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	/**
	 * The last code the server sent to a mobile number or e-mail address for a purpose since this test began (its
	 * log: "time sms to type code"); an earlier test's code to the same address is no longer valid.
	 */
	static String codeSentTo(String to, String type) {
		String sent = " sms " + to + " " + type + " ";
		Screens.waitFor(() -> !sentSinceStart(sent).isEmpty(), 5000);
		List<String> lines = sentSinceStart(sent);
		String line = lines.get(lines.size() - 1);
		return line.substring(line.lastIndexOf(' ') + 1);
	}

	private static List<String> sentSinceStart(String sent) {
		List<String> lines = StubServer.logLines(sent);
		lines.removeIf(line -> Instant.parse(line.substring(0, line.indexOf(' '))).isBefore(testStart));
		return lines;
	}

	/** The visible view showing exactly this text in the activity's window (top bar menus included). */
	static View viewWithText(Activity activity, String text) {
		View found = find(activity.getWindow().getDecorView(), text);
		if (found == null) {
			throw new AssertionError("no view shows " + text);
		}
		return found;
	}

	private static View find(View view, String text) {
		if (view.getVisibility() != View.VISIBLE) {
			return null;
		}
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** The list in a dialog's window (the app's list dialogs). */
	static ListView listIn(Dialog dialog) {
		return viewOfType(dialog.getWindow().getDecorView(), ListView.class);
	}

	/** The first view of a type under a view, depth first. */
	static <T extends View> T viewOfType(View view, Class<T> type) {
		if (type.isInstance(view)) {
			return type.cast(view);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				T found = viewOfType(((ViewGroup) view).getChildAt(i), type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** The screen the given one started last, built from the intent it sent. */
	static <T extends Activity> T follow(Activity from, Class<T> screen) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null || !screen.getName().equals(intent.getComponent().getClassName())) {
			throw new AssertionError("expected " + screen.getSimpleName() + " to start, not " + intent);
		}
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** The class name of the next activity the given one started (null if none). */
	static String nextStarted(Activity activity) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		return intent == null ? null : intent.getComponent().getClassName();
	}
}
