/*
 * Holds the string keys for intent extras and the three route-type values that RoutePlanActivity
 * sends to NaviMapView; any reader of those extras has to use the same fields.
 */
package com.brivaza.buyer.ui.activity.nearby;

public final class RoutePlanKeys {
	public static String BUS_TYPE = "bus";
	public static String DRIVER_TYPE = "driver";
	public static String WALK_TYPE = "walk";

	public static String ROUTE_LINE = "routline";
	public static String START_LATITUDE = "strlatitude";
	public static String START_LONGITUDE = "strlongitude";
	public static String CITY = "city";
	public static String END = "end";
	public static String START = "start";
	public static String FLAG = "flag";
	public static String END_LATITUDE = "endlatitude";
	public static String END_LONGITUDE = "endlongitude";

}
