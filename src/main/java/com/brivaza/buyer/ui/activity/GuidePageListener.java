/*
 * Reacts to guide page changes: marks the dot at the selected index as active and the rest
 * inactive, and when the last page is selected posts GuideFinishTask on the pager to leave the
 * guide.
 */
package com.brivaza.buyer.ui.activity;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.brivaza.buyer.R;

final class GuidePageListener implements ViewPager.OnPageChangeListener {

    GuidePageListener(GuideActivity activity) {
        this.activity = activity;
    }

    final GuideActivity activity;

    // 页面选中后更新指示点，到最后一页时延迟进入首页
    @Override
    public final void onPageSelected(int position) {
        for (int i = 0; i < activity.dotViews.size(); i++) {
            activity.dotViews.get(i)
                    .setImageResource(i == position ?
                            R.drawable.icon_yindao_print : R.drawable.icon_yindao_line);
        }
        // With five pages the last index is 4; selecting it posts GuideFinishTask to run after 300
        // ms, and selecting it again within that time posts another.
        if (position == activity.pageViews.size() - 1) {
            activity.pager.postDelayed(new GuideFinishTask(this), 300);
        }
    }

    @Override
    public final void onPageScrolled(int position, float offset, int offsetPixels) {
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }


}
