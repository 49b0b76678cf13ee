// Stand-in for the Baidu Map SDK's BaiduMapOptions.
package com.baidu.mapapi.map;

public class BaiduMapOptions {
	private boolean zoomControlsEnabled = true;

	public BaiduMapOptions zoomControlsEnabled(boolean enabled) {
		zoomControlsEnabled = enabled;
		return this;
	}
}
