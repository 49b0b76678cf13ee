/*
 * Caches the views of one store-post row so that a recycled row skips findViewById. img and
 * viewOne serve the single-image layout, while img1 to img4 inside viewFour serve the multi-image
 * grid.
 */
package com.brivaza.buyer.ui.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivaza.buyer.ui.view.AutoImageView;

final class HotShotViewHolder {
    // 头像
    ImageView         storeLogo;
    // 主图
    AutoImageView     img;
    // 店铺名
    TextView          shopName;

    /**
     * Badge that is visible only when the model's isBaoXiao is true.
     */
    ImageView         trysellImage;
    //时间
    TextView          time;
    //价格
    TextView          price;
    //人数
    TextView          count;
    //单图布局
    LinearLayout      viewOne;
    //多图布局
    LinearLayout      viewFour;
    //多图第一张
    AutoImageView     img1;
    //多图第二张
    AutoImageView     img2;
    //多图第三张
    AutoImageView     img3;
    //多图第四张
    AutoImageView     img4;
    //地址
    TextView          marketName;

    //简介
    TextView          description;

    final HotShotAdapter adapter;

    HotShotViewHolder(HotShotAdapter adapter) {
        super();
        this.adapter = adapter;
    }
}
