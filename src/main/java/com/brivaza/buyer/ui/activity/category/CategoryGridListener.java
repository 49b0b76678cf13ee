/*
 * Turns a tap on a sub-category cell into a goods-list screen for that sub-category, and passes
 * the screen's gender type along.
 */
package com.brivaza.buyer.ui.activity.category;

import android.view.View;
import android.widget.AdapterView;

import com.brivaza.buyer.model.market.GoodsCategoryData;
import com.brivaza.buyer.ui.activity.visitmarket.GoodsListActivity;

/**
 * A tapped sub-category opens the goods of that category (select value 1).
 */
final class CategoryGridListener implements AdapterView.OnItemClickListener {
	final CategoryActivity activity;

	CategoryGridListener(CategoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The header row gives no item.
		GoodsCategoryData.SubCategories item = (GoodsCategoryData.SubCategories) parent.getItemAtPosition(position);
		if (item != null) {
			// The sub-category id must parse as an int, or parseInt throws; the second argument is
			// 0 here, while the style, grade and region listeners pass activity.categoryId.
			activity.startActivity(GoodsListActivity.createCategoryIntent(activity.context,
					Integer.parseInt(item.getSubCateId()), 0, 1, item.getSubCateName(), activity.genderType));
		}
	}
}
