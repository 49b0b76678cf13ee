/*
 * Binds one shop evaluation row per entry of the activity's evalList, which the impression and
 * list callbacks fill. Each row shows the goods image, buyer nickname, deal price, last update
 * time and comment.
 */
package com.brivaza.buyer.ui.activity.visitmarket;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivaza.buyer.R;
import com.brivaza.buyer.util.ImageDisplay;

/**
 * 旺铺印象评价适配器
 */
final class ShopEvalAdapter extends BaseAdapter {
    final AddShopImpressionActivity activity;

	ShopEvalAdapter(AddShopImpressionActivity activity) {
		this.activity = activity;
	}

	@Override
	public final int getCount() {
		// A null list gives no rows, since ShopImpressionCallback can leave evalList null.
		return activity.evalList == null ? 0 : activity.evalList.size();
	}

	@Override
	public final Object getItem(int position) {
		// No item or id is exposed, so a click handler must index evalList itself.
		return null;
	}

	@Override
	public final long getItemId(int position) {
		return 0L;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ShopEvalHolder holder;
		// Each new row gets a holder stored in its tag; a recycled row reuses its own holder.
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.activity_shop_score_adapter, parent, false);
			holder = new ShopEvalHolder(activity);
			holder.goodsImage = (ImageView) convertView.findViewById(R.id.store_img);
			holder.buyerName = (TextView) convertView.findViewById(R.id.store_buyer);
			holder.priceText = (TextView) convertView.findViewById(R.id.activity_shop_score_money);
			holder.timeText = (TextView) convertView.findViewById(R.id.activity_shop_score_time);
			holder.commentText = (TextView) convertView.findViewById(R.id.evaluation_information);
			convertView.setTag(holder);
		} else {
			holder = (ShopEvalHolder) convertView.getTag();
		}
		ImageDisplay.displayRounded(activity.evalList.get(position).getGoodsImage(), holder.goodsImage);
		holder.buyerName.setText(activity.evalList.get(position).getNickname());
		// The price is shown with two decimals after the currency sign in the format string, for
		// example 12.5 gives 12.50.
		holder.priceText.setText("成交价格 " + String.format("\uffe5%1$.2f", new Object[] { Float.valueOf(activity.evalList.get(position).getPrice()) }));
		holder.timeText.setText(activity.evalList.get(position).getLastupdatetime());
		// A null comment is replaced by a default comment, with its bracketed note in grey through
		// Html.
		if (activity.evalList.get(position).getGoodsComment() != null) {
			holder.commentText.setText(activity.evalList.get(position).getGoodsComment());
		} else {
			holder.commentText.setText(Html.fromHtml("商品不错! <font color='#ADADAD'> [默认评语]</font>"));
		}
		return convertView;
	}

}
