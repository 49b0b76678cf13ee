package com.brivaza.buyer.ui.goods.adapter;

/**
 * The Interface MarketClickListener.
 */
public interface MarketClickListener {

    /**
     * On item click.
     * @param position
     *            the position
     */
    public void onItemClick(int position);
}
