// Stand-in for the Baidu Map SDK's DrivingRouteResult (always "not found" here, with no routes).
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class DrivingRouteResult extends SearchResult {
	private final List<DrivingRouteLine> routeLines = new ArrayList<DrivingRouteLine>();

	public List<DrivingRouteLine> getRouteLines() {
		return routeLines;
	}

	private SuggestAddrInfo suggestAddrInfo;

	public SuggestAddrInfo getSuggestAddrInfo() {
		return suggestAddrInfo;
	}
}
