/*
 * Applies a choice from the sort list. It marks the position in the sort adapter and maps
 * positions 0 to 5 to a filter sort, setting expanded along the way. It then updates the list
 * mode, shows the chosen name and reloads goods.
 */
package com.brivaza.buyer.ui.activity.visitmarket;

import android.view.View;
import android.widget.AdapterView;

import com.brivaza.buyer.model.market.GoodsFilter.Sort;

final class SortItemClickListener implements AdapterView.OnItemClickListener {

    final GoodsListActivity activity;

    SortItemClickListener(GoodsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.sortAdapter.setSelectedIndex(position);
        activity.sortAdapter.notifyDataSetChanged();
        // Only position 2 sets expanded to true; the other five mapped positions set it to false.
        if (position == 0) {
            // 综合
            activity.filter.setSort(Sort.DEFAULT);
            activity.expanded = false;
        } else if (position == 1) {
            // 销量
            activity.filter.setSort(Sort.SALES_DESC);
            activity.expanded = false;
        } else if (position == 2) {
            // 新品
            activity.filter.setSort(Sort.TIME_DESC);
            activity.expanded = true;
        } else if (position == 3) {
            // 价格升序
            activity.filter.setSort(Sort.PRICE_ASC);
            activity.expanded = false;
        } else if (position == 4) {
            // 价格降序
            activity.filter.setSort(Sort.PRICE_DESC);
            activity.expanded = false;
        } else if (position == 5) {
            // 包邮商品排序
            activity.filter.setSort(Sort.DEFAULT_FREE);
            activity.expanded = false;
        }

        // updateListMode runs after expanded has been set, so it sees the value for the new sort.
        activity.updateListMode();
        // 设置当前选中项
        activity.mDefaultSortTextView.setText(activity.sortNames[position].toString());
        // 刷新列表
        activity.currentAdapter.notifyDataSetChanged();
        // 应用搜索条件，刷新商品列表
        activity.applyFilterAndReload();
    }
}
