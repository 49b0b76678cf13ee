/*
 * Holds the views of one settlement row for StoreOrderAdapter, so findViewById runs only when a
 * row is inflated; afterwards getView finds the holder again through the row's tag.
 * horizontalScroll also carries an int[] tag under R.id.horizontalScrollView1 with its inflated
 * width and height, which getView uses to restore its size.
 */
package com.brivaza.buyer.ui.activity.shopcar;

import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 店铺订单列表项的Holder
 * 
 */
public final class StoreViewHolder {
    
    /**
     * Set once by the constructor; the holder itself never reads it.
     */
    final StoreOrderAdapter adapter;
    
    public StoreViewHolder(final StoreOrderAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * 店铺的名称.
     */
    public TextView shopNameView;
    /**
     * 店铺的地址.
     */
    public TextView addressView;
    /**
     * 订单的总金额.
     */
    public TextView totalView;
    /**
     * 订单的选中商品列表层.
     */
    public RelativeLayout goodsListLayout;
    /**
     * 订单得商家星级.
     */
    public LinearLayout shopStarLayout;
    /**
     * 订单商品列表层.
     */
    public LinearLayout imagesLayout;
    /**
     * 订单使用的快递.
     */
    public TextView expressageSelect;
    /**
     * 订单的优惠券层.
     */
    public RelativeLayout discountLayout;
    /**
     * 订单的货款.
     */
    public TextView shopTotalView;
    /**
     * 订单的运费.
     */
    public TextView freightTotalView;
    /**
     * 订单的快递公司名称.
     */
    public TextView expressageNameView;
    /**
     * 订单是否满车层.
     */
    public RelativeLayout satisfyCarLayout;
    /**
     * 订单是否满车层.
     */
    public TextView satisfyCarText;
    /**
     * 订单店铺活动优惠.
     */
    public TextView discountText;
    /**
     * 订单的备注信息.
     */
    public EditText postscriptText;
    /**
     * 订单的备注信息输入字数统计.
     */
    public TextView descCountView;
    /**
     * 订单的商品滚动条.
     */
    public HorizontalScrollView horizontalScroll;
    /**
     * 订单的优惠券分割线.
     */
    public View discountSplit;
    /**
     * 订单的满车分割线.
     */
    public View satisfyCarSplit;
    /**
     * 订单的商品提示信息.
     */
    public TextView goodsHint;
    /**
     * 订单的快递信息层.
     */
    public RelativeLayout expressageLayout;

}
