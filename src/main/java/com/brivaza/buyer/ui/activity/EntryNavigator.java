package com.brivaza.buyer.ui.activity;

import android.content.Intent;

/**
 * Leaves the entry screen. It finishes after starting the target, so back does not return to the
 * entry screen.
 */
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
        EntryActivity mActivity = activity;
        Intent intent = !GuideActivity.isGuideShown(mActivity)
                        ? new Intent(mActivity, GuideActivity.class) : new Intent(mActivity, MainActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }

}
