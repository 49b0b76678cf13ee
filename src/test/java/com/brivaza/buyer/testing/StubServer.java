package com.brivaza.buyer.testing;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Starts the stand-in back end (stubs/server) once per test JVM on the loopback port that the app's server
 * setting names by default (HttpUtil), so that requests made while the Application starts reach it too.
 */
public final class StubServer {

	/** The port of HttpUtil.DEFAULT_SERVER, unless the run names another (-Dstub.port). */
	public static final int PORT = Integer.getInteger("stub.port", 8380);

	private static String root;
	/**
	 * The server's log lines, kept in the system properties: each Robolectric sandbox loads this class
	 * anew, and all of them share the one server that the JVM started.
	 */
	@SuppressWarnings("unchecked")
	private static final List<String> log = (List<String>) System.getProperties()
			.computeIfAbsent("stub.server.log", key -> new ArrayList<String>());

	private StubServer() {
	}

	/** The server's root URL, starting it on first use. */
	public static synchronized String root() {
		if (root == null) {
			root = System.getProperty("stub.server.root");
		}
		if (root != null) {
			return root;
		}
		try {
			File dir = new File(System.getProperty("project.basedir", "."), "stubs/server");
			Process process = new ProcessBuilder("node", "server.js", String.valueOf(PORT)).directory(dir)
					.redirectErrorStream(true).start();
			Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
			CountDownLatch started = new CountDownLatch(1);
			Pattern listening = Pattern.compile("stand-in server on (http://127\\.0\\.0\\.1:\\d+)");
			Thread reader = new Thread(() -> {
				try (BufferedReader in = new BufferedReader(
						new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8))) {
					for (String line; (line = in.readLine()) != null;) {
						synchronized (log) {
							log.add(line);
						}
						Matcher m = listening.matcher(line);
						if (m.find()) {
							root = m.group(1);
							started.countDown();
						}
					}
				} catch (Exception ignored) {
				}
			});
			reader.setDaemon(true);
			reader.start();
			if (!started.await(20, TimeUnit.SECONDS)) {
				throw new IllegalStateException("stand-in server did not start");
			}
			System.setProperty("stub.server.root", root);
			return root;
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** Points the app (HttpUtil's setting) at the stand-in server. */
	public static void pointAppAt(Context context) {
		context.getSharedPreferences("http_config", Context.MODE_PRIVATE).edit()
				.putString("server", root()).commit();
	}

	/** Points the app at a loopback port where no server listens, so that its requests fail to connect. */
	public static void pointAppAtNoServer(Context context) {
		context.getSharedPreferences("http_config", Context.MODE_PRIVATE).edit()
				.putString("server", "http://127.0.0.1:9").commit();
	}

	/** Lines the server logged so far that contain the given text. */
	public static List<String> logLines(String containing) {
		List<String> lines = new ArrayList<>();
		synchronized (log) {
			for (String line : log) {
				if (line.contains(containing)) {
					lines.add(line);
				}
			}
		}
		return lines;
	}
}
