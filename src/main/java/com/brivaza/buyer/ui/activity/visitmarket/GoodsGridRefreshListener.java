package com.brivaza.buyer.ui.activity.visitmarket;

import android.view.View;
import android.widget.GridView;

import com.handmark.pulltorefresh.library.o;

final class GoodsGridRefreshListener
    implements o<GridView> {

    final GoodsListActivity activity;

    GoodsGridRefreshListener(GoodsListActivity activity) {
        this.activity = activity;
    }

    /**
     * a() calls loadGoods(true, false); b() calls loadGoods(false, false) and also shows the
     * scroll-top button.
     */
    @Override
    public final void a() {
        activity.loadGoods(true, false);
    }

    @Override
    public final void b() {
        activity.loadGoods(false, false);
        activity.mScrollTop.setVisibility(View.VISIBLE);
    }
}
