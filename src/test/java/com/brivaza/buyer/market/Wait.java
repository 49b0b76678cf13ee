package com.brivaza.buyer.market;

import android.view.View;

import com.brivaza.buyer.testing.Screens;
import com.brivaza.buyer.testing.StubServer;

import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** Waits for a screen of this area; on a timeout, prints what the screens show and the server's last requests. */
final class Wait {

	private Wait() {
	}

	/** Then lets the screen settle as a user looks at it (its short delayed tasks run). */
	static void until(BooleanSupplier condition, View... screens) {
		try {
			Screens.waitFor(condition, 15000);
			ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
		} catch (AssertionError e) {
			for (View screen : screens) {
				System.out.println("screen: " + Screens.visibleTexts(screen));
			}
			List<String> requests = StubServer.logLines(" -> ");
			for (String line : requests.subList(Math.max(0, requests.size() - 12), requests.size())) {
				System.out.println("server: " + line);
			}
			throw e;
		}
	}
}
