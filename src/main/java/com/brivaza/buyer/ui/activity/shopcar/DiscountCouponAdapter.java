/*
 * Lists DiscountCouponActivity.items, where each entry is either an OrderInfo.ActiveConfig
 * activity rule or an OrderInfo.Discount coupon, and ticks the row at activity.selectedPosition.
 * getView inflates a new row on every call: item_discount_layout3 for an activity rule and
 * item_discount_layout2 for a coupon. It then fills the amount, condition and date texts and sets
 * the tick. Items are read from the activity on each call, so changes there appear once the list
 * is redrawn.
 */
package com.brivaza.buyer.ui.activity.shopcar;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivaza.buyer.R;
import com.brivaza.buyer.model.shopcar.OrderInfo;

final class DiscountCouponAdapter extends BaseAdapter {
    final DiscountCouponActivity activity;

    @Override
    public final int getCount() {
        // A null list counts as empty.
        return activity.items == null ? 0 : activity.items.size();
    }

    @Override
    public final Object getItem(final int i) {
        return activity.items.get(i);
    }

    @Override
    public final long getItemId(final int i) {
        // Every row reports id 0.
        return 0L;
    }

    @Override
    public final View getView(final int i, final View view, final ViewGroup viewgroup) {
        Object config;
        Object discount;
        // The list item only chooses the branch; an activity row's texts come from
        // activity.activeConfig.
        if (activity.items.get(i) instanceof OrderInfo.ActiveConfig) {
            config = activity.activeConfig;
            discount = null;
        } else {
            // Any item that is not an ActiveConfig is cast to Discount, so an item of another type
            // throws ClassCastException.
            discount = (OrderInfo.Discount) activity.items.get(i);
            config = null;
        }
        final DiscountViewHolder discountviewholder = new DiscountViewHolder(this);
        View itemView;
        if (config != null) {
            itemView = LayoutInflater.from(activity).inflate(R.layout.item_discount_layout3, null);
        } else {
            itemView = LayoutInflater.from(activity).inflate(R.layout.item_discount_layout2, null);
        }
        discountviewholder.satisfyText = (TextView)itemView.findViewById(R.id.discount_satisfy_text);
        discountviewholder.moneyText = (TextView)itemView.findViewById(R.id.discount_money_text);
        discountviewholder.dateText = (TextView)itemView.findViewById(R.id.discount_satisfy_date);
        discountviewholder.selectImage = (ImageView)itemView.findViewById(R.id.discount_use_image_select);
        // A gift flag of "1" takes priority over a coupon flag of "1"; with neither flag set, the
        // row shows a cash reduction.
        if (config != null) {
            final OrderInfo.ActiveConfig activeconfig = (OrderInfo.ActiveConfig)config;
            if ("1".equals(activeconfig.getGift1())) {
                discountviewholder.moneyText.setText("礼品");
                discountviewholder.moneyText.setTextSize(25F);
                // The condition reads "满", then the needed amount, then "元送礼品"; the coupon branch
                // ends in "元送优惠券" instead.
                discountviewholder.satisfyText.setText((new StringBuilder("满")).append(OrderInfo.ActiveConfig.subZeroAndDot(String.valueOf(activeconfig.getNeedMoney()))).append("元送礼品").toString());
            } else
                if ("1".equals(activeconfig.getCouponTitle1())) {
                    discountviewholder.moneyText.setText("优惠券");
                    discountviewholder.moneyText.setTextSize(25F);
                    discountviewholder.satisfyText.setText((new StringBuilder("满")).append(OrderInfo.ActiveConfig.subZeroAndDot(String.valueOf(activeconfig.getNeedMoney()))).append("元送优惠券").toString());
                } else {
                    // Html.fromHtml draws the yen sign in small type before the amount; the
                    // condition reads "满", the needed amount, "元减", the reduction and "元".
                    discountviewholder.moneyText.setText(Html.fromHtml((new StringBuilder("<font><small>￥</small></font>")).append(OrderInfo.ActiveConfig.subZeroAndDot(String.valueOf(activeconfig.getMinusMoney()))).toString()));
                    discountviewholder.satisfyText.setText((new StringBuilder("满")).append(OrderInfo.ActiveConfig.subZeroAndDot(String.valueOf(activeconfig.getNeedMoney()))).append("元减").append(OrderInfo.ActiveConfig.subZeroAndDot(String.valueOf(activeconfig.getMinusMoney()))).append("元").toString());
                }
            // The date comes from activity.activeConfig, not from the list item.
            discountviewholder.dateText.setText(activity.activeConfig.getTimeDiscount());
        } else {
            // Coupon rows take their value, date and condition text directly from the Discount.
            discountviewholder.moneyText.setText(Html.fromHtml((new StringBuilder("<font><small>￥</small></font>")).append(OrderInfo.ActiveConfig.subZeroAndDot(((OrderInfo.Discount) (discount)).getCouponValue())).toString()));
            discountviewholder.dateText.setText(((OrderInfo.Discount) (discount)).getTime1());
            discountviewholder.satisfyText.setText(((OrderInfo.Discount) (discount)).getDiscountStr1());
        }
        boolean selected;
        if (activity.selectedPosition == i) {
            selected = true;
        } else {
            selected = false;
        }
        // Image resource 0 clears the image, so only the row at selectedPosition shows tick_red.
        if (selected) {
            discountviewholder.selectImage.setImageResource(R.drawable.tick_red);
        } else {
            discountviewholder.selectImage.setImageResource(0);
        }
        if (selected && i == activity.selectedPosition) {
            discountviewholder.selectImage.setImageResource(R.drawable.tick_red);
        }
        return itemView;
    }

    /**
     * Keeps the activity whose items, activeConfig and selectedPosition are read on every call.
     */
    DiscountCouponAdapter(final DiscountCouponActivity discountCouponActivity) {
        super();
        activity = discountCouponActivity;
    }

    /**
     * Ignores the byte argument and delegates to the single-argument constructor.
     */
    DiscountCouponAdapter(final DiscountCouponActivity discountCouponActivity, final byte unused) {
        this(discountCouponActivity);
    }

}
