/*
 * Routes away from the entry screen: to the guide until the guide has been marked shown, otherwise
 * to the main screen, then finishes the entry activity so Back does not return to it.
 */
package com.brivaza.buyer.ui.activity;

import android.content.Intent;

final class EntryNavigator implements Runnable {

    EntryNavigator(EntryActivity activity) {
        this.activity = activity;
    }

    final EntryActivity activity;

    /**
     * 未看过引导页时跳转到引导页，否则跳转到首页
     */
    @Override
    public final void run() {
        Intent intent = !GuideActivity.isGuideShown(activity)
                        ? new Intent(activity, GuideActivity.class) : new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }

}
