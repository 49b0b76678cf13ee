/*
 * Binds shop entries to rows that show the logo, the name, three scores each marked against their
 * average, and a grid of new-goods images. A score above its average gets icon_more in #FF645A,
 * one below gets icon_score_less in #78C25E, and an equal one gets icon_equal in #3FA7EE. Tapping
 * the credit layout or any grid cell opens ShopDetailActivity with the row's store id, through
 * listeners that capture the bound position. The goods list is padded with blank StoreGoodImage
 * entries to a multiple of three before a fresh StoreGoodImageAdapter is set on the grid.
 */
package com.brivaza.buyer.ui.shoplist;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.brivaza.buyer.R;
import com.brivaza.buyer.model.shop.ShopListData.ShopList;
import com.brivaza.buyer.model.shop.StoreGoodImage;
import com.brivaza.buyer.ui.adapter.BaseListAdapter;
import com.brivaza.sellerbuyer.util.ImageDisplayOptions;
import com.brivaza.sellerbuyer.util.ImageLoader2;

import java.util.ArrayList;
import java.util.List;

/**
 * 店铺信用适配器
 */
public final class CreditAdapter extends
        BaseListAdapter<ShopList> {

    public CreditAdapter(List<ShopList> dataList,
            Context context) {
        super(dataList, context);
    }


	@Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        StoreCreditHolder shopListViewHolder;
        // A fresh row is inflated from the store credit layout and keeps a StoreCreditHolder in
        // its tag; a recycled row reuses that holder.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.search_shop_list_storecridet_adapter, parent, false);
            shopListViewHolder = new StoreCreditHolder(convertView);
            convertView.setTag(shopListViewHolder);
        } else {
            shopListViewHolder = (StoreCreditHolder) convertView.getTag();
        }

        // A null logo falls back to the bundled shop_logo drawable; any non-null value goes to the
        // image loader, with options built for this view.
        if (items.get(position).getStoreLogo() == null) {
            shopListViewHolder.storeLogo.setImageResource(R.drawable.shop_logo);
        } else {

            ImageDisplayOptions options = new ImageDisplayOptions(
                    shopListViewHolder.storeLogo);

            // 图片加载
            ImageLoader2.displayImage(items.get(position).getStoreLogo(), shopListViewHolder.storeLogo, options);
        }

        shopListViewHolder.storeName.setText(items.get(position)
                .getStoreName());

        // Concatenation turns each numeric score into text before setText.
        shopListViewHolder.workText.setText(items.get(position).getZg() + "");
        shopListViewHolder.typeText.setText(items.get(position).getMl() + "");
        shopListViewHolder.versionText.setText(items.get(position).getBx()
                + "");
        // Every branch sets both icon and color, so a recycled row never keeps the previous shop's
        // marker. Example: a score of 5 against an average of 4 takes the first branch and gets
        // icon_more in #FF645A.
        if (items.get(position).getZg() > items.get(position).getAvgZg()) {
            shopListViewHolder.workText
                    .setCompoundDrawablesWithIntrinsicBounds(null, null,
                            context.getResources().getDrawable(
                                    R.drawable.icon_more), null);
            shopListViewHolder.workText.setTextColor(Color
                    .parseColor("#FF645A"));
        } else if (items.get(position).getZg() < items.get(position)
                .getAvgZg()) {
            shopListViewHolder.workText
                    .setCompoundDrawablesWithIntrinsicBounds(null, null,
                            context.getResources().getDrawable(
                                    R.drawable.icon_score_less), null);
            shopListViewHolder.workText.setTextColor(Color
                    .parseColor("#78C25E"));
        } else {
            shopListViewHolder.workText
                    .setCompoundDrawablesWithIntrinsicBounds(null, null,
                            context.getResources().getDrawable(
                                    R.drawable.icon_equal), null);
            shopListViewHolder.workText.setTextColor(Color
                    .parseColor("#3FA7EE"));
        }
        // The same three-way comparison, applied to the second score against its own average.
        if (items.get(position).getMl() > items.get(position).getAvgMl()) {
            shopListViewHolder.typeText
                    .setCompoundDrawablesWithIntrinsicBounds(null, null,
                            context.getResources().getDrawable(
                                    R.drawable.icon_more), null);
            shopListViewHolder.typeText.setTextColor(Color
                    .parseColor("#FF645A"));
        }

        else if (items.get(position).getMl() < items.get(position).getAvgMl()) {
            shopListViewHolder.typeText
                    .setCompoundDrawablesWithIntrinsicBounds(null, null,
                            context.getResources().getDrawable(
                                    R.drawable.icon_score_less), null);
            shopListViewHolder.typeText.setTextColor(Color
                    .parseColor("#78C25E"));
        } else {
            shopListViewHolder.typeText
                    .setCompoundDrawablesWithIntrinsicBounds(null, null,
                            context.getResources().getDrawable(
                                    R.drawable.icon_equal), null);
            shopListViewHolder.typeText.setTextColor(Color
                    .parseColor("#3FA7EE"));
        }
        // The same again for the third score; equal values fall through to icon_equal.
        if (items.get(position).getBx() > items.get(position).getAvgBx()) {
            shopListViewHolder.versionText
                    .setCompoundDrawablesWithIntrinsicBounds(null, null,
                            context.getResources().getDrawable(
                                    R.drawable.icon_more), null);
            shopListViewHolder.versionText.setTextColor(Color
                    .parseColor("#FF645A"));
        }

        else if (items.get(position).getBx() < items.get(position).getAvgBx()) {

            shopListViewHolder.versionText
                    .setCompoundDrawablesWithIntrinsicBounds(null, null,
                            context.getResources().getDrawable(
                                    R.drawable.icon_score_less), null);
            shopListViewHolder.versionText.setTextColor(Color
                    .parseColor("#78C25E"));
        } else {
            shopListViewHolder.versionText
                    .setCompoundDrawablesWithIntrinsicBounds(null, null,
                            context.getResources().getDrawable(
                                    R.drawable.icon_equal), null);
            shopListViewHolder.versionText.setTextColor(Color
                    .parseColor("#3FA7EE"));
        }

        // A new listener is made on each bind, so it holds this row's position, not the position
        // the recycled view was first built for.
        shopListViewHolder.creditLayout
                .setOnClickListener(new CreditClickListener(this, position));


        // A cast does not copy, so the blanks are appended to the list the getter returned, or to
        // a new list when it returned null. Worked
        // numbers: 0 becomes 3, 4 becomes 6, 5 becomes 6, and 6 is left unchanged. A list that is
        // already a multiple of 3 gains nothing when bound again.
        ArrayList<StoreGoodImage> list = (ArrayList<StoreGoodImage>) items
                .get(position).getStore_newGoodsImages();
        if (list == null) {
            list = new ArrayList<StoreGoodImage>();
        }
        // 补齐到3的倍数，使网格每行填满
        if (list.size() == 0 || list == null) {
            StoreGoodImage good1 = new StoreGoodImage();
            StoreGoodImage good2 = new StoreGoodImage();
            StoreGoodImage good3 = new StoreGoodImage();
            list.add(good1);
            list.add(good2);
            list.add(good3);
        } else if (list.size() % 3 == 1) {
            StoreGoodImage good1 = new StoreGoodImage();
            StoreGoodImage good2 = new StoreGoodImage();
            list.add(good1);
            list.add(good2);
        } else if (list.size() % 3 == 2) {
            StoreGoodImage good1 = new StoreGoodImage();
            list.add(good1);
        }
        // A new adapter is set over the padded list on every bind, so the grid always shows a
        // count of entries that is a multiple of three.
        StoreGoodImageAdapter shopListAdapter = new StoreGoodImageAdapter(
                list, context);
        shopListViewHolder.gridView.setAdapter(shopListAdapter);
        // The grid listener ignores which cell was hit, so padding cells and real images both open
        // the row's shop.
        shopListViewHolder.gridView
                .setOnItemClickListener(new CreditGridItemClickListener(this, position));
        return convertView;
    }

}
