/*
 * Fills a list of shops from activity.shopInfo for ShopListActivity. Each row gets address, score
 * and rating, average price, counts, distance, main business, logo, credit icon, name and a
 * try-sell badge. Rows are bound from the activity's data on each redraw, so the list follows
 * whatever shopInfo holds at that moment.
 */
package com.brivaza.buyer.ui.activity.visitmarket;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.brivaza.buyer.R;
import com.brivaza.buyer.model.market.ShopInfo;
import com.brivaza.buyer.util.ImageDisplay;

final class ShopListAdapter extends BaseAdapter {

    final ShopListActivity activity;

    private ShopListAdapter(ShopListActivity activity) {
        this.activity = activity;
    }

    /**
     * The byte argument is ignored; this constructor only forwards to the private one.
     */
    ShopListAdapter(ShopListActivity activity, byte unused) {
        this(activity);
    }

    @Override
    public int getCount() {
        // A null shopInfo gives zero rows, so getItem and getView are not called until data has
        // arrived.
        return activity.shopInfo == null ? 0 : activity.shopInfo.getList().size();
    }

    @Override
    public Object getItem(int position) {
        // Unlike getCount, this does not guard against a null shopInfo.
        return activity.shopInfo.getList().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ShopListViewHolder holder;
        // A new row inflates item_shop_list and caches all thirteen views in a ShopListViewHolder.
        // Recycled rows take the holder back from the tag.
        if (null == convertView) {
            holder = new ShopListViewHolder(this);
            convertView = activity.inflater.inflate(R.layout.item_shop_list, null);
            holder.addressView = (TextView) convertView.findViewById(R.id.storeAddress);
            holder.avgPriceView = (TextView) convertView.findViewById(R.id.avgPrice);
            holder.creditIconView = (ImageView) convertView.findViewById(R.id.storeCreditIcon);
            holder.followCountView = (TextView) convertView.findViewById(R.id.followCount);
            holder.goodsCountView = (TextView) convertView.findViewById(R.id.goodsCount);
            holder.mainBusinessView = (TextView) convertView.findViewById(R.id.mainBusiness);
            holder.newGoodsCountView = (TextView) convertView.findViewById(R.id.newGoodsCount);
            holder.ratingBar = (RatingBar) convertView.findViewById(R.id.ratingbar);
            holder.logoView = (ImageView) convertView.findViewById(R.id.storeLogo);
            holder.nameView = (TextView) convertView.findViewById(R.id.storeName);
            holder.scoreView = (TextView) convertView.findViewById(R.id.storeScore);
            holder.distanceView = (TextView) convertView.findViewById(R.id.storeDistance);
            holder.trySellView = (ImageView) convertView.findViewById(R.id.store_trysell_imageview);
            convertView.setTag(holder);
        } else {
            holder = (ShopListViewHolder) convertView.getTag();
        }
        // The shop is read again by position on every bind, so a recycled row never shows stale
        // data.
        ShopInfo.Shop shop = activity.shopInfo.getList().get(position);
        holder.addressView.setText(shop.getStoreAddress());
        // One score value feeds both the text and the rating bar. A score of 4.5 shows as "4.5"
        // and as four and a half stars.
        holder.scoreView.setText(String.valueOf(shop.getStoreScore()));
        holder.ratingBar.setRating(shop.getStoreScore());
        // avgPrice arrives as text and is rounded to a whole number, so "12.5" shows as ¥13 and
        // "12.49" as ¥12. Missing or unparseable text shows a blank price.
        try {
            holder.avgPriceView.setText("¥" + String.valueOf((int) Math.round(Double.parseDouble(shop.getAvgPrice()))));
        } catch (NumberFormatException e) {
            holder.avgPriceView.setText("");
        } catch (NullPointerException e) {
            holder.avgPriceView.setText("");
        }
        holder.followCountView.setText(shop.getFollowCount());
        holder.goodsCountView.setText(shop.getGoodsCount());
        // Distance shows only when it is non-null, not blank after trim, and marketId is 0. For
        // example, "1.2km" with marketId 0 shows "距离我:1.2km", while "  " or any non-zero marketId
        // shows an empty label.
        if (null != shop.getStoreDistance() && shop.getStoreDistance().trim().length() > 0 && activity.marketId == 0) {
            holder.distanceView.setText("距离我:" + shop.getStoreDistance());
        } else {
            holder.distanceView.setText("");
        }
        holder.mainBusinessView.setText(shop.getMainBusiness());
        holder.newGoodsCountView.setText(shop.getNewGoodsCount());
        // The logo is drawn with rounded corners; the credit icon is drawn as is.
        ImageDisplay.displayRounded(shop.getStoreLogo(), holder.logoView);
        ImageDisplay.display(shop.getStoreCreditIcon(), holder.creditIconView);
        holder.nameView.setText(shop.getStoreName());
        // Visibility is set in both branches because a recycled row may still show the badge from
        // the shop it held before.
        if (shop.isBaoXiao())
        {
            holder.trySellView.setVisibility(View.VISIBLE);
        }else {
            holder.trySellView.setVisibility(View.GONE);
        }
        return convertView;
    }
}
