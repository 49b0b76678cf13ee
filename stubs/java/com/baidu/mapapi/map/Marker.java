// Stand-in for the Baidu Map SDK's Marker: a marker on the map with its extra info.
package com.baidu.mapapi.map;

import android.os.Bundle;

public class Marker {
	private final Bundle extraInfo;

	Marker(Bundle extraInfo) {
		this.extraInfo = extraInfo;
	}

	public Bundle getExtraInfo() {
		return extraInfo;
	}
}
