/*
 * Binds a list of MarketInfo.Market entries to rows inflated from find_hot_market_item. getView
 * inflates a row once and caches its child views in a MarketViewHolder stored as the row's tag; on
 * every call, new or recycled, it rewrites all of the row's fields from the market at that
 * position. The adapter is also the rows' click listener: each bind records the position in the
 * holder, and onClick reads it back and passes it to the MarketClickListener given to
 * setClickListener.
 */
package com.brivaza.buyer.ui.goods.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivaza.buyer.R;
import com.brivaza.buyer.model.market.MarketInfo;
import com.brivaza.buyer.util.ImageDisplay;

import java.util.ArrayList;

/**
 * 
 * 市场列表适应器
 */
public final class MarketAdapter extends BaseAdapter implements OnClickListener {

    /** inflater */
    private LayoutInflater inflater = null;

    /** data list */
    private ArrayList<MarketInfo.Market> markets = null;

    /** click listener */
    private MarketClickListener clickListener = null;

    /**
     * Instantiates a new market adapter.
     * @param inflater
     *            the inflater
     * @param itemList
     *            the item list
     */
    public MarketAdapter(LayoutInflater inflater,
            ArrayList<MarketInfo.Market> itemList) {
        // The list is kept by reference, not copied, so it must be non-null; later changes to it
        // appear once the adapter is notified.
        markets = itemList;
        this.inflater = inflater;
    }

    /**
     * Sets the click listener.
     * @param listener
     *            the new click listener
     */
    public void setClickListener(MarketClickListener listener) {
        clickListener = listener;
    }

    /**
     * {@inheritDoc}
     * @see android.widget.Adapter#getCount()
     */
    @Override
    public int getCount() {
        return markets.size();
    }

    /**
     * {@inheritDoc}
     * @see android.widget.Adapter#getItem(int)
     */
    @Override
    public Object getItem(int arg0) {
        return markets.get(arg0);
    }

    /**
     * {@inheritDoc}
     * @see android.widget.Adapter#getItemId(int)
     */
    @Override
    public long getItemId(int arg0) {
        // The row id is simply the position, so ids are not stable when the list changes.
        return arg0;
    }

    /**
     * {@inheritDoc}
     * @see android.widget.Adapter#getView(int, android.view.View,
     *      android.view.ViewGroup)
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MarketViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new MarketViewHolder(this);
            convertView = inflater.inflate(R.layout.find_hot_market_item, null);
            viewHolder.nameView = (TextView) convertView
                    .findViewById(R.id.name);
            viewHolder.priceView = (TextView) convertView
                    .findViewById(R.id.price);
            viewHolder.addressView = (TextView) convertView
                    .findViewById(R.id.address);
            viewHolder.newGoodsCountView = (TextView) convertView
                    .findViewById(R.id.newGoodsCount);
            viewHolder.goodsCountView = (TextView) convertView
                    .findViewById(R.id.goodsCount);
            viewHolder.rankView = (TextView) convertView
                    .findViewById(R.id.marketRank);
            viewHolder.shopCountView = (TextView) convertView
                    .findViewById(R.id.shop_count);
            viewHolder.followCountView = (TextView) convertView
                    .findViewById(R.id.follow_count);
            viewHolder.distanceView = (TextView) convertView
                    .findViewById(R.id.distance);
            viewHolder.logoView = (ImageView) convertView
                    .findViewById(R.id.image);
            viewHolder.tagLayout = (LinearLayout) convertView
                    .findViewById(R.id.tag_layout);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (MarketViewHolder) convertView.getTag();
        }
        // 设置Click事件
        if (clickListener != null) {
            convertView.setOnClickListener(this);
        }
        // Recycled rows move between positions, so the position is refreshed on every bind for
        // onClick to read.
        viewHolder.position = position;
        viewHolder.nameView.setText(markets.get(position).getMarketName());
        // The average price text is parsed and rounded to a whole number, e.g. "12.5" shows as
        // "¥13" and "12.4" as "¥12". Nothing here catches a non-numeric or null value, so getView
        // throws for it.
        viewHolder.priceView.setText("¥"
                + (int) Math.round(Double.parseDouble(markets.get(position)
                        .getAvgPrice())));
        viewHolder.addressView.setText(markets.get(position).getMarketAddress());
        viewHolder.newGoodsCountView.setText(String.valueOf(markets
                .get(position).getNewGoodsCount()));
        viewHolder.rankView.setText(markets.get(position).getMarketRank());
        // Appending an empty string turns the value into text, so setText receives a CharSequence
        // rather than an int that it would read as a resource id.
        viewHolder.goodsCountView.setText(markets.get(position).getGoodsCount()
                + "");
        viewHolder.shopCountView.setText(markets.get(position).getStoreCount()
                + "");
        ImageDisplay.displayRounded(markets.get(position).getMarketLogo(),
                viewHolder.logoView);
        viewHolder.followCountView.setText(markets.get(position)
                .getFollowCount() + "");
        // Distance is always blanked, so a recycled row shows no leftover distance.
        viewHolder.distanceView.setText("");
        // Tags left from the row's previous use are removed before the new ones are added.
        viewHolder.tagLayout.removeAllViews();

        // Only the first three comma-separated entries become tags, e.g. "a,b,c,d" shows a, b and
        // c; an empty string still gives one blank tag, because split returns a single empty
        // element.
        String mainBusiness[] = markets.get(position).getMainBusiness()
                .split(",");
        for (int i = 0; i < mainBusiness.length; i++) {
            if (i == 3) {
                break;
            }
            LinearLayout layout = (LinearLayout) inflater.inflate(
                    R.layout.market_main_business_tag, null);
            TextView businessTag = (TextView) layout.findViewById(R.id.tag);
            businessTag.setText(mainBusiness[i]);
            // Each tag gets 3 pixels of right padding to separate it from the next.
            layout.setPadding(0, 0, 3, 0);
            viewHolder.tagLayout.addView(layout);
        }
        return convertView;
    }

    /**
     * {@inheritDoc}
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
        // Only views that carry a holder tag, and only while a listener is set, report a click.
        if (v.getTag() != null && clickListener != null) {
            MarketViewHolder viewHolder = (MarketViewHolder) v.getTag();
            clickListener.onItemClick(viewHolder.position);
        }
    }

}
