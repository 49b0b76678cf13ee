/*
 * Opens the goods list for a tapped hot-category cell and uses the category's name as the search
 * keyword. The position indexes activity.hotCategories directly, matching SearchHotAdapter's cells
 * one to one.
 */
package com.brivaza.buyer.ui.activity.search;

import android.view.View;
import android.widget.AdapterView;

import com.brivaza.buyer.model.category.CategorySecendModle;
import com.brivaza.buyer.ui.activity.visitmarket.GoodsListActivity;

final class SearchCategoryClickListener implements AdapterView.OnItemClickListener {
    final SearchActivity2 activity;

    SearchCategoryClickListener(SearchActivity2 activity) {
        this.activity = activity;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CategorySecendModle cat = activity.hotCategories.get(position);
        String cateName = cat.getCateName();
        activity.startActivity(GoodsListActivity.createKeywordIntent(activity.context, cateName, 1));
    }
}
