package com.brivaza.buyer.ui.activity.category;

import android.view.View;
import android.widget.AdapterView;

import com.brivaza.buyer.model.market.GoodsCategoryData;
import com.brivaza.buyer.ui.activity.visitmarket.GoodsListActivity;

/**
 * A tapped style opens the goods of that style within the chosen category (select value 2).
 */
final class StyleGridListener implements AdapterView.OnItemClickListener {
	final CategoryActivity activity;

	StyleGridListener(CategoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The header row gives no item.
		GoodsCategoryData.Styles item = (GoodsCategoryData.Styles) parent.getItemAtPosition(position);
		if (item != null) {
			activity.startActivity(GoodsListActivity.createCategoryIntent(activity.context,
					Integer.parseInt(item.getStyleId()), activity.categoryId, 2, item.getStyleName(), activity.genderType));
		}
	}
}
