/*
 * Transaction-message list with the same paging as the activity list, loaded through
 * loadTransactions and drawn on the myinfo background colour. isMarkable returns true, and
 * markAllRead sets each loaded transaction's status to "20" before asking for the whole
 * "transaction" type to be marked read.
 */
package com.brivaza.buyer.ui.activity.info_various;

import android.os.Bundle;

import com.brivaza.buyer.R;
import com.brivaza.buyer.model.info_various.TransactionEntity;
import com.brivaza.buyer.ui.adapter.info.InfoOrderStateAdapter;

import java.util.ArrayList;

public class InfoOrderStateActivity extends BaseInfoOrderActivity {
    ArrayList<TransactionEntity> transactions;
    InfoOrderStateAdapter adapter;
    boolean reloading = true;
    int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        topBar.setTitleResource(R.string.info_order_state);
        listView.setDividerHeight(0);
        listView.setBackgroundColor(resources.getColor(R.color.bg_myinfo));
        pullRefreshLayout.setBackgroundColor(resources.getColor(R.color.bg_myinfo));
    }

    private void loadPage(int page) {
        infoRepository.loadTransactions(page, new ItemViewHolder(this, page));
    }

    @Override
    protected final void loadMore() {
        loadPage(page);
    }

    /**
     * 中心标记所有已读的接口
     **/
    @Override
    protected final boolean markAllRead() {
        // Requires transactions and adapter to be loaded; the adapter is refreshed once per item.
        for (int i = 0; i < transactions.size(); i++) {
            transactions.get(i).setStatus("20");
            adapter.notifyDataSetChanged();
        }
        return markTypeRead("transaction");
    }

    @Override
    protected final void reloadData() {
        // Sets page back to 1 after the request starts, and loadMore reuses that page number.
        reloading = true;
        loadPage(1);
        page = 1;
    }

    @Override
    protected final boolean isMarkable() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The adapter may still be null on resume; when it is present the list is redrawn.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
