package com.brivaza.buyer.ui.activity.cloudstore.cloudfreight_source;

import android.view.View;

import com.brivaza.buyer.AccountManager;
import com.brivaza.buyer.ui.activity.visitmarket.GoodsListActivity;

/**
 * "完成" on the intro page: the user skips it from now on, and the goods list opens.
 */
final class FinishClickListener implements View.OnClickListener {
    final FreightSourceInitPageActivity activity;

    FinishClickListener(FreightSourceInitPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.prefs.edit().putString(AccountManager.getInstance().getUser().getUid(), "1").commit();
        activity.startActivity(GoodsListActivity.createFilterIntent(activity, null));
        activity.finish();
    }
}
