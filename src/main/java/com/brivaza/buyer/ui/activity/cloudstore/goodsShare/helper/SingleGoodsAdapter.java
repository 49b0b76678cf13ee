/*
 * Backs the share grid with the pictures of one goods, one share item per picture, all carrying
 * that goods' name, link and price. It has no add tile, so the grid only allows reordering and
 * removing pictures.
 */
package com.brivaza.buyer.ui.activity.cloudstore.goodsShare.helper;

import com.brivaza.buyer.model.cloudstore.customer_manager.MutiShareItem;
import com.brivaza.buyer.model.goods.SellingGoodsBean;
import com.brivaza.buyer.ui.activity.cloudstore.goodsShare.GoodsShareActivity;
import com.brivaza.buyer.ui.view.draggridview.DragGridView;

import java.util.ArrayList;

/**
 * 单商品多图分享: the pictures of one goods.
 */
public class SingleGoodsAdapter extends ShareImageAdapter {

    private final SellingGoodsBean goods;
    private final ArrayList<String> images;

    public SingleGoodsAdapter(GoodsShareActivity activity, SellingGoodsBean goods, DragGridView gridView) {
        super(activity);
        this.goods = goods;
        // Copied so that reordering and deleting here leave the goods' own picture list untouched.
        this.images = new ArrayList<String>(goods.getAll_image());
        gridView.setAdapter(this);
    }

    @Override
    public ArrayList<MutiShareItem> getShareItems() {
        ArrayList<MutiShareItem> items = new ArrayList<MutiShareItem>();
        for (String image : images) {
            MutiShareItem item = new MutiShareItem();
            item.setGoodsName(goods.getGoods_name());
            item.setGoodsUrl(goods.getGoods_url());
            item.setImgUrl(image);
            item.setPrice(goods.getPrice());
            items.add(item);
        }
        return items;
    }

    @Override
    int getImageCount() {
        return images.size();
    }

    @Override
    String getImageUrl(int position) {
        return images.get(position);
    }

    @Override
    void moveItem(int oldPosition, int newPosition) {
        // Removes, then inserts at the target; for example, moving 2 to 0 in [a,b,c] gives
        // [c,a,b].
        images.add(newPosition, images.remove(oldPosition));
    }

    @Override
    void removeItem(int position) {
        images.remove(position);
    }
}
