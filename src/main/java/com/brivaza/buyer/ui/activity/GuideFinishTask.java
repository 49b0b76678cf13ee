/*
 * Ends the guide: records it as shown so later launches skip it, opens the main screen and
 * finishes the guide activity.
 */
package com.brivaza.buyer.ui.activity;

import android.content.Intent;

final class GuideFinishTask implements Runnable {

    GuideFinishTask(GuidePageListener listener) {
        this.guidePageListener = listener;
    }

    final GuidePageListener guidePageListener;

    @Override
    public final void run() {
        GuideActivity activity = guidePageListener.activity;
        GuideActivity.markGuideShown(activity);
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }

}
