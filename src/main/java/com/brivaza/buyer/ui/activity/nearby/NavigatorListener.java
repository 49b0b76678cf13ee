/*
 * Reacts to route-guidance events for BNavigatorActivity. The start of navigation closes the navi
 * manager's wait dialog, and page-jump timings 1 and 2 finish the activity. The GPS, location,
 * NMEA, sensor, view-mode and yaw callbacks are empty.
 */
package com.brivaza.buyer.ui.activity.nearby;

import com.baidu.navisdk.BaiduNaviManager;
import com.baidu.navisdk.model.datastruct.LocData;
import com.baidu.navisdk.model.datastruct.SensorData;
import com.baidu.navisdk.ui.routeguide.IBNavigatorListener;

final class NavigatorListener implements IBNavigatorListener {
    final BNavigatorActivity activity;

    NavigatorListener(BNavigatorActivity navigatorActivity) {
        this.activity = navigatorActivity;
    }

    @Override
    public final void notifyGPSStatusData(int status) {
    }

    @Override
    public final void notifyLoacteData(LocData locData) {
    }

    @Override
    public final void notifyNmeaData(String nmea) {
    }

    @Override
    public final void notifySensorData(SensorData sensorData) {
    }

    @Override
    public final void notifyStartNav() {
        // Goes through the manager singleton, so it dismisses whichever wait dialog that manager
        // is showing.
        BaiduNaviManager.getInstance().dismissWaitProgressDialog();
    }

    @Override
    public final void notifyViewModeChanged(int mode) {
    }

    @Override
    public final void onPageJump(int jumpTiming, Object arg) {
        // Any other jumpTiming value leaves the activity open.
        if ((1 == jumpTiming) || (2 == jumpTiming))
            this.activity.finish();
    }

    @Override
    public final void onYawingRequestStart() {
    }

    @Override
    public final void onYawingRequestSuccess() {
    }
}
