/*
 * Backs the share grid with a list of goods, one picture per goods, capped at MAX_COUNT. The
 * grid's drag and delete act on goodsList through moveItem and removeItem. The add tile, shown
 * only while under the cap, opens the picker and asks for just the room that is left; the picked
 * goods then come back through addGoods.
 */
package com.brivaza.buyer.ui.activity.cloudstore.goodsShare.helper;

import android.content.Intent;

import com.brivaza.buyer.model.cloudstore.customer_manager.MutiShareItem;
import com.brivaza.buyer.model.goods.SellingGoodsBean;
import com.brivaza.buyer.ui.activity.cloudstore.goodsShare.GoodsShareActivity;
import com.brivaza.buyer.ui.activity.cloudstore.goodsShare.SelectGoodsActivity;
import com.brivaza.buyer.ui.view.draggridview.DragGridView;

import java.util.ArrayList;

/**
 * 多商品分享: one picture (the main one) per goods, at most 9 goods; the add tile picks more goods.
 */
public class MultiGoodsAdapter extends ShareImageAdapter {

    /** The request code of picking goods; the pick comes back as "key_select_goods". */
    public static final int REQUEST_CODE_SELECT_GOODS = 18;

    private static final int MAX_COUNT = 9;

    private final ArrayList<SellingGoodsBean> goodsList;

    public MultiGoodsAdapter(GoodsShareActivity activity, ArrayList<SellingGoodsBean> goodsList, DragGridView gridView) {
        super(activity);
        // The given list is kept as it is, so changes made here also show in the caller's list.
        this.goodsList = goodsList == null ? new ArrayList<SellingGoodsBean>() : goodsList;
        gridView.setAdapter(this);
    }

    /** Adds picked goods, up to 9 in all. */
    public void addGoods(ArrayList<SellingGoodsBean> goods) {
        for (SellingGoodsBean bean : goods) {
            // Skips goods already present and any goods beyond the ninth; for example, with 7
            // goods and 4 picked, only the first 2 new ones are added.
            if (goodsList.size() < MAX_COUNT && !goodsList.contains(bean)) {
                goodsList.add(bean);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public ArrayList<MutiShareItem> getShareItems() {
        ArrayList<MutiShareItem> items = new ArrayList<MutiShareItem>();
        for (SellingGoodsBean goods : goodsList) {
            MutiShareItem item = new MutiShareItem();
            item.setGoodsName(goods.getGoods_name());
            item.setGoodsUrl(goods.getGoods_url());
            item.setImgUrl(goods.getDefault_image());
            item.setPrice(goods.getPrice());
            items.add(item);
        }
        return items;
    }

    @Override
    int getImageCount() {
        return goodsList.size();
    }

    @Override
    String getImageUrl(int position) {
        return goodsList.get(position).getDefault_image();
    }

    @Override
    void moveItem(int oldPosition, int newPosition) {
        // remove returns the moved goods, which are reinserted at newPosition in the shortened
        // list; for example, moving 0 to 2 in [A,B,C] gives [B,C,A].
        goodsList.add(newPosition, goodsList.remove(oldPosition));
    }

    @Override
    void removeItem(int position) {
        goodsList.remove(position);
    }

    @Override
    boolean hasAddTile() {
        return goodsList.size() < MAX_COUNT;
    }

    @Override
    void onAddClick() {
        Intent intent = new Intent(activity, SelectGoodsActivity.class);
        // The picker is told how much room is left, for example 9 - 6 = 3.
        intent.putExtra("key_max_count", MAX_COUNT - goodsList.size());
        activity.startActivityForResult(intent, REQUEST_CODE_SELECT_GOODS);
    }
}
