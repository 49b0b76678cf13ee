// Stand-in for the WeChat Open SDK's Build: the SDK version constants the code compares with.
package com.tencent.mm.opensdk.constants;

public final class Build {
	/** The first WeChat API version that supports pay. */
	public static final int PAY_SUPPORTED_SDK_INT = 570425345;
}
