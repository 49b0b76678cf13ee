/*
 * Binds each market in MarketListActivity's marketInfo list to a reusable row held in a
 * MarketViewHolder, reading the list afresh on every call. A row shows name, rounded average
 * price, address, counts, rank, logo, an optional distance and main-business tags built from a
 * comma-separated string.
 */
package com.brivaza.buyer.ui.activity.visitmarket;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivaza.buyer.R;
import com.brivaza.buyer.util.ImageDisplay;

public final class MarketListAdapter extends BaseAdapter {
    final MarketListActivity activity;

    public MarketListAdapter(MarketListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int getCount() {
        // A null marketInfo counts as no rows; once it is set, its list is read directly.
        if (this.activity.marketInfo == null)
            return 0;
        return this.activity.marketInfo.getList().size();
    }

    @Override
    public final Object getItem(int position) {
        return this.activity.marketInfo.getList().get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        MarketViewHolder holder;
        if (convertView == null) {
            holder = new MarketViewHolder(this);
            convertView = this.activity.inflater.inflate(R.layout.find_hot_market_item, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.name);
            holder.priceView = (TextView) convertView.findViewById(R.id.price);
            holder.addressView = (TextView) convertView.findViewById(R.id.address);
            holder.newGoodsCountView = (TextView) convertView.findViewById(R.id.newGoodsCount);
            holder.goodsCountView = (TextView) convertView.findViewById(R.id.goodsCount);
            holder.rankView = ((TextView) convertView.findViewById(R.id.marketRank));
            holder.shopCountView = ((TextView) convertView.findViewById(R.id.shop_count));
            holder.followCountView = ((TextView) convertView.findViewById(R.id.follow_count));
            holder.distanceView = ((TextView) convertView.findViewById(R.id.distance));
            holder.logoView = ((ImageView) convertView.findViewById(R.id.image));
            holder.idLayout = ((LinearLayout) convertView.findViewById(R.id.id_filed));
            holder.tagLayout = ((LinearLayout) convertView.findViewById(R.id.tag_layout));

            convertView.setTag(holder);
        } else {
            holder = (MarketViewHolder) convertView.getTag();
        }
        holder.nameView.setText(this.activity.marketInfo.getList().get(position).getMarketName());
        // The average price arrives as text and is rounded to a whole number: "12.5" gives ¥13 and
        // "12.4" gives ¥12. Text that is not a number makes parseDouble throw.
        holder.priceView.setText("¥" + (int) Math.round(Double.parseDouble(this.activity.marketInfo.getList().get(position).getAvgPrice())));
        holder.addressView.setText(this.activity.marketInfo.getList().get(position).getMarketAddress());
        holder.newGoodsCountView.setText(String.valueOf(this.activity.marketInfo.getList().get(position).getNewGoodsCount()));
        holder.rankView.setText(this.activity.marketInfo.getList().get(position).getMarketRank());
        holder.goodsCountView.setText(new StringBuilder().append(this.activity.marketInfo.getList().get(position).getGoodsCount()).toString());
        holder.shopCountView.setText(new StringBuilder().append(this.activity.marketInfo.getList().get(position).getStoreCount()).toString());

        ImageDisplay.displayRounded(this.activity.marketInfo.getList().get(position).getMarketLogo(), holder.logoView);

        holder.followCountView.setText(new StringBuilder().append(this.activity.marketInfo.getList().get(position).getFollowCount()).toString());

        // A blank or whitespace-only distance clears the text, so a reused row does not keep
        // another market's distance.
        if (this.activity.marketInfo.getList().get(position).getMarketDistance().trim().length() > 0)
            holder.distanceView.setText("距离我" + this.activity.marketInfo.getList().get(position).getMarketDistance());
        else {
            holder.distanceView.setText("");
        }

        // The market id is stored as a String tag on the id layout, so it can be read back from
        // the row view.
        holder.idLayout.setTag(new StringBuilder().append(this.activity.marketInfo.getList().get(position).getMarketId()).toString());
        // Tags from an earlier bind are removed first, since rows are reused.
        holder.tagLayout.removeAllViews();
        // An empty business string splits into one empty entry, which the blank check skips, so no
        // tags are added.
        String[] businessArray = this.activity.marketInfo.getList().get(position).getMainBusiness().split(",");

        // tags are only added for the first three entries of the list
        for (int i = 0; i < businessArray.length; i++) {
            // The cutoff counts array positions, not tags added: for "a,,b,c" the loop stops at c
            // and shows a and b, while a blank entry at position 3, as in "a,b,c, ,d", never
            // reaches the stop, so d is added too.
            if (businessArray[i].trim().length() > 0) {
                if (i != 3) {
                    if (businessArray[i].trim().length() > 0) {
                        LinearLayout layout = (LinearLayout) this.activity.inflater.inflate(R.layout.market_main_business_tag, null);
                        ((TextView) layout.findViewById(R.id.tag)).setText(businessArray[i]);
                        // Right padding of 10 pixels spaces the tags apart.
                        layout.setPadding(0, 0, 10, 0);
                        holder.tagLayout.addView(layout);
                    }
                } else {
                    return convertView;
                }
            }
        }
        return convertView;
    }
}
