package com.brivaza.sellerbuyer.http;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The server environment (online, test, local) and the addresses derived from it.
 * <p>
 * Every environment is served by this machine: the site root is the setting "server" in the
 * SharedPreferences file "http_config" (default {@value #DEFAULT_SERVER}, a loopback address). A test
 * points the app at its stand-in server by writing that setting, e.g.
 * {@code getSharedPreferences("http_config", 0).edit().putString("server", "http://127.0.0.1:8380")}.
 * The chosen environment is kept in the same file under "config".
 */
public class HttpUtil {

	public static final String PREFS_NAME = "http_config";

	public static final String KEY_SERVER = "server";

	private static final String KEY_CONFIG = "config";

	private static final String DEFAULT_SERVER = "http://127.0.0.1:8380";

	/** The environment used until one is chosen. */
	protected static String mode = "test";

	/** The environments offered for switching. */
	public static final String[] names = { "online", "test", "local" };

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	public static String getCurrentConfig(Context context) {
		return prefs(context).getString(KEY_CONFIG, mode);
	}

	/** Switches the environment; the choice is kept across starts. */
	public static void setOnlineConfig(Context context, String name) {
		prefs(context).edit().putString(KEY_CONFIG, name).commit();
	}

	public static boolean isRelease(Context context) {
		return "online".equals(getCurrentConfig(context));
	}

	/** The site root, e.g. http://127.0.0.1:8380. */
	public static String getServerUrl(Context context) {
		return prefs(context).getString(KEY_SERVER, DEFAULT_SERVER);
	}

	/** The root of a URL or of a bare host name: scheme and authority, no path. */
	public static String resolveUrl(String url) {
		String full = url.contains("://") ? url : "http://" + url;
		int start = full.indexOf("://") + 3;
		int end = start;
		while (end < full.length() && "/?#".indexOf(full.charAt(end)) < 0) {
			end++;
		}
		return full.substring(0, end);
	}

	/** The root of the web pages (help and card pages). */
	public static String getWebBaseUrl(Context context) {
		return getServerUrl(context);
	}

	public static String getForumUrl(Context context) {
		return getServerUrl(context) + "/forum";
	}

	/** Where chat pictures and voice are uploaded; the reply is {"data":{"url":...}}. */
	public static String getUploadUrl(Context context) {
		return getServerUrl(context) + "/upload";
	}
}
