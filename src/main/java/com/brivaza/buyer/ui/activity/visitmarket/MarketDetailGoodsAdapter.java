/*
 * Lists at most six of MarketDetailActivity's recommended goods, binding image, follow count,
 * name, price and a try-sell badge into cells reused through GoodsViewHolder. Image cells share
 * one height: cells created while it is still 0 wait for layout, and ImageSizeCallback sets it to
 * the image's width; cells created after that take the height at once.
 */
package com.brivaza.buyer.ui.activity.visitmarket;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivaza.buyer.R;
import com.brivaza.buyer.model.market.MarketDetail;
import com.brivaza.buyer.util.ImageDisplay;
import com.brivaza.lib.util.ViewUtils;

public final class MarketDetailGoodsAdapter extends BaseAdapter {
    final MarketDetailActivity activity;
    /**
     * 0 means not measured yet; it is written from a layout callback once the image width is
     * known.
     */
    volatile int imageHeight = 0;

    public MarketDetailGoodsAdapter(MarketDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Sets both the image and its parent container to imageHeight; passing the same params object
     * back makes each view request a new layout.
     */
    final void adjustImageHeight(ImageView imageView) {
        imageView.getLayoutParams().height = this.imageHeight;
        imageView.setLayoutParams(imageView.getLayoutParams());

        ViewGroup parent = (ViewGroup) imageView.getParent();
        parent.getLayoutParams().height = this.imageHeight;
        parent.setLayoutParams(parent.getLayoutParams());
    }

    @Override
    public final int getCount() {
        if (this.activity.recommendedGoods == null) {
            return 0;
        }
        // Caps the grid at six cells: ten goods give 6, four give 4, and a null list gives 0.
        if (this.activity.recommendedGoods.size() > 6) {
            return 6;
        }
        return this.activity.recommendedGoods.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.activity.recommendedGoods.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        GoodsViewHolder holder;
        if (convertView == null) {
            convertView = this.activity.inflater.inflate(R.layout.item_goodslist_double2, null);
            holder = new GoodsViewHolder(this);

            holder.logoView = (ImageView) convertView.findViewById(R.id.goodslist_logo_imageview);
            holder.followView = (TextView) convertView.findViewById(R.id.goodslist_follow_textview);
            holder.nameView = (TextView) convertView.findViewById(R.id.goodslist_name_textview);
            holder.priceView = (TextView) convertView.findViewById(R.id.goodslist_price_textview);
            holder.limitView = (TextView) convertView.findViewById(R.id.goodslist_limit_textview);
            holder.trySellView = (ImageView) convertView.findViewById(R.id.goodslist_trysell_imageview);

            convertView.setTag(holder);

            ImageView imageView = holder.logoView;
            // Cells inflated before the first layout callback each attach their own listener,
            // since imageHeight is still 0 for all of them.
            if (this.imageHeight > 0)
                adjustImageHeight(imageView);
            else {
                // the height is taken from the image width once the view has been laid out
                ViewUtils.attachLayoutListener(imageView, new ImageSizeCallback(this, imageView));
            }
        } else {
            holder = (GoodsViewHolder) convertView.getTag();
        }

        ImageDisplay.display((this.activity.recommendedGoods.get(position).getGoodsImage()), holder.logoView);

        // The follow badge is hidden when the count is 0 or below, so a reused cell does not keep
        // an earlier count.
        if (this.activity.recommendedGoods.get(position).getFollowCount() > 0) {
            holder.followView.setVisibility(View.VISIBLE);
            holder.followView.setText(String.valueOf(this.activity.recommendedGoods.get(position).getFollowCount()));
        } else {
            holder.followView.setVisibility(View.GONE);
        }
        holder.nameView.setText(this.activity.recommendedGoods.get(position).getGoodsName());

        // The price is appended after a ¥ sign without any formatting.
        holder.priceView.setText("¥" + this.activity.recommendedGoods.get(position).getGoodsPrice());
        holder.limitView.setText(this.activity.recommendedGoods.get(position).getLimitNumber() + "件起批");

        holder.limitView.setVisibility(View.GONE);

        // The try-sell badge follows isBaoXiao on every bind, so reused cells are covered in both
        // directions.
        if (this.activity.recommendedGoods.get(position).isBaoXiao())
            holder.trySellView.setVisibility(View.VISIBLE);
        else {
            holder.trySellView.setVisibility(View.GONE);
        }

        return convertView;
    }
}
