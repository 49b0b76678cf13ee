/*
 * Opens BNavigatorActivity when the navi manager reports it is ready to navigate. Every extra of
 * the supplied bundle is forwarded to it, and the activity is launched from NaviActivity's
 * context; the downloader callback is empty.
 */
package com.brivaza.buyer.ui.activity.nearby;

import android.content.Intent;
import android.os.Bundle;

import com.baidu.navisdk.BaiduNaviManager;

final class StartNavigationListener implements BaiduNaviManager.OnStartNavigationListener {
    final NaviActivity activity;

    StartNavigationListener(NaviActivity naviActivity) {
        this.activity = naviActivity;
    }

    @Override
    public final void onJumpToDownloader() {
    }

    @Override
    public final void onJumpToNavigator(Bundle bundle) {
        Intent intent = new Intent(this.activity, BNavigatorActivity.class);
        intent.putExtras(bundle);
        this.activity.startActivity(intent);
    }
}
