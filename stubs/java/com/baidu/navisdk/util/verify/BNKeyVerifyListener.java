// Stand-in for the Baidu Navi SDK's key check listener.
package com.baidu.navisdk.util.verify;

public interface BNKeyVerifyListener {
	void onVerifySucc();

	void onVerifyFailed(int errorCode, String message);
}
