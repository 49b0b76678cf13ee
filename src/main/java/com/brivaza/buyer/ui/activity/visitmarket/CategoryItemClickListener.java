/*
 * Handles a tap on a top-level category. It makes that category the single selected one and
 * refreshes the category adapter. It then replaces the activity's shared subCategories and styles
 * lists with the tapped category's own and redraws the sub-category grid.
 */
package com.brivaza.buyer.ui.activity.visitmarket;

import android.view.View;
import android.widget.AdapterView;

import com.brivaza.buyer.model.market.GoodsCategoryData;
import com.brivaza.buyer.ui.goods.adapter.CategoryAdapter;

final class CategoryItemClickListener implements AdapterView.OnItemClickListener {

    final GoodsListActivity activity;
    private final CategoryAdapter adapter;

    CategoryItemClickListener(GoodsListActivity activity, CategoryAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        GoodsCategoryData data = activity.categoryList.get(position);
        // clear other selections
        for (GoodsCategoryData category : activity.categoryList) {
            // Every flag is reset before the tapped entry is flagged, so exactly one category
            // stays selected; tapping position 2 after position 0 leaves only 2 flagged.
            category.setSelect(false);
        }
        data.setSelect(true);
        // refresh category list
        adapter.notifyDataSetChanged();
        // switch category tab
        activity.subCategories = activity.categoryList.get(position).getSubCategories();
        activity.styles = activity.categoryList.get(position).getStyles();
        activity.refreshSubCategoryGrid();
        // Clears select-all and adds the "all styles" entry only; goods are not reloaded by this click.
        activity.filter.setSelectAll(false);
        activity.addDefaultStyle();
    }
}
