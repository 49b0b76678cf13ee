/*
 * Toggles the tapped region's selection and redraws the region list. Unlike the category, level
 * and style listeners, it leaves other entries alone, so several regions can be selected at once.
 * It neither changes the filter nor reloads goods.
 */
package com.brivaza.buyer.ui.activity.visitmarket;

import android.view.View;
import android.widget.AdapterView;

import com.brivaza.buyer.model.market.GoodsCategoryData.Region;
import com.brivaza.buyer.ui.goods.adapter.RegionAdapter;

final class RegionItemClickListener implements AdapterView.OnItemClickListener {

    final GoodsListActivity activity;
    private final RegionAdapter adapter;

    RegionItemClickListener(GoodsListActivity activity, RegionAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Region region = activity.regions.get(position);
        region.setSelect(!region.isSelect());
        adapter.notifyDataSetChanged();
    }
}
