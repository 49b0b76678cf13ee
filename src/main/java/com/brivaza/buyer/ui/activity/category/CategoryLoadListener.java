package com.brivaza.buyer.ui.activity.category;

import com.brivaza.buyer.model.market.GoodsCategoryData;
import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

import java.util.ArrayList;

/**
 * Fills the category, style and grade lists from the category whose id is the chosen one
 * (1 女装, 2 男装). The lists are filled in place, because the adapters hold them.
 */
final class CategoryLoadListener implements ResponseCallback<ArrayList<GoodsCategoryData>> {
	final CategoryActivity activity;

	CategoryLoadListener(CategoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(ApiResponse<ArrayList<GoodsCategoryData>> response) {
		// The dialog closes when the last of the pending requests answers.
		activity.requestCount--;
		if (activity.requestCount == 0) {
			activity.waitDialog.dismiss();
		}
		if (response.hasError()) {
			if (response.hasMessage()) {
				activity.showToast(response.getMessage());
			}
			return;
		}
		activity.categories = response.getData();
		for (GoodsCategoryData category : activity.categories) {
			if (String.valueOf(activity.categoryId).equals(category.getCategoryId())) {
				activity.subCategories.addAll(category.getSubCategories());
				activity.styles.addAll(category.getStyles());
				activity.levels.addAll(category.getLevels());
			}
		}
		// fillHeaderView moves the first five out of subCategories into the header cells.
		if (activity.subCategories.size() > 4) {
			activity.headSubCategories.addAll(activity.subCategories.subList(0, 5));
		}
		CategoryActivity.fillHeaderView(activity);
		CategoryActivity.refreshGrid(activity.subCategoryAdapter, activity.categoryGridView);
		CategoryActivity.refreshGrid(activity.styleAdapter, activity.hotTypeGridView);
		CategoryActivity.refreshGrid(activity.gradeAdapter, activity.gradeGridView);
	}
}
