package com.brivaza.buyer.ui.goods.adapter;

/**
 * The Interface ShopClickListener.
 */
public interface ShopClickListener {

    /**
     * On item click.
     * @param position
     *            the position
     */
    public void onItemClick(int position);
}
