/*
 * Keeps the browse activity's indicator dots in step with the pager: on each page selection, the
 * dot at that index gets the focused image and every other dot the blurred one.
 */
package com.brivaza.buyer.ui.activity;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.brivaza.buyer.R;

final class BrowsePageListener implements ViewPager.OnPageChangeListener {
    BrowsePageListener(ImageBrowseActivity activity) {
        this.activity = activity;
    }

    final ImageBrowseActivity activity;

    // 页面选中后更新指示点
    @Override
    public final void onPageSelected(int position) {
        // indicatorLayout exists only when there are two or more images, and this listener is
        // attached only in that case, so it is set here.
        int size = activity.indicatorLayout.getChildCount();
        for (int j = 0; j < size; j++) {
            ((ImageView) activity.indicatorLayout.getChildAt(j))
                    .setImageResource(j == position ? R.drawable.banner_dian_focus : R.drawable.banner_dian_blur);
        }

    }

    /**
     * Scroll progress is not used; the dots change only when a page is selected.
     */
    @Override
    public final void onPageScrolled(int position, float offset, int offsetPixels) {

    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

}
