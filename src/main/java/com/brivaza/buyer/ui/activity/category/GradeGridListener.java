package com.brivaza.buyer.ui.activity.category;

import android.view.View;
import android.widget.AdapterView;

import com.brivaza.buyer.model.market.GoodsCategoryData;
import com.brivaza.buyer.ui.activity.visitmarket.GoodsListActivity;

/**
 * A tapped grade opens the goods of that level within the chosen category (select value 4).
 */
final class GradeGridListener implements AdapterView.OnItemClickListener {
	final CategoryActivity activity;

	GradeGridListener(CategoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The header row gives no item.
		GoodsCategoryData.Levels item = (GoodsCategoryData.Levels) parent.getItemAtPosition(position);
		if (item != null) {
			activity.startActivity(GoodsListActivity.createCategoryIntent(activity.context,
					Integer.parseInt(item.getLevelId()), activity.categoryId, 4, item.getLevelName(), activity.genderType));
		}
	}
}
