/*
 * Applies a tapped style. The style becomes the single selected one, its name is shown, its
 * numeric id is stored in the filter, and goods are reloaded.
 */
package com.brivaza.buyer.ui.activity.visitmarket;

import android.view.View;
import android.widget.AdapterView;

import com.brivaza.buyer.model.market.GoodsCategoryData.Styles;

import java.util.Iterator;

final class StyleItemClickListener implements AdapterView.OnItemClickListener {

    final GoodsListActivity activity;

    StyleItemClickListener(GoodsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The tapped entry is taken first and selected again after the loop clears every flag.
        Styles styles = activity.styles.get(position);
        for (Iterator iterator = activity.styles.iterator(); iterator.hasNext();) {
            Styles style = (Styles) iterator.next();
            style.setSelect(false);
        }
        styles.setSelect(true);
        activity.mStyleTextView.setText(styles.getStyleName());

        // getStyleId must parse as an int; otherwise Integer.parseInt throws NumberFormatException
        // before the filter changes.
        activity.filter.setStyle(Integer.parseInt(styles.getStyleId()));

        //设置搜索值后刷新数据
        activity.applyFilterAndReload();
    }
}
