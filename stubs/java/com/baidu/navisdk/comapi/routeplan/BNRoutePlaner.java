// Stand-in for the Baidu Navi SDK's route planner: no route is ever planned, so the observer is never called.
package com.baidu.navisdk.comapi.routeplan;

import com.baidu.navisdk.ui.widget.RoutePlanObserver;

public class BNRoutePlaner {
	private static final BNRoutePlaner INSTANCE = new BNRoutePlaner();

	public static BNRoutePlaner getInstance() {
		return INSTANCE;
	}

	public void setObserver(RoutePlanObserver observer) {
	}
}
