/*
 * Tests AppSystemApi's version check against the shared server, against no server, and against a
 * loopback HttpServer that gives one fixed status and body to every request. checkVersion sends
 * the request and waits up to 15000 ms for the callback's answer. answerWith starts a server on a
 * free port and stores its address in the app's http_config preferences, so the next request goes
 * there. The tests then assert how the answer sorts an error, and whether a toast, a relogin
 * broadcast or a finished screen followed. tearDown stops the last server started.
 */
package com.brivaza.buyer.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.brivaza.buyer.model.myinfo.VersionUpdate;
import com.brivaza.buyer.testing.Screens;
import com.brivaza.buyer.testing.StubServer;
import com.brivaza.sellerbuyer.net.ApiResponse;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

/** The network layer through AppSystemApi: the version check's answer, and the error paths the code handles. */
@RunWith(RobolectricTestRunner.class)
public class NetworkLayerTest {

	private Application app;
	/**
	 * Null unless a test called answerWith. It holds only the last server started, so tests stop
	 * one before starting the next.
	 */
	private HttpServer answering;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		StubServer.pointAppAt(app);
	}

	@After
	public void tearDown() {
		if (answering != null) {
			// Stops at once, with no delay for exchanges still open.
			answering.stop(0);
		}
	}

	private ApiResponse<VersionUpdate> checkVersion(AppSystemApi api) {
		// The AtomicReference carries the answer from the callback to the waiting test thread.
		AtomicReference<ApiResponse<VersionUpdate>> answer = new AtomicReference<>();
		api.getVersionUpdate(answer::set);
		Screens.waitFor(() -> answer.get() != null, 15000);
		return answer.get();
	}

	/** Points the app at a loopback server that answers every request with the given status and body. */
	private void answerWith(int status, String body) throws Exception {
		// Port 0 lets the system pick a free port, and a backlog of 0 means the default.
		answering = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		answering.createContext("/", exchange -> {
			// The length sent is the byte count, so multi-byte UTF-8 characters in the body are
			// counted correctly.
			byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(status, bytes.length);
			exchange.getResponseBody().write(bytes);
			exchange.close();
		});
		answering.start();
		// commit writes synchronously, so the very next request reads the new server address.
		app.getSharedPreferences("http_config", 0).edit()
				.putString("server", "http://127.0.0.1:" + answering.getAddress().getPort()).commit();
	}

	@Test
	public void versionCheckAnswersTheServersNewestVersionAndItsFile() {
		ApiResponse<VersionUpdate> answer = checkVersion(new AppSystemApi(app));
		assertFalse(answer.hasError());
		assertEquals("3", answer.getData().getVersion());
		assertTrue(answer.getData().getUpdatePath().endsWith("/download/brivaza-buyer-3.apk"));
		// this app (version 1) is older than the oldest supported one
		assertTrue(answer.getData().isForced());
	}

	@Test
	public void failuresAreToldApart() throws Exception {
		// With no server, the answer is an error but not a business error.
		StubServer.pointAppAtNoServer(app);
		ApiResponse<VersionUpdate> unreachable = checkVersion(new AppSystemApi(app));
		assertTrue(unreachable.hasError());
		assertFalse(unreachable.isBusinessError());

		// A 500 status counts as a failed request and shows the retry toast.
		answerWith(500, "oops");
		ApiResponse<VersionUpdate> serverError = checkVersion(new AppSystemApi(app));
		assertTrue(serverError.hasError());
		assertTrue(serverError.isRequestFailed());
		assertEquals("请求失败,请重试", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void businessErrorsShowTheServersMessageOrForceALogin() throws Exception {
		answerWith(200, "{\"code\":100001,\"msg\":\"库存不足\",\"data\":null}");
		ApiResponse<VersionUpdate> business = checkVersion(new AppSystemApi(app));
		assertTrue(business.isBusinessError());
		assertEquals("库存不足", business.getMessage());
		// Stops this server before answerWith starts the next one and takes over the field.
		tearDown();

		answerWith(200, "{\"code\":231501,\"msg\":\"token expired\",\"data\":null}");
		checkVersion(new AppSystemApi(app));
		Screens.waitFor(() -> true, 0);
		Intent relogin = null;
		// Scans every broadcast sent so far and keeps the last relogin one.
		for (Intent sent : shadowOf(app).getBroadcastIntents()) {
			if ("com.brivaza.buyer.receiver.action.relogin".equals(sent.getAction())) {
				relogin = sent;
			}
		}
		assertTrue("a rejected token asks for a new login", relogin != null);
		tearDown();

		// 200009 closes the screen that asked, unless it is the main screen
		answerWith(200, "{\"code\":200009,\"msg\":\"已下架\",\"data\":null}");
		// A plain Activity, so it is not the main screen and the answer is expected to close it.
		Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
		checkVersion(new AppSystemApi(screen));
		assertTrue(screen.isFinishing());
		assertEquals("已下架", ShadowToast.getTextOfLatestToast());
	}
}
