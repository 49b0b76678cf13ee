/*
 * Applies one page of orders to OrderListActivity. It always ends the loading state first, then
 * stops either the pull-to-refresh indicator or, for a reset, the wait dialog. On error it shows
 * the server message unless silent. Otherwise it appends the page, parsing each order's type
 * first, or, on an empty page, turns hasMoreData off and, unless silent, shows a toast.
 */
package com.brivaza.buyer.ui.activity.order;

import com.brivaza.buyer.R;
import com.brivaza.buyer.model.order.Order;
import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

import java.util.ArrayList;
import java.util.Iterator;

final class OrderListResponseListener implements ResponseCallback<ArrayList<Order>> {
    final OrderListActivity activity;

  private final boolean refreshing;

  private final boolean reset;

  private final boolean silent;

  OrderListResponseListener(OrderListActivity activity, boolean refreshing, boolean reset, boolean silent) {
      this.activity = activity;
      this.refreshing = refreshing;
      this.reset = reset;
      this.silent = silent;
  }

    @Override
    public void onResponse(ApiResponse<ArrayList<Order>> response)
    {
        OrderListActivity.finishLoading(this.activity);
        // refreshing takes precedence over reset, so a response that is both refreshing and reset
        // completes the pull indicator but leaves the wait dialog open.
        if (this.refreshing) {
            this.activity.listView.onRefreshComplete();

        }else if (this.reset) {
            this.activity.waitDialog.dismiss();
        }
        if (response.hasError()) {
            if ((!this.silent) && (response.hasMessage()))
                this.activity.showToast(response.getMessage());
        }else {
            // A reset empties the list before any new data is checked, so a reset that returns
            // nothing leaves the list empty.
            if (this.reset) {
                this.activity.orders.clear();
                this.activity.adapter.notifyDataSetChanged();
            }
            ArrayList<Order> list = response.getData();
            if ((list != null) && (!list.isEmpty()))
            {
                // page advances only for a non-empty page, so an empty or null response keeps the
                // number of the last loaded page.
                this.activity.page = (1 + this.activity.page);
                Iterator<Order> iterator = list.iterator();
                while (iterator.hasNext())
                    iterator.next().parseType();

                this.activity.orders.addAll(list);
                this.activity.adapter.notifyDataSetChanged();
                // Only a reset turns hasMoreData back on, 100 ms later through
                // OrderListLoadEnabler; a non-reset page leaves the flag unchanged.
                if (this.reset)
                    this.activity.listView.postDelayed(new OrderListLoadEnabler(this), 100L);
                else
                    return;

            }else {
                this.activity.hasMoreData = false;
                if (!this.silent) {
                    int i;

                    // A reset with no data shows the no-result text, while a later page with no
                    // data shows the no-more text.
                    if (this.reset)
                        i = R.string.general_noresult;
                    else
                        i = R.string.general_nomore;

                    this.activity.showToast(i);
                }
            }
        }
    }
}
