// Stand-in for the Baidu Navi SDK's navigator listener.
package com.baidu.navisdk.ui.routeguide;

import com.baidu.navisdk.model.datastruct.LocData;
import com.baidu.navisdk.model.datastruct.SensorData;

public interface IBNavigatorListener {
	void notifyGPSStatusData(int status);

	void notifyLoacteData(LocData locData);

	void notifyNmeaData(String nmea);

	void notifySensorData(SensorData sensorData);

	void notifyStartNav();

	void notifyViewModeChanged(int mode);

	void onPageJump(int jumpTiming, Object arg);

	void onYawingRequestStart();

	void onYawingRequestSuccess();
}
