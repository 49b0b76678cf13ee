/*
 * Runs the turn-by-turn guidance screen on top of the Baidu navigation SDK. onCreate builds a map
 * surface, passes it and the launching intent's extras to the BNavigator singleton, and shows the
 * view that call returns. It then registers the status, speech and route-plan listeners and starts
 * guidance. Back, configuration, pause, resume and destroy events are all forwarded to the SDK
 * singletons so that their state follows this activity. Those singletons outlive the activity, so
 * onDestroy tears the navigator down and removes the route-plan observer installed here.
 */
package com.brivaza.buyer.ui.activity.nearby;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.baidu.navisdk.BaiduNaviManager;
import com.baidu.navisdk.comapi.mapcontrol.BNMapController;
import com.baidu.navisdk.comapi.mapcontrol.BNMapItemizedOverlay;
import com.baidu.navisdk.comapi.routeplan.BNRoutePlaner;
import com.baidu.navisdk.comapi.setting.BNSettingManager;
import com.baidu.navisdk.comapi.tts.BNTTSPlayer;
import com.baidu.navisdk.comapi.tts.BNavigatorTTSPlayer;
import com.baidu.navisdk.ui.routeguide.BNavigator;
import com.baidu.navisdk.ui.routeguide.IBNavigatorListener;
import com.baidu.navisdk.ui.widget.RoutePlanObserver;
import com.baidu.nplatform.comapi.map.MapGLSurfaceView;

/**
 * 导航页面
 * 使用百度导航sdk内核
 */
public class BNavigatorActivity extends Activity {

    /**
     * super.onBackPressed() is never called, so pressing back does not finish the activity from
     * here; the navigator decides what back does.
     */
    @Override
    public void onBackPressed() {
        // 返回键交给导航sdk处理
        BNavigator.getInstance().onBackPressed();
    }

    /**
     * Built with this activity when the instance is constructed, and attached to the navigator in
     * onCreate before guidance starts.
     */
    private IBNavigatorListener navigatorListener = new NavigatorListener(this);

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        BNavigator.getInstance().onConfigurationChanged(newConfig);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On systems below API 14 the old map view is destroyed first, and this has to happen
        // before createNMapView below builds the new one.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            /**
             * 低版本系统先销毁已有的mapview。
             */
            BaiduNaviManager.getInstance().destroyNMapView();
        }
        MapGLSurfaceView surfaceView = BaiduNaviManager.getInstance().createNMapView(this);
        // init has to receive the surface created on the line above, and the view it returns is
        // what becomes the activity's content.
        View naviView = BNavigator.getInstance().init(this, getIntent().getExtras(), surfaceView);
        // The overlay and the traffic layer are hidden before the view is shown, so guidance
        // starts on a plain map.
        BNMapItemizedOverlay.getInstance().hide();
        surfaceView.setTraffic(false);
        setContentView(naviView);

        // 设置昼夜模式
        BNSettingManager.getInstance(this).setNaviDayAndNightMode(2);

        /**
         * 设置导航状态监听者。
         */
        BNavigator.getInstance().setListener(navigatorListener);
        // The listener is set before startNav, so it is already registered when guidance begins.
        BNavigator.getInstance().startNav();

        BNTTSPlayer.initPlayer();
        BNavigatorTTSPlayer.setTTSPlayerListener(new TtsPlayerListener(this));
        // The route planner is a singleton that outlives this screen, which is why onDestroy sets
        // its observer back to null.
        BNRoutePlaner.getInstance().setObserver(
                new RoutePlanObserver(this, new DownloadJumpListener(this))
        );
    }

    @Override
    public void onDestroy() {
        // 导航sdk内核销毁引擎。
        BNavigator.destory();
        // Clearing the observer keeps the route planner singleton from holding a RoutePlanObserver
        // built with this destroyed activity.
        BNRoutePlaner.getInstance().setObserver(null);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // The navigator is paused before the activity's own onPause, and the map controller is
        // paused after it.
        BNavigator.getInstance().pause();
        super.onPause();
        BNMapController.getInstance().onPause();
    }

    @Override
    public void onResume() {
        BNavigator.getInstance().resume();
        super.onResume();
        BNMapController.getInstance().onResume();
    }
}
