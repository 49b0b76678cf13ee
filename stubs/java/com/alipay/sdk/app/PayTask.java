// Stand-in for the Alipay SDK's PayTask: pay() always answers "user cancelled" (resultStatus 6001); only a test's own call to setAnswer may set another answer.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
	private static final String USER_CANCELLED = "resultStatus={6001};memo={用户取消};result={}";
	private static String answer = USER_CANCELLED;

	public PayTask(Activity activity) {
	}

	/** For tests only: the raw result string that pay() returns. */
	public static void setAnswer(String result) {
		answer = result;
	}

	public String pay(String orderInfo) {
		return answer;
	}
}
