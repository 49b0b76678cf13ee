// Stand-in for the Baidu Map SDK's TransitRouteLine and its steps.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteNode;

public class TransitRouteLine extends RouteLine<TransitRouteLine.TransitStep> {
	public static class TransitStep {
		private RouteNode entrance;
		private String instructions;

		public RouteNode getEntrace() {
			return entrance;
		}

		public String getInstructions() {
			return instructions;
		}
	}
}
