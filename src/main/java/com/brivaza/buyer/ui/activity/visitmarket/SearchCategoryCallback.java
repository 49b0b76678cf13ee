/*
 * Handles the category response for ShopSearchListActivity. It shows the error page with any
 * server message, or shows the content and replaces the activity's category list with the new
 * data.
 */
package com.brivaza.buyer.ui.activity.visitmarket;

import com.brivaza.buyer.model.category.CategoryFirstModle;
import com.brivaza.lib.util.ToastUtils;
import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

import java.util.ArrayList;

final class SearchCategoryCallback implements ResponseCallback<ArrayList<CategoryFirstModle>> {
    final ShopSearchListActivity activity;
    SearchCategoryCallback(ShopSearchListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(ApiResponse<ArrayList<CategoryFirstModle>> response) {
        if (response.hasError()) {
            if (response.hasMessage()) {
                ToastUtils.showToast(activity, response.getMessage());
            }
            this.activity.pageLayout.showDefaultError();
        } else {
            this.activity.pageLayout.showContent();
            // Null data leaves the previous categories in place. Non-null data replaces them, with
            // clear() then addAll() on the same list object.
            if (response.getData() != null) {
                this.activity.categories.clear();
                this.activity.categories.addAll(response.getData());
            }
        }
    }
}
