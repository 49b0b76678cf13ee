package com.brivaza.buyer.ui.activity.nearby;

import com.baidu.navisdk.BNaviEngineManager;

final class NaviEngineListener implements
		BNaviEngineManager.NaviEngineInitListener {
	final NaviActivity activity;

	NaviEngineListener(NaviActivity naviActivity) {
		this.activity = naviActivity;
	}

	@Override
	public final void engineInitFail() {
	}

	@Override
	public final void engineInitStart() {
	}

	@Override
	public final void engineInitSuccess() {
		// Only a successful engine start calls back into NaviActivity, which reads the last fix again. Start and failure events do
		// nothing.
		this.activity.loadLocation();
	}
}
