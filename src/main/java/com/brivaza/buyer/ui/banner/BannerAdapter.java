/*
 * Supplies ViewPager pages for a list of Advertise entries, one ImageView per entry, and loads
 * each entry's picture into its view. Pages removed by destroyItem are kept in recycledViews, and
 * instantiateItem hands these back out before it builds any new view. Each view carries its
 * current Advertise as its tag. BannerClickListener reads that tag on a tap to choose where to go.
 */
package com.brivaza.buyer.ui.banner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.brivaza.buyer.model.home.Advertise;
import com.brivaza.sellerbuyer.util.ImageLoader2;

import java.util.ArrayList;

/**
 * 轮播广告的Adapter
 *
 */
public final class BannerAdapter extends PagerAdapter {
    /**
     * Views taken out of the pager wait here and are reused first-in-first-out by instantiateItem.
     */
    private ArrayList<ImageView> recycledViews; // 废弃的ImageView
    private ArrayList<Advertise> advertises; // 广告数据
    /**
     * One listener is shared by every page; it tells pages apart by their tag, not by position.
     */
    private View.OnClickListener clickListener; // 广告点击监听器
    /**
     * Package-visible so BannerClickListener can build and start intents from it.
     */
    Context context;

    public BannerAdapter(Context context, ArrayList<Advertise> news) {
        // The list is stored as given, not copied.
        this.advertises = news;
        this.context = context;
        // 初始化容器
        recycledViews = new ArrayList<ImageView>();
        // 初始化点击事件监听器
        clickListener = new BannerClickListener(this);
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages rather than failing.
        return advertises == null ? 0 : advertises.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page's key is the ImageView itself, because instantiateItem returns the view as its
        // object.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // 将废弃的图片添加到暂存容器中
        ImageView imageView = (ImageView) object;
        container.removeView(imageView);
        // The view leaves the container before it is stored, so it can be added to a container
        // again when reused.
        recycledViews.add(imageView);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final Advertise notice = advertises.get(position);
        ImageView imageView;
        // 从暂存容器中取可复用的对象，如果没有则创建
        if (recycledViews.isEmpty()) {
            imageView = new ImageView(context);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            imageView.setScaleType(ImageView.ScaleType.FIT_XY); // 修改缩放方式
            imageView.setOnClickListener(clickListener); // 为广告设置点击事件
        } else {
            imageView = recycledViews.remove(0);
        }

        // The tag is set on every use, or a recycled view would still point at its previous
        // advertisement when tapped.
        imageView.setTag(notice); // 将数据设置到图片上
        container.addView(imageView);
        ImageLoader2.displayImage(notice.getAdvPic(), imageView); // 加载广告图片

        return imageView;
    }
}
