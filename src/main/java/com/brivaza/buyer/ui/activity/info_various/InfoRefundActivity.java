/*
 * Shows the paged list of refund notices. loadPage asks infoRepository for one page of the
 * "refund" category and passes the reply to a RefundListCallback that holds this activity and the
 * requested page number. reloadData starts again from page 1 with needRefresh set. loadMore asks
 * for whatever pageNo currently holds. markAllRead updates the shown rows before asking for the
 * whole category to be marked read.
 */
package com.brivaza.buyer.ui.activity.info_various;

import android.os.Bundle;

import com.brivaza.buyer.R;
import com.brivaza.buyer.model.info_various.TrialSaleNRegund;
import com.brivaza.buyer.ui.adapter.info.RefundListAdapter;

import java.util.ArrayList;

public class InfoRefundActivity extends BaseInfoOrderActivity {

    int pageNo = 1;
    boolean needRefresh = true;

    ArrayList<TrialSaleNRegund>  items3;
    RefundListAdapter adapter;

    private void loadPage(int start){
        infoRepository.loadTrialSaleNRegund(start, "refund", new RefundListCallback(this, start));
    }

    /**
     * Static so the callback can clear the flag on this activity once a page has arrived;
     * reloadData is the only place that sets it again.
     */
    static void clearNeedRefresh(InfoRefundActivity activity) {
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
        // The request already carries 1 through start, so resetting pageNo after issuing it does
        // not change that request.
        pageNo = 1;
    }

    @Override
    protected final boolean markAllRead() {
        for (int i = 0; i < items3.size(); i++) {
            items3.get(i).setStatus( "20");
        }
        adapter.setData(items3);
        adapter.notifyDataSetChanged();
        return markTypeRead("refund");
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        topBar.setTitleRes(R.string.info_refund);
    }

}
