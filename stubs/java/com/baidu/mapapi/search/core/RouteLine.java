// Stand-in for the Baidu Map SDK's RouteLine: a planned route's steps and end points.
package com.baidu.mapapi.search.core;

import java.util.ArrayList;
import java.util.List;

public class RouteLine<T> {
	private final List<T> steps = new ArrayList<T>();
	private RouteNode starting;
	private RouteNode terminal;

	public List<T> getAllStep() {
		return steps;
	}

	public RouteNode getStarting() {
		return starting;
	}

	public RouteNode getTerminal() {
		return terminal;
	}
}
