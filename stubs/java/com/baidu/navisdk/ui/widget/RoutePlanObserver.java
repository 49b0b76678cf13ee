// Stand-in for the Baidu Navi SDK's route plan observer: no offline data is ever asked for.
package com.baidu.navisdk.ui.widget;

import android.app.Activity;

public class RoutePlanObserver {
	public RoutePlanObserver(Activity activity, IJumpToDownloadListener downloadListener) {
	}

	public interface IJumpToDownloadListener {
		void onJumpToDownloadOfflineData();
	}
}
