// Stand-in for the Baidu Map SDK's SuggestionSearch: every request answers "no suggestions" through the listener on the main thread.
package com.baidu.mapapi.search.sug;

import android.os.Handler;
import android.os.Looper;

public class SuggestionSearch {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private OnGetSuggestionResultListener listener;

	public static SuggestionSearch newInstance() {
		return new SuggestionSearch();
	}

	public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
		this.listener = listener;
	}

	public boolean requestSuggestion(SuggestionSearchOption option) {
		final OnGetSuggestionResultListener target = listener;
		if (target == null) {
			return false;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				target.onGetSuggestionResult(new SuggestionResult());
			}
		});
		return true;
	}

	public void destroy() {
		listener = null;
	}
}
