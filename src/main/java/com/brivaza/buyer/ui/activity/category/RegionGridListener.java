package com.brivaza.buyer.ui.activity.category;

import android.view.View;
import android.widget.AdapterView;

import com.brivaza.buyer.model.market.GoodsCategoryData;
import com.brivaza.buyer.ui.activity.visitmarket.GoodsListActivity;

import java.util.ArrayList;

/**
 * A tapped region opens the goods from that city within the chosen category (select value 3).
 */
final class RegionGridListener implements AdapterView.OnItemClickListener {
	final CategoryActivity activity;

	RegionGridListener(CategoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The header row gives no item.
		GoodsCategoryData.Region item = (GoodsCategoryData.Region) parent.getItemAtPosition(position);
		if (item != null) {
			ArrayList<String> cities = new ArrayList<String>();
			cities.add(item.getCityId());
			activity.startActivity(GoodsListActivity.createCityIntent(activity.context, cities,
					activity.categoryId, 3, item.getCityName(), activity.genderType));
		}
	}
}
