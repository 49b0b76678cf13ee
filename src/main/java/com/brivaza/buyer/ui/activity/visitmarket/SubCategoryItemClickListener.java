/*
 * Applies a tapped sub-category to the goods filter. It selects only that entry and replaces the
 * all-category id with the sub-category's numeric id. It shows a label in both the category view
 * and the search box and reveals the close icon. It then resets the search value and select-all,
 * and reloads goods.
 */
package com.brivaza.buyer.ui.activity.visitmarket;

import android.view.View;
import android.widget.AdapterView;

import com.brivaza.buyer.model.market.GoodsCategoryData.SubCategories;

import java.util.Iterator;

final class SubCategoryItemClickListener implements AdapterView.OnItemClickListener {

    final GoodsListActivity activity;

    SubCategoryItemClickListener(GoodsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        SubCategories subCategories = activity.subCategories.get(position);
        for (Iterator iterator = activity.subCategories.iterator(); iterator.hasNext();) {
            SubCategories categories = (SubCategories) iterator.next();
            categories.setSelect(false);
        }
        subCategories.setSelect(true);
        // The all-category id is set to null before the single category id is stored.
        activity.filter.setAllCatagoryId(null);
        // getSubCateId must parse as an int; otherwise NumberFormatException is thrown after the
        // selection flags and the all-category id have already changed.
        activity.filter.setCategory(Integer.parseInt(
            activity.subCategories.get(position).getSubCateId()));

        // Two fixed sub-category names are shown with shorter labels; any other name is shown as
        // it is in both views.
        if ("全部女装".equals(activity.subCategories.get(position).getSubCateName())) {
            activity.mCategoryTextView.setText("女装");
            activity.searchEditText.setText("女装");
        } else if ("全部男装".equals(activity.subCategories.get(position).getSubCateName())) {
            activity.mCategoryTextView.setText("男装");
            activity.searchEditText.setText("男装");
        } else {
            activity.mCategoryTextView.setText(
                activity.subCategories.get(position).getSubCateName());

            activity.searchEditText.setText(
                activity.subCategories.get(position).getSubCateName());

        }

        activity.closeImage.setVisibility(View.VISIBLE);

        // The search value is set to defaultLevelId, not to the label just written into the search
        // box.
        activity.filter.setSearchValue(activity.defaultLevelId);

        activity.filter.setSelectAll(false);

        activity.applyFilterAndReload();
    }
}
