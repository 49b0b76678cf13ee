/*
 * Binds one settlement row per Store in the activity's stores list: shop name and stars, goods
 * thumbnails, shipping and free-shipping rows, the chosen discount, a postscript field, and the
 * freight and goods totals. The goods, express, discount and free-shipping areas all send clicks
 * to SettleAccountsActivity, which finds the row through the Store set as each view's tag. Every
 * bind recomputes the store's freight and money, stores them on the Store and then calls
 * SettleAccountsActivity.updateTotalMoney.
 */
package com.brivaza.buyer.ui.activity.shopcar;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivaza.buyer.R;
import com.brivaza.buyer.model.shopcar.CreditValue;
import com.brivaza.buyer.model.shopcar.OrderInfo.ActiveConfig;
import com.brivaza.buyer.model.shopcar.OrderInfo.Discount;
import com.brivaza.buyer.model.shopcar.OrderInfo.GoodsInfo;
import com.brivaza.buyer.model.shopcar.Store;
import com.brivaza.lib.util.DensityUtil;
import com.brivaza.lib.util.StringUtils;
import com.brivaza.sellerbuyer.util.ImageLoader2;

import java.util.ArrayList;

final class StoreOrderAdapter extends BaseAdapter {
    /**
     * Supplies stores, orderInfo and address for binding, and is the click listener for every row.
     */
    final SettleAccountsActivity activity;
    /**
     * One watcher is shared by every row; getView calls setStore before attaching it, so it points
     * at the store bound most recently.
     */
    private PostscriptWatcher textWatcher;
    private PostscriptFocusListener focusListener;

    public StoreOrderAdapter(SettleAccountsActivity settleAccountsActivity) {
        this.activity = settleAccountsActivity;
        textWatcher = new PostscriptWatcher(settleAccountsActivity);
        focusListener = new PostscriptFocusListener(settleAccountsActivity, (byte) 0);
    }

    @Override
    public int getCount() {
        // A null stores list shows an empty list instead of failing.
        return activity.stores == null ? 0 : activity.stores.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.stores.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so these ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Store store = activity.stores.get(position);
        ArrayList<GoodsInfo> goodsInfos = store.getGoodsInfos();
        StoreViewHolder holder;
        // Views are looked up only when a row is first inflated. A recycled row gets its holder
        // back from its tag, so everything that depends on the store is reset below on each bind.
        if (convertView == null) {
            holder = new StoreViewHolder(this);
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_order_layout_list, null);
            holder.shopNameView = (TextView) convertView.findViewById(R.id.shop_name);
            holder.addressView = (TextView) convertView.findViewById(R.id.txtAddress);
            holder.totalView = (TextView) convertView.findViewById(R.id.txtTotal);
            holder.goodsListLayout = (RelativeLayout) convertView.findViewById(R.id.goods_list_layout);
            holder.shopStarLayout = (LinearLayout) convertView.findViewById(R.id.shop_star_layout);
            holder.imagesLayout = (LinearLayout) convertView.findViewById(R.id.images_layout);
            holder.expressageSelect = (TextView) convertView.findViewById(R.id.select_expressage_1);
            holder.discountLayout = (RelativeLayout) convertView.findViewById(R.id.discount_layout);
            holder.shopTotalView = (TextView) convertView.findViewById(R.id.shop_total_text);
            holder.freightTotalView = (TextView) convertView.findViewById(R.id.freight_total);
            holder.expressageNameView = (TextView) convertView.findViewById(R.id.expressage_name);
            holder.satisfyCarLayout = (RelativeLayout) convertView.findViewById(R.id.satisfy_car_layout);
            holder.satisfyCarText = (TextView) convertView.findViewById(R.id.satisfy_car_text);
            holder.discountText = (TextView) convertView.findViewById(R.id.discount_text);
            holder.postscriptText = (EditText) convertView.findViewById(R.id.postscript_text);
            holder.descCountView = (TextView) convertView.findViewById(R.id.desc_count);
            // The activity can tell rows apart here only through the Store tags that are reset on
            // each bind.
            holder.goodsListLayout.setOnClickListener(activity);
            holder.expressageSelect.setOnClickListener(activity);
            holder.discountLayout.setOnClickListener(activity);
            holder.satisfyCarLayout.setOnClickListener(activity);
            holder.discountSplit = convertView.findViewById(R.id.discount_split);
            holder.expressageLayout = (RelativeLayout) convertView.findViewById(R.id.expressage_layout);
            holder.satisfyCarSplit = convertView.findViewById(R.id.satisfy_car_split);
            holder.goodsHint = (TextView) convertView.findViewById(R.id.goods_hint);
            holder.horizontalScroll = (HorizontalScrollView) convertView.findViewById(R.id.horizontalScrollView1);
            // The inflated width and height are kept in a tag keyed by the view's own id, so the
            // wider size used for more than four goods can be undone when the row is reused.
            ViewGroup.LayoutParams scrollParams = holder.horizontalScroll.getLayoutParams();
            holder.horizontalScroll.setTag(R.id.horizontalScrollView1, new int[] {scrollParams.width, scrollParams.height});
            // This watcher is added once per inflated row and tied to this holder, unlike the
            // shared postscript watcher.
            holder.postscriptText.addTextChangedListener(new CommentCounterWatcher(this, holder));
            convertView.setTag(holder);
        } else {
            holder = (StoreViewHolder) convertView.getTag();
        }
        // Recycled rows still carry the previous store, so every tag is overwritten before the row
        // is shown.
        holder.goodsListLayout.setTag(store);
        holder.expressageSelect.setTag(store);
        holder.discountLayout.setTag(store);
        holder.satisfyCarLayout.setTag(store);
        holder.imagesLayout.setTag(store);
        // Stars are rebuilt from creditValue further down, so the old ones are removed here.
        holder.shopStarLayout.removeAllViews();
        // For a store with isFreeShipping "1", fixed free-shipping texts are shown and both
        // pickers are disabled without arrows, but the free-shipping row stays visible.
        if ("1".equals(store.getIsFreeShipping())) {
            holder.satisfyCarText.setText("该商品已免邮");
            holder.expressageNameView.setText("免运费");
            holder.satisfyCarLayout.setEnabled(false);
            holder.expressageSelect.setEnabled(false);
            holder.expressageSelect.setClickable(false);
            holder.satisfyCarText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            holder.expressageNameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            holder.satisfyCarSplit.setVisibility(View.VISIBLE);
            holder.satisfyCarLayout.setVisibility(View.VISIBLE);
        } else {
            holder.satisfyCarText.setText(store.freepostcard());
            // Without an express name the picker is greyed and not clickable, and the name text is
            // cleared.
            if (TextUtils.isEmpty(store.getExpressName())) {
                holder.expressageNameView.setText("");
                holder.expressageNameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                holder.expressageSelect.setClickable(false);
                holder.expressageLayout.setBackgroundResource(R.color.gray2);
            } else {
                holder.expressageNameView.setText(store.getExpressName());
                holder.expressageNameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.control_enter, 0);
                holder.expressageLayout.setBackgroundResource(R.color.white);
                holder.expressageSelect.setClickable(true);
            }
            // Re-enabled because a recycled row may come from a free-shipping store that disabled
            // them.
            holder.satisfyCarLayout.setEnabled(true);
            holder.expressageSelect.setEnabled(true);
            // When the order has no freepostcards, the free-shipping row and its divider are
            // hidden for every store.
            if (activity.orderInfo.getFreepostcards().size() == 0) {
                holder.satisfyCarLayout.setClickable(false);
                holder.satisfyCarText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                holder.satisfyCarSplit.setVisibility(View.GONE);
                holder.satisfyCarLayout.setVisibility(View.GONE);
            } else {
                holder.satisfyCarLayout.setClickable(true);
                holder.satisfyCarText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.control_enter, 0);
                holder.satisfyCarSplit.setVisibility(View.VISIBLE);
                holder.satisfyCarLayout.setVisibility(View.VISIBLE);
            }
        }
        // Set only when a passed store activity is applied on first load.
        boolean discounted = false;
        final ActiveConfig activityConfig = store.getActiveConfig();
        //首次加载时优先使用已通过的店铺活动，否则使用默认优惠券。
        if (activityConfig != null && activityConfig.isActivePass() && store.getIsFirstLoad() == 1) {
            holder.discountText.setText(activityConfig.getTitle());
            store.setIsUserDiscount(true);
            store.setCurrentCoupen(activityConfig);
            discounted = true;
        } else if (store.getIsFirstLoad() == 1) {
            // On first load without a passed activity, the store's default Discount becomes the
            // current coupon; when there is none, no discount is used. getView never resets
            // isFirstLoad, so while it stays 1 every bind reapplies the default.
            store.setIsUserDiscount(true);
            Discount temp = store.getDiscount();
            if (temp != null) {
                store.setCurrentCoupen(temp);
                holder.discountText.setText(store.getDiscountStr());
            } else {
                store.setIsUserDiscount(false);
                holder.discountText.setText("不使用");
            }
        } else if (store.isUserDiscount() && store.getCurrentCoupen() != null && store.getIsFirstLoad() == 0) {
            // On later loads the chosen coupon is shown by its type: an ActiveConfig by its title,
            // and anything else is cast to Discount.
            if (store.getCurrentCoupen() instanceof ActiveConfig) {
                holder.discountText.setText(((ActiveConfig) store.getCurrentCoupen()).getTitle());
            } else {
                holder.discountText.setText(((Discount) store.getCurrentCoupen()).getDiscountStr1());
            }
        } else if (!store.isUserDiscount() && store.getIsFirstLoad() == 0) {
            holder.discountText.setText("不使用");
        }
        // The row can be tapped, and shows an arrow, when the store has coupons to choose from or
        // a passed activity.
        if (store.getDiscounts().size() > 0
                || (activityConfig != null && activityConfig.isActivePass())) {
            holder.discountLayout.setClickable(true);
            holder.discountText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.control_enter, 0);
            holder.discountLayout.setVisibility(View.VISIBLE);
            holder.discountSplit.setVisibility(View.VISIBLE);
        } else if (store.getDiscounts().size() == 0 && !discounted) {
            // With no coupons and no applied activity, the row and its divider are hidden.
            holder.discountLayout.setVisibility(View.GONE);
            holder.discountSplit.setVisibility(View.GONE);
        } else {
            holder.discountLayout.setClickable(false);
            holder.discountText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            holder.discountLayout.setVisibility(View.VISIBLE);
            holder.discountSplit.setVisibility(View.VISIBLE);
        }

        holder.postscriptText.setTag(store);
        textWatcher.setStore(store);
        holder.shopTotalView.setTag(store);
        // Removing the watcher before adding it keeps a recycled EditText from holding the shared
        // watcher twice, because addTextChangedListener does not skip duplicates.
        holder.postscriptText.removeTextChangedListener(textWatcher);
        holder.postscriptText.addTextChangedListener(textWatcher);
        holder.postscriptText.setOnFocusChangeListener(focusListener);
        CreditValue creditValue = store.getCreditValue();
        if (creditValue != null) {
            // One star view per point of creditValue.getNumber(); a null CreditValue leaves the
            // stars empty.
            for (int i = 0; i < creditValue.getNumber(); i++) {
                holder.shopStarLayout.addView(creditValue.getStar(activity));
            }
        }
        holder.imagesLayout.removeAllViews();
        ArrayList<String> images = new ArrayList<String>();
        for (GoodsInfo item : goodsInfos) {
            images.add(item.getDefaultImage());
        }
        if (images.size() > 0) {
            // A tap opens the goods list of the store in this row, as the row's goods area does.
            holder.imagesLayout.setOnClickListener(new GoodsListClickListener(this));
        }
        // Thumbnails are 52 dp squares with 2 px margins on each side, so each one takes
        // imageWidth plus 4 px of the strip.
        int imageWidth = DensityUtil.dipToPx(activity, 52.0F);
        for (int i = 0; i < images.size(); i++) {
            String url = images.get(i);
            ImageView iv = new ImageView(activity);
            ImageLoader2.displayImage(url, iv);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(imageWidth, imageWidth);
            params.setMargins(2, 0, 2, 0);
            iv.setLayoutParams(params);
            holder.imagesLayout.addView(iv);
        }
        // For example, 3 goods kinds with quantity 5 reads "3款5件".
        holder.goodsHint.setText(new StringBuilder()
                .append(goodsInfos.size()).append("款")
                .append(store.getQuantity()).append("件")
                .toString());
        // With more than four goods, the strip is fixed to four thumbnails with their margins plus
        // 12 dp twice. If dipToPx gives 104 for 52 dp and 24 for 12 dp, the width is 104*4 + 16 +
        // 48 = 480 px.
        if (goodsInfos.size() > 4 && goodsInfos.size() > 0) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.horizontalScroll.getLayoutParams();
            params.width = imageWidth * 4 + 4 * 4 + DensityUtil.dipToPx(activity, 12.0F) * 2;
            params.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            holder.horizontalScroll.setLayoutParams(params);
        } else {
            // With four goods or fewer, the inflated size saved at row creation is restored,
            // undoing a wider size left from another store.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.horizontalScroll.getLayoutParams();
            int[] size = (int[]) holder.horizontalScroll.getTag(R.id.horizontalScrollView1);
            params.width = size[0];
            params.height = size[1];
            holder.horizontalScroll.setLayoutParams(params);
        }
        holder.shopNameView.setText(store.getStoreName());
        // is_baoxiao "1" adds the trybuy icon after the name; the else branch clears it on
        // recycled rows.
        if ("1".equals(store.getIs_baoxiao())) {
            holder.shopNameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.trybuy, 0);
        } else {
            holder.shopNameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        holder.addressView.setText(store.getStore_address());
        // The amount is parsed and shown with two decimals, so "12.5" becomes "￥12.50"; a null or
        // non-numeric amount throws here.
        holder.totalView.setText("￥" + String.format("%1$.2f", Double.parseDouble(store.getAmount())));
        // Freight depends on the activity's current address. The string results are parsed back
        // into the Store's current freight and money, and formatted for display.
        double freight = store.freight(activity.address);
        String currentFrieh = store.currentFreight(freight);
        String totalMonthStr = store.totalMoney(freight);
        store.setCurrentFreight(Double.parseDouble(currentFrieh));
        store.setCurrentMoney(Double.parseDouble(totalMonthStr));
        holder.freightTotalView.setText(new StringBuilder().append("(运费:").append(StringUtils.formatDecimal2(currentFrieh)).append(")").toString());
        holder.shopTotalView.setText(new StringBuilder().append("货款:￥").append(StringUtils.formatDecimal2(totalMonthStr)).toString());
        // This runs on every bind, after this store's freight and money have been stored, so it
        // runs once for each row drawn.
        SettleAccountsActivity.updateTotalMoney(activity);
        return convertView;
    }

}
