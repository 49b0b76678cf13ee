/*
 * Shows up to four category images. The constructor adds an inflated layout as a full-width child.
 * setData loads each TrySale image into the slot at the same index and tags it with the entry. A
 * tap opens the goods list filtered by that entry's category keys.
 */
package com.brivaza.buyer.ui.view.shopcar;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brivaza.buyer.R;
import com.brivaza.buyer.model.home.TrySale;
import com.brivaza.buyer.ui.activity.visitmarket.GoodsListActivity;
import com.brivaza.sellerbuyer.util.ImageLoader2;

import java.util.ArrayList;

public class TrySaleView extends LinearLayout implements View.OnClickListener {

    private int[] imageIds = {R.id.try_sale_goods_image_1, R.id.try_sale_goods_image_2, R.id.try_sale_goods_image_3, R.id.try_sale_goods_image_4};

    public TrySaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.removeAllViews();
        // The layout is inflated with a null parent, so its root's own layout params are not
        // applied. The params passed to addView give it full width and wrapped height instead.
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.layout_main_page_try_sale, null);
        this.addView(linearLayout,new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * trySale must be non-null and hold at most four entries, one per id in imageIds. Entry i is
     * shown in the image with imageIds[i].
     */
    public final void setData(ArrayList<TrySale> trySale) {
        for (int i = 0; i < trySale.size(); i++) {

            ImageView imageView = (ImageView) this.findViewById(imageIds[i]);
            imageView.setTag(trySale.get(i));//创建数据装填Intent 用
            imageView.setOnClickListener(this);

            ImageLoader2.displayImage(trySale.get(i).getCateImage(), imageView);
        }
    }

    @Override
    public void onClick(View v) {
        // The tag holds the TrySale set in setData, and only images bound there have this view as
        // their click listener.
        TrySale ts = (TrySale) v.getTag();

        //点击'试销'中某个类目的商品，直接进入分类浏览页面
        Intent intent = GoodsListActivity.createFilterIntent(getContext(),ts.getCateKeyArr());
        getContext().startActivity(intent);
    }

}
