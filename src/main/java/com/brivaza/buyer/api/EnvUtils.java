package com.brivaza.buyer.api;

/**
 * Tells the environments named by {@link OnlineConfig#getCurrentConfig} apart.
 */
public final class EnvUtils {

	private EnvUtils() {
	}

	public static boolean isProduction(String environment) {
		return "online".equals(environment);
	}

	public static boolean isLocal(String environment) {
		return "local".equals(environment);
	}
}
