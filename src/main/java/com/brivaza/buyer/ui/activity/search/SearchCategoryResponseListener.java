/*
 * Fills the hot-search grid from the index categories response. On error it shows any message and
 * then the error state, from which SearchRetryListener can reload. On success it shows content,
 * replaces hotCategories with a new list and copies in the leading sub-categories of the first
 * top-level category. It then refreshes the grid.
 */
package com.brivaza.buyer.ui.activity.search;

import com.brivaza.buyer.model.category.CategoryFirstModle;
import com.brivaza.buyer.model.category.CategorySecendModle;
import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

import java.util.ArrayList;

final class SearchCategoryResponseListener implements ResponseCallback<ArrayList<CategoryFirstModle>> {
    final SearchActivity2 activity;

    SearchCategoryResponseListener(SearchActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(ApiResponse<ArrayList<CategoryFirstModle>> response) {
        if (response.hasError()) {
            if (response.hasMessage()) {
                this.activity.showToast(response.getMessage());
            }
            this.activity.viewStateManager.showDefaultError();
        } else {
            int index;
            this.activity.viewStateManager.showContent();
            this.activity.hotCategories = new ArrayList<CategorySecendModle>();
            this.activity.hotCategories.clear();
            ArrayList<CategoryFirstModle> data = response.getData();
            // A null or empty response, or a first category with no sub-categories, leaves the
            // grid empty.
            if (data != null && !data.isEmpty()) {
                // show at most three sub-categories of the first category as hot searches
                ArrayList<CategorySecendModle> subCate = data.get(0).getSubCate();
                if (!(subCate == null || subCate.isEmpty())) {
                    index = 0;
                    // The loop stops at whichever limit comes first: with five sub-categories it
                    // takes indexes 0 to 2, and with two it takes both.
                    while (index < subCate.size() && index < 3) {
                        activity.hotCategories.add(subCate.get(index));
                        index++;
                    }
                }
            }
            this.activity.hotAdapter.notifyDataSetChanged();
        }
    }
}
