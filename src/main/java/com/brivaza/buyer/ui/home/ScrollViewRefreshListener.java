package com.brivaza.buyer.ui.home;

import android.view.View;
import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.o;

final class ScrollViewRefreshListener implements o<ScrollView> {
    final HomePageFragment fragment;

    ScrollViewRefreshListener(HomePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a() {
		fragment.loadHomeData();
    }

	/**
	 * Besides scrolling to the top, this makes scrollToTopImage visible.
	 */
	@Override
	public void b() {
		fragment.scrollToTop();
		fragment.scrollToTopImage.setVisibility(View.VISIBLE);
	}

}
