// Stand-in for the Baidu Map SDK's TransitRouteResult (always "not found" here, with no routes).
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class TransitRouteResult extends SearchResult {
	private final List<TransitRouteLine> routeLines = new ArrayList<TransitRouteLine>();

	public List<TransitRouteLine> getRouteLines() {
		return routeLines;
	}
}
