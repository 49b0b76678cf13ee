/*
 * Pager adapter that serves the EmojiView's prebuilt page views; the count is the size of its
 * pages list, or 0 while that list is null. instantiateItem adds the page view to the pager and
 * returns that same view as its key, so isViewFromObject is an identity check. destroyItem removes
 * the view again.
 */
package com.brivaza.sellerbuyer.ui.activity.view;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

final class EmojiPagerAdapter extends PagerAdapter {
    final EmojiView emojiView;

    EmojiPagerAdapter(EmojiView emojiView) {
        super();
        this.emojiView = emojiView;
    }

    @Override
    public final int getCount() {
        return emojiView.pages == null ? 0 : emojiView.pages.size();
    }

    @Override
    public final Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView(emojiView.pages.get(position), 0);
        return emojiView.pages.get(position);
    }

    @Override
    public final boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public final void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(emojiView.pages.get(position));
    }
}
