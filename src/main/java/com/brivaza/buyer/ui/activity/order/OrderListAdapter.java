/*
 * List adapter that draws one row per order. Each row shows the store name, optional promotion
 * text and logo, time placed, style and item counts, a coloured total with shipping fee, up to
 * three goods rows with an expander for the rest, and two action buttons chosen from the order's
 * type. Rows are recycled through ViewHolder, and the adapter is itself the click listener for
 * rows, expanders and buttons. A click finds the row's ViewHolder, records that order as the
 * activity's selectedOrder, and then expands the goods, runs the button's OrderAction, or opens
 * the order detail.
 */
package com.brivaza.buyer.ui.activity.order;

import android.content.Context;
import android.content.res.Resources;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivaza.buyer.R;
import com.brivaza.buyer.model.order.Order;
import com.brivaza.buyer.model.order.Order.OrderGoods;
import com.brivaza.lib.util.DateFormatter;
import com.brivaza.lib.util.StringUtils;
import com.brivaza.lib.util.ViewUtils;
import com.brivaza.sellerbuyer.util.ImageDisplayOptions;
import com.brivaza.sellerbuyer.util.ImageLoader2;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 订单列表适配器
 */
final class OrderListAdapter extends BaseAdapter implements OnClickListener {

    /**
     * Supplies the setText helper, resources, and the service, wait dialog and callback handed to
     * order actions; it also receives selectedOrder on each click.
     */
    final OrderListActivity activity;

    /**
     * The caller's list, held by reference; it may be null, which getCount treats as empty.
     */
    private ArrayList<Order> orders;
    /**
     * Created lazily on the first new row together with both colours below, so addGoodsViews and
     * the colour spans depend on getView having inflated a row first.
     */
    private LayoutInflater inflater;
    private ImageDisplayOptions imageLoader;
    private ViewGroup.LayoutParams wrapParams;
    /**
     * Full width and 1 pixel high, used for the line between goods rows.
     */
    private ViewGroup.LayoutParams dividerParams;
    private int highlightColor;
    private int textColor;

    /**
     * The raw list is read as a list of Order, so every element must be an Order.
     */
    public OrderListAdapter(OrderListActivity activity, @SuppressWarnings("rawtypes") ArrayList orders) {
        this.activity = activity;
        this.orders = orders;
        this.imageLoader = new ImageDisplayOptions(12);
        this.wrapParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        this.dividerParams = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
    }

    /**
     * Appends one inflated row per goods item. A divider goes first whenever the container already
     * has children, so goods appended later by the expander are also separated from the three
     * shown before.
     */
    private void addGoodsViews(ViewGroup goodsContainer, List<OrderGoods> goodsList, Context context) {
        for (OrderGoods goods : goodsList) {
            if (goodsContainer.getChildCount() > 0) {
                View divider = new View(context);
                divider.setBackgroundColor(context.getResources().getColor(R.color.line_color));
                goodsContainer.addView(divider, dividerParams);
            }
            final ViewGroup goodsView = (ViewGroup) this.inflater.inflate(R.layout.item_order_list_goods,
                    goodsContainer, false);
            ImageLoader2.displayImage(goods.getGoodsImage(),
                    (ImageView) goodsView.findViewById(R.id.orderlist_goodslogo_imageview), imageLoader);
            this.activity.setText(goodsView, R.id.orderlist_goodsname_textview, goods.getGoodsName());
            this.activity.setText(goodsView, R.id.orderlist_goodssn_textview, "货号：" + goods.getGoodsNumber());
            // The subtotal is formatted with two decimals inside brackets, e.g. 12.5 becomes
            // 小计：[¥12.50], and is passed to highlightColors with the single highlight colour.
            this.activity.setText(
                    goodsView,
                    R.id.orderlist_goodsprice_textview,
                    StringUtils.highlightColors(String.format("小计：[¥%1$.2f]", goods.getTotalPrice()), new int[] {
                        this.highlightColor
                    }));

            // The count is formatted with %s, so it prints as its text form, e.g. 3 gives x3件.
            this.activity.setText(goodsView, R.id.orderlist_goodsnumber_textview,
                    String.format("x%1$s件", goods.getTotalCount()));
            goodsContainer.addView(goodsView, wrapParams);
        }
    }

    /**
     * Shows the button with the action's text, or hides it with GONE when that text is empty.
     */
    private static void bindAction(Button button, OrderAction action) {
        String txt = action.toString();
        if (txt.length() > 0) {
            button.setVisibility(View.VISIBLE);
            button.setText(txt);
            // A keyed tag leaves the button's plain tag null, which onClick relies on to climb
            // past the button to the row that holds the ViewHolder.
            button.setTag(R.layout.item_order_list, action);
        } else {
            button.setVisibility(View.GONE);
        }
    }

    @Override
    public final int getCount() {
        return (this.orders == null) ? 0 : this.orders.size();
    }

    /**
     * Always null and 0, so orders must be looked up by position in the adapter's own list.
     */
    @Override
    public final Object getItem(final int position) {
        return null;
    }

    @Override
    public final long getItemId(final int position) {
        return 0;
    }

    /**
     * Binds the order at position into a new or recycled row. Every view state is set on both
     * sides of each condition, because a recycled row still carries the previous order's text and
     * visibility.
     */
    @Override
    public final View getView(final int position, final View convertView, final ViewGroup parent) {
        final View itemView;
        ViewHolder holder;
        if (convertView == null) {
            // Colours are read from the activity's resources, while inflation uses the parent's
            // context.
            if (this.inflater == null) {
                this.inflater = LayoutInflater.from(parent.getContext());
                final Resources res = this.activity.getResources();
                this.highlightColor = res.getColor(R.color.brivaza_red);
                this.textColor = res.getColor(R.color.textColor_3);
            }

            itemView = this.inflater.inflate(R.layout.item_order_list, parent, false);
            holder = new ViewHolder();
            holder.shopName = (TextView) itemView.findViewById(R.id.orderlist_shopname_textview);
            holder.shopInfo = (TextView) itemView.findViewById(R.id.orderlist_shopinfo_textview);
            holder.addTime = (TextView) itemView.findViewById(R.id.orderlist_addtime_textview);
            holder.goodsContainer = (ViewGroup) itemView.findViewById(R.id.orderlist_goodslist_layout);
            holder.moreGoodsLayout = itemView.findViewById(R.id.orderlist_moregoods_layout);
            holder.summary = (TextView) itemView.findViewById(R.id.orderlist_summary_textview);
            holder.amount = (TextView) itemView.findViewById(R.id.orderlist_amount_textview);
            holder.action1Button = (Button) itemView.findViewById(R.id.orderlist_action1_button);
            holder.action2Button = (Button) itemView.findViewById(R.id.orderlist_action2_button);
            holder.shopLogo = (ImageView) itemView.findViewById(R.id.orderlist_shopinfo_imageview);

            // The ViewHolder as the row's plain tag is what onClick climbs up to find.
            itemView.setTag(holder);
            itemView.setOnClickListener(this);
            holder.moreGoodsLayout.setOnClickListener(this);
            holder.action1Button.setOnClickListener(this);
            holder.action2Button.setOnClickListener(this);
        } else {
            itemView = convertView;
            holder = (ViewHolder) itemView.getTag();
        }
        // Refreshed on every bind, since a recycled row may now show another order; onClick uses
        // it to index orders.
        holder.position = position;

        final Order order = this.orders.get(position);
        holder.shopName.setText(order.getStoreName());
        //扩展促销信息
        if (order.isMix() && order.getStorePromotionInfo().length() > 0) {
            holder.shopInfo.setVisibility(View.VISIBLE);
            holder.shopInfo.setText(order.getStorePromotionInfo());
        } else {
            holder.shopInfo.setVisibility(View.GONE);
        }

        if (order.isBaoXiao()) {
            holder.shopLogo.setVisibility(View.VISIBLE);
        } else {
            holder.shopLogo.setVisibility(View.GONE);
        }

        long addTime = order.getAddTime();
        // addTime is in seconds and is scaled by 1000 to milliseconds for Date. A value of 0 or
        // less hides the time view.
        if (addTime > 0) {
            holder.addTime.setText(DateFormatter.formatWithPattern(new Date(addTime * 1000), "yyyy-MM-dd HH:mm"));
            holder.addTime.setVisibility(View.VISIBLE);
        } else {
            holder.addTime.setVisibility(View.GONE);
        }
        // For example, 2 styles and 5 items give 共2款,5件商品.
        holder.summary.setText(String.format("共%1$d款,%2$d件商品", order.getStyleCount(), order
                .getTotalCount()));

        SpannableStringBuilder amountText = new SpannableStringBuilder(
                String.format("合计:¥%1$.2f", order.getTotalPrice()));
        // Offset 4 skips the four characters 合计:¥, so only the number takes the highlight colour;
        // 99.5 gives 合计:¥99.50 with 99.50 coloured.
        amountText.setSpan(new ForegroundColorSpan(highlightColor), 4, amountText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Marks where the shipping part starts, so the text colour and the smaller size below
        // cover only (运费:¥…).
        long startIdx = amountText.length();
        amountText.append(String.format("(运费:¥%1$.2f)", order.getShippingFee()));
        amountText.setSpan(new ForegroundColorSpan(this.textColor), (int) startIdx, amountText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        amountText.setSpan(
                new AbsoluteSizeSpan(activity.getResources().getDimensionPixelSize(R.dimen.textSize_24)),
                (int) startIdx, amountText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.amount.setText(amountText);

        final Context context = parent.getContext();
        final ArrayList<OrderGoods> goodsList = order.getGoodsList();
        //决定商品默认显示数量（最多显示3个）
        final boolean subGoods = goodsList.size() > 3 && !order.moreGoodsShown;
        // With more than three goods not yet expanded, the expander shows and the view after it
        // hides; otherwise the reverse. moreGoodsShown on the Order keeps an expanded order
        // expanded when its row is rebound.
        holder.moreGoodsLayout.setVisibility((subGoods) ? View.VISIBLE : View.GONE);
        ViewUtils.getNextSibling(holder.moreGoodsLayout).setVisibility((subGoods) ? View.GONE : View.VISIBLE);
        // The goods rows are rebuilt on each bind, since a recycled row still holds the previous
        // order's goods.
        holder.goodsContainer.removeAllViews();
        // With 5 goods, the first 3 are shown and the expander adds the other 2 on click.
        this.addGoodsViews(holder.goodsContainer, (subGoods) ? goodsList.subList(0, 3) : goodsList, context);

        //订单操作按钮
        bindAction(holder.action1Button, order.getType().getActions()[0]);
        // Each OrderType constant supplies exactly two actions, which fill the two buttons in
        // order.
        bindAction(holder.action2Button, order.getType().getActions()[1]);
        return itemView;
    }

    @Override
    public final void onClick(final View v) {
        View entry = v;
        // Climbs from the clicked view to the nearest ancestor with a plain tag. For a row click
        // that is the row itself; for the expander and buttons it is their row, since no plain tag
        // is set on them here.
        while (entry.getTag() == null) {
            entry = (View) entry.getParent();
        }

        final ViewHolder holder = (ViewHolder) entry.getTag();
        this.activity.selectedOrder = this.orders.get(holder.position);
        // Appends goods from index 3 onward below the three already shown and records
        // moreGoodsShown, so later binds show the full list without the expander.
        if (holder.moreGoodsLayout == v) {
            final Order order = this.activity.selectedOrder;
            final Context context = v.getContext();
            this.addGoodsViews(holder.goodsContainer,
                    order.getGoodsList().subList(3, order.getGoodsList().size()), context);
            order.moreGoodsShown = true;
            holder.moreGoodsLayout.setVisibility(View.GONE);
            ViewUtils.getNextSibling(holder.moreGoodsLayout).setVisibility(View.VISIBLE);
        } else if (holder.action1Button == v || holder.action2Button == v) {
            ((OrderAction) v.getTag(R.layout.item_order_list)).execute(activity.selectedOrder, this.activity,
                    activity.orderService, activity.waitDialog, this.activity);
        } else {
            // Any other click, which is on the row itself, opens the order's detail.
            OrderListActivity.openOrderDetail(this.activity, this.activity.selectedOrder);
        }
    }
}
