/*
 * Receives the category list from the server and seeds the goods-list selection state on the
 * activity. On error it shows the server message, if there is one, and stops without touching the
 * activity's lists. On success it stores the categories and takes levels from the first category.
 * It chooses the selected category by the filter's type value and adds the default style and level
 * entries. Finally it marks every sub-category, level, style, region and sort name whose name
 * equals the filter's selected name.
 */
package com.brivaza.buyer.ui.activity.visitmarket;

import com.brivaza.buyer.model.market.GoodsCategoryData;
import com.brivaza.buyer.model.market.GoodsCategoryData.Levels;
import com.brivaza.buyer.model.market.GoodsCategoryData.Region;
import com.brivaza.buyer.model.market.GoodsCategoryData.Styles;
import com.brivaza.buyer.model.market.GoodsCategoryData.SubCategories;
import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

import java.util.ArrayList;

final class CategoryListResponseListener implements
    ResponseCallback<ArrayList<GoodsCategoryData>> {

    final GoodsListActivity activity;

    CategoryListResponseListener(GoodsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(ApiResponse<ArrayList<GoodsCategoryData>> response) {
        if (response.hasError()) {
            if (response.hasMessage()) {
                activity.showToast(response.getMessage());
            }
            return;
        }

        // The activity's category list is replaced outright by the response data.
        activity.categoryList = response.getData();

        // Levels always come from the first category, whichever category ends up selected below.
        activity.levels = activity.categoryList.get(0).getLevels();

        // A type value of 1 selects the second category (index 1) and takes its sub-categories and
        // styles; any other value goes through selectFirstCategory.
        if (activity.filter.getTypeValue() == 1) {
            // 默认选中第二个tab
            activity.categoryList.get(1).setSelect(true);
            activity.subCategories = activity.categoryList.get(1).getSubCategories();
            activity.styles = activity.categoryList.get(1).getStyles();
        } else {
            activity.selectFirstCategory();
        }

        // The default style and level entries are added before the name-matching loops below run.
        activity.addDefaultStyle();
        activity.addDefaultLevel();

        // Each matching loop only sets flags and never clears them, so every entry whose name
        // equals the selected name ends up flagged, duplicates included.
        for (int i = 0; i < activity.subCategories.size(); i++) {
            if (activity.filter.getSelectName().equals(
                activity.subCategories.get(i).getSubCateName())) {
                activity.subCategories.get(i).setSelect(true);
            }
        }
        for (int i = 0; i < activity.levels.size(); i++) {
            if (activity.filter.getSelectName().equals(
                activity.levels.get(i).getLevelName())) {
                activity.levels.get(i).setSelect(true);
            }
        }

        for (int i = 0; i < activity.styles.size(); i++) {
            if (activity.filter.getSelectName().equals(activity.styles.get(i).getStyleName())) {
                activity.styles.get(i).setSelect(true);
            }
        }

        // regions is read as it currently stands on the activity; RegionResponseListener is one
        // place that fills it.
        for (int i = 0; i < activity.regions.size(); i++) {
            if (activity.filter.getSelectName().equals(activity.regions.get(i).getCityName())) {
                activity.regions.get(i).setSelect(true);
            }
        }

        // For sort names a match moves the sort adapter's selected index instead of setting a
        // flag; if several names match, the last one wins.
        for (int i = 0; i < activity.sortNames.length; i++) {
            if (activity.filter.getSelectName().equals(activity.sortNames[i])) {
                activity.sortAdapter.setSelectedIndex(i);
                activity.sortAdapter.notifyDataSetChanged();
            }
        }
    }
}
