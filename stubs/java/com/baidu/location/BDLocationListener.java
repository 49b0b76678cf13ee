// Stand-in for the Baidu Location SDK's listener for position fixes.
package com.baidu.location;

public interface BDLocationListener {
	void onReceiveLocation(BDLocation location);
}
