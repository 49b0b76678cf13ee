/*
 * Receives the customer list, sorts it by each customer's sort key and installs a fresh
 * CustomerAdapter on the content list. It then refreshes the side bar, whose LetterSelectListener
 * scans this same sorted list.
 */
package com.brivaza.buyer.ui.activity.cloudstore.customer_manager;

import com.brivaza.buyer.model.cloudstore.customer_manager.Customer;
import com.brivaza.buyer.ui.activity.cloudstore.customer_manager.adapter.CustomerAdapter;
import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Shows the customers sorted by the pinyin of their names, for the letter side bar.
 */
final class CustomerListCallback implements ResponseCallback<ArrayList<Customer>> {
    final CustomeManagerActivity activity;

    CustomerListCallback(CustomeManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(ApiResponse<ArrayList<Customer>> response) {
        // Both the loading dialog and the pull refresh end before the error check, whichever of
        // them started the load.
        activity.loadingDialog.dismiss();
        activity.listView.onRefreshComplete();
        if (response.hasError()) {
            if (response.hasMessage()) {
                activity.showToast(response.getMessage());
            }
            return;
        }
        // A null list becomes an empty one, so sorting, the adapter and the empty check all work
        // on it.
        activity.customers = response.getData() == null ? new ArrayList<Customer>() : response.getData();
        Collections.sort(activity.customers, new Comparator<Customer>() {
            @Override
            public int compare(Customer left, Customer right) {
                // This is plain String.compareTo, so the order goes by character code and is
                // case-sensitive.
                return left.getSortKey().compareTo(right.getSortKey());
            }
        });
        activity.customerAdapter = new CustomerAdapter(activity, activity.customers, activity.cludeManager);
        activity.contentListView.setAdapter(activity.customerAdapter);
        // The all-ticked flag resets along with the new list.
        activity.allChecked = false;
        if (activity.customers.isEmpty()) {
            CustomeManagerActivity.showEmptyView(activity);
        }
        activity.sideBar.refresh();
    }
}
