/*
 * Fills a list of similar stores from SimilarStoreActivity's shops list. Each row gets address,
 * score, distance, main business, minimum price, credit icon, logo and name. The activity swaps or
 * extends that list, and the refresh and load-more callbacks call notifyDataSetChanged so the rows
 * are read again.
 */
package com.brivaza.buyer.ui.activity.visitmarket;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivaza.buyer.R;
import com.brivaza.buyer.model.market.ShopInfo;
import com.brivaza.buyer.util.ImageDisplay;

final class SimilarStoreAdapter extends BaseAdapter {
    final SimilarStoreActivity activity;
    private SimilarStoreAdapter(SimilarStoreActivity activity) {
        this.activity = activity;
    }

    /**
     * The byte argument is ignored; this constructor only forwards to the private one.
     */
    SimilarStoreAdapter(SimilarStoreActivity activity, byte unused) {
        this(activity);
    }

    @Override
    public int getCount() {
        // A null shops list gives zero rows. SimilarStoreRefreshCallback may set it to null when a
        // response has no data.
        return null == activity.shops ? 0 : activity.shops.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.shops.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SimilarStoreViewHolder holder;
        // A new row inflates item_similar_shop_list and caches eight views in the holder. Recycled
        // rows take the holder back from the tag.
        if (null == convertView) {
            holder = new SimilarStoreViewHolder(this);
            convertView = activity.inflater.inflate(R.layout.item_similar_shop_list, null);
            holder.distanceView = (TextView) convertView.findViewById(R.id.storeDistance);
            holder.mainBusinessView = (TextView) convertView.findViewById(R.id.mainBusiness);
            holder.logoView = (ImageView) convertView.findViewById(R.id.storeLogo);
            holder.nameView = (TextView) convertView.findViewById(R.id.storeName);
            holder.scoreView = (TextView) convertView.findViewById(R.id.storeScore);
            holder.minPriceView = (TextView) convertView.findViewById(R.id.minPrice);
            holder.addressView = (TextView) convertView.findViewById(R.id.storeAddress);
            holder.creditIconView = (ImageView) convertView.findViewById(R.id.storeCreditIcon);
            convertView.setTag(holder);
        } else {
            holder = (SimilarStoreViewHolder) convertView.getTag();
        }
        ShopInfo.Shop shop = activity.shops.get(position);
        holder.addressView.setText(shop.getStoreAddress());
        holder.scoreView.setText(String.valueOf(shop.getStoreScore()));
        // The distance text is shown as given, with no prefix and no blank check.
        holder.distanceView.setText(shop.getStoreDistance());
        holder.mainBusinessView.setText(shop.getMainBusiness());
        // The minimum price is set as given, with no formatting or parsing.
        holder.minPriceView.setText(shop.getMinPrice());
        ImageDisplay.display(shop.getStoreCreditIcon(), holder.creditIconView);
        ImageDisplay.displayRounded(shop.getStoreLogo(), holder.logoView);
        holder.nameView.setText(shop.getStoreName());
        return convertView;
    }
}
