/*
 * Applies a level tapped in the popup list. The level becomes the single selected one and its name
 * is shown. Its numeric id is written into the filter while the price range is cleared. Goods are
 * then reloaded and the popup is redrawn.
 */
package com.brivaza.buyer.ui.activity.visitmarket;

import android.view.View;
import android.widget.AdapterView;

import com.brivaza.buyer.model.market.GoodsCategoryData.Levels;

import java.util.Iterator;

final class LevelItemClickListener implements AdapterView.OnItemClickListener {

    final GoodsListActivity activity;

    LevelItemClickListener(GoodsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Levels levels = activity.levels.get(position);
        for (Iterator iterator = activity.levels.iterator(); iterator.hasNext();) {
            Levels level = (Levels) iterator.next();
            level.setSelect(false);
        }
        levels.setSelect(true);
        activity.mLevelTextView.setText(levels.getLevelName());

        // getLevelId must hold a decimal integer; otherwise Integer.parseInt throws
        // NumberFormatException before the filter changes.
        activity.filter.setLevel(Integer.parseInt(levels.getLevelId()));
        // Choosing a level clears any typed minimum and maximum price, both in the filter and in
        // the two edit fields.
        activity.filter.setPrice("");
        activity.levelMinEdit.setText("");
        activity.levelMaxEdit.setText("");

        // 设置搜索值后刷新数据
        activity.applyFilterAndReload();

        activity.popupAdapter.notifyDataSetChanged();
    }
}
