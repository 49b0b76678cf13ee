/*
 * Shows the paged list of trial-sale notices, requested from infoRepository under the "baoxiao"
 * category and delivered to a TrialSaleListCallback that holds this activity and the page number.
 * reloadData sets needRefresh and restarts at page 1, loadMore requests the current pageNo, and
 * markAllRead marks each shown item with status "20" before asking for the "baoxiao" category to
 * be marked read.
 */
package com.brivaza.buyer.ui.activity.info_various;

import android.os.Bundle;

import com.brivaza.buyer.R;
import com.brivaza.buyer.model.info_various.TrialSaleNRegund;
import com.brivaza.buyer.ui.adapter.info.TrialSaleListAdapter;

import java.util.ArrayList;

public class InfoTrailSaleActivity extends BaseInfoOrderActivity {

    int pageNo = 1;
    boolean needRefresh = true;

    ArrayList<TrialSaleNRegund>  items5;
    TrialSaleListAdapter adapter;

    private void loadPage(int start){
        infoRepository.loadTrialSaleNRegund(start, "baoxiao", new TrialSaleListCallback(this, start));
    }

    /**
     * Lets TrialSaleListCallback reset needRefresh on this activity after it has handled a
     * response.
     */
    static void clearNeedRefresh(InfoTrailSaleActivity activity) {
        activity.needRefresh = false;
    }

    @Override
    protected final void loadMore() {
        loadPage(pageNo);
    }

    @Override
    protected final void reloadData() {
        needRefresh = true;
        loadPage(1);
        pageNo = 1;
    }

    @Override
    protected final boolean markAllRead() {
        for (int i = 0; i < items5.size(); i++) {
            items5.get(i).setStatus( "20");
        }
        adapter.setData(items5);
        adapter.notifyDataSetChanged();
        return markTypeRead("baoxiao");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        topBar.setTitleRes(R.string.info_trailsale);
    }
}
