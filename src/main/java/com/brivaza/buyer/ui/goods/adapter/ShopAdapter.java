/*
 * Binds a list of Shop entries to rows inflated from item_shop_list. getView inflates a row once,
 * caches its views in a ShopViewHolder kept as the row's tag, and on every bind fills name,
 * address, score and rating, price, counts, main business, logo, credit icon and the try-sell icon
 * from the shop at that position. The adapter is also the rows' click listener: each bind stores
 * the position in the holder, and onClick passes it to the ShopClickListener given to
 * setClickListener. A null list counts as empty.
 */
package com.brivaza.buyer.ui.goods.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.brivaza.buyer.R;
import com.brivaza.buyer.model.market.ShopInfo.Shop;
import com.brivaza.buyer.util.ImageDisplay;

import java.util.List;

public final class ShopAdapter extends BaseAdapter implements OnClickListener {

    /** inflater */
    private LayoutInflater inflater = null;

    /** data list */
    private List<Shop> shops = null;
    
    /** click listener */
    private ShopClickListener clickListener = null;

    private Context context;

    public ShopAdapter(LayoutInflater inflater, List<Shop> shops,
            Context context) {
        // The list is kept by reference, not copied; changes to it appear once the adapter is
        // notified.
        this.shops = shops;
        this.inflater = inflater;
        this.context = context;
    }
    
    public void setClickListener(ShopClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public int getCount() {
        // A null list gives a count of 0, so the list view asks getItem and getView for no
        // position at all.
        if (shops == null) {
            return 0;
        }
        return shops.size();
    }

    @Override
    public Object getItem(int arg0) {
        return shops.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        // The row id is the position itself, so it is not stable when the list changes.
        return arg0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ShopViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ShopViewHolder(this);
            convertView = inflater.inflate(R.layout.item_shop_list, null);
            viewHolder.addressView = (TextView) convertView
                    .findViewById(R.id.storeAddress);
            viewHolder.avgPriceView = (TextView) convertView
                    .findViewById(R.id.avgPrice);
            viewHolder.creditIconView = (ImageView) convertView
                    .findViewById(R.id.storeCreditIcon);
            viewHolder.followCountView = (TextView) convertView
                    .findViewById(R.id.followCount);
            viewHolder.goodsCountView = (TextView) convertView
                    .findViewById(R.id.goodsCount);
            viewHolder.mainBusinessView = (TextView) convertView
                    .findViewById(R.id.mainBusiness);
            viewHolder.newGoodsCountView = (TextView) convertView
                    .findViewById(R.id.newGoodsCount);
            viewHolder.ratingBar = (RatingBar) convertView
                    .findViewById(R.id.ratingbar);
            viewHolder.logoView = (ImageView) convertView
                    .findViewById(R.id.storeLogo);
            viewHolder.nameView = (TextView) convertView
                    .findViewById(R.id.storeName);
            viewHolder.scoreView = (TextView) convertView
                    .findViewById(R.id.storeScore);
            viewHolder.distanceView = (TextView) convertView
                    .findViewById(R.id.storeDistance);
            viewHolder.trySellView = (ImageView) convertView
                    .findViewById(R.id.store_trysell_imageview);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ShopViewHolder) convertView.getTag();
        }
        
        // 设置Click事件
        if (clickListener != null) {
            // The listener is attached only while clickListener is set; rows bound before
            // setClickListener is called get it on their next bind.
            convertView.setOnClickListener(this);
        }
        
        // Set on every bind because a recycled row may now stand for another position; onClick
        // reads this value.
        viewHolder.position = position;
        Shop shop = shops.get(position);
        viewHolder.addressView.setText(shop.getStoreAddress());
        // The same score is shown both as text and as stars on the rating bar.
        viewHolder.scoreView.setText(String.valueOf(shop.getStoreScore()));
        viewHolder.ratingBar.setRating(shop.getStoreScore());
        // avgPrice is rounded to a whole number, e.g. "99.5" gives "¥100". Missing or unparseable
        // text shows a blank price.
        try {
            viewHolder.avgPriceView.setText("¥"
                    + String.valueOf((int) Math.round(Double.parseDouble(shop
                            .getAvgPrice()))));
        } catch (NumberFormatException e) {
            viewHolder.avgPriceView.setText("");
        } catch (NullPointerException e) {
            viewHolder.avgPriceView.setText("");
        }
        viewHolder.followCountView.setText(shop.getFollowCount());
        viewHolder.goodsCountView.setText(shop.getGoodsCount());
        viewHolder.mainBusinessView.setText(shop.getMainBusiness());
        viewHolder.newGoodsCountView.setText(shop.getNewGoodsCount());
        ImageDisplay.displayRounded(shop.getStoreLogo(), viewHolder.logoView);
        ImageDisplay.display(shop.getStoreCreditIcon(),
                viewHolder.creditIconView);
        viewHolder.nameView.setText(shop.getStoreName());
        // Distance is always blank, which clears any text left on a recycled row.
        viewHolder.distanceView.setText("");
        // Visibility is set in both branches so a recycled row does not keep the try-sell icon of
        // an earlier shop.
        if (shop.isBaoXiao()) {
            viewHolder.trySellView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.trySellView.setVisibility(View.GONE);
        }
        return convertView;
    }

    @Override
    public void onClick(View v) {
        // Clicks on views without a holder tag, or made while no listener is set, are ignored.
        if (v.getTag() != null && clickListener != null) {
            ShopViewHolder viewHolder = (ShopViewHolder) v.getTag();
            clickListener.onItemClick(viewHolder.position);
        }
    }

}
