/*
 * Backs the market list of VisitMarketFragment, reading rows straight from the fragment's
 * marketInfo list. The response listeners therefore mutate or replace that list and then call
 * notifyDataSetChanged. Rows reuse a MarketViewHolder kept in the view tag. getView rewrites every
 * field of a recycled row, including clearing distance and tags, so values from a previous market
 * do not show through.
 */
package com.brivaza.buyer.ui.home;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivaza.buyer.R;
import com.brivaza.buyer.util.ImageDisplay;

/**
 * 适配器.
 */
public final class MarketListAdapter extends BaseAdapter {

	final VisitMarketFragment fragment;
	public MarketListAdapter(VisitMarketFragment fragment){
		super();
		this.fragment = fragment;
	}

	@Override
	public final int getCount() {
		// A missing result or list counts as zero rows, which also makes the list show its empty
		// view.
		return fragment.marketInfo == null || fragment.marketInfo.getList() == null ? 0 : fragment.marketInfo.getList().size();
	}

	@Override
	public final Object getItem(int position) {
		return fragment.marketInfo.getList().get(position);
	}

	@Override
	public final long getItemId(int position) {
		// Ids are row positions, so they change when rows are cleared or re-sorted.
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		MarketViewHolder holder;
		// A new row is inflated and its views are looked up once; recycled rows take the holder
		// back from their tag.
		if (convertView == null) {
			holder = new MarketViewHolder(this);
			convertView = fragment.inflater.inflate(R.layout.find_hot_market_item, null);
			holder.nameView = (TextView) convertView.findViewById(R.id.name);
			holder.priceView = (TextView) convertView.findViewById(R.id.price);
			holder.addressView = (TextView) convertView.findViewById(R.id.address);
			holder.newGoodsCountView = (TextView) convertView.findViewById(R.id.newGoodsCount);
			holder.goodsCountView = (TextView) convertView.findViewById(R.id.goodsCount);
			holder.rankView = (TextView) convertView.findViewById(R.id.marketRank);
			holder.shopCountView = (TextView) convertView.findViewById(R.id.shop_count);
			holder.followCountView = (TextView) convertView.findViewById(R.id.follow_count);
			holder.distanceView = (TextView) convertView.findViewById(R.id.distance);
			holder.imageView = (ImageView) convertView.findViewById(R.id.image);
			holder.idFieldLayout = (LinearLayout) convertView.findViewById(R.id.id_filed);
			holder.tagLayout = (LinearLayout) convertView.findViewById(R.id.tag_layout);
			convertView.setTag(holder);
		} else {
			holder = (MarketViewHolder) convertView.getTag();
		}

		holder.nameView.setText(fragment.marketInfo.getList().get(position).getMarketName());
		// The average price string is parsed and rounded to a whole number, so "12.6" shows as 13
		// after the currency sign. A non-numeric value throws NumberFormatException.
		holder.priceView.setText("¥"
				+ (int) Math.round(Double.parseDouble(fragment.marketInfo.getList().get(position).getAvgPrice())));
		holder.addressView.setText(fragment.marketInfo.getList().get(position).getMarketAddress());
		holder.newGoodsCountView.setText(String.valueOf(fragment.marketInfo.getList().get(position).getNewGoodsCount()));
		holder.rankView.setText(fragment.marketInfo.getList().get(position).getMarketRank());
		holder.goodsCountView.setText(new StringBuilder().append(fragment.marketInfo.getList().get(position).getGoodsCount())
				.toString());
		holder.shopCountView.setText(new StringBuilder().append(fragment.marketInfo.getList().get(position).getStoreCount())
				.toString());
		// 市场展示图
		ImageDisplay.displayRounded(fragment.marketInfo.getList().get(position).getMarketLogo(),
				holder.imageView);
		holder.followCountView.setText(new StringBuilder().append(fragment.marketInfo.getList().get(position).getFollowCount())
				.toString());
		// A non-blank distance gets a prefix. A blank one sets empty text so a recycled row drops
		// the old distance.
		if (fragment.marketInfo.getList().get(position).getMarketDistance().trim().length() > 0) {
			holder.distanceView.setText("距离我"
					+ fragment.marketInfo.getList().get(position).getMarketDistance());
		} else {
			holder.distanceView.setText("");
		}

		// The market id is kept as a string tag on this layout.
		holder.idFieldLayout.setTag(new StringBuilder().append(fragment.marketInfo.getList().get(position).getMarketId())
				.toString());

		// Recycled rows still hold the previous market's tag views, so these are removed before
		// new ones are added.
		holder.tagLayout.removeAllViews();
		String[] mainBusiness = fragment.marketInfo.getList().get(position)
				.getMainBusiness().split(",");
		// Tags come from the comma-separated main business text. Blank entries are skipped but
		// still count toward the index. The loop stops at a non-blank entry at index 3, so
		// "a,b,c,d" yields a, b and c.
		for (int i = 0; i < mainBusiness.length; i++) {
			if (mainBusiness[i].trim().length() > 0) {
				if (i == 3) {
					break;
				}
				if (mainBusiness[i].trim().length() > 0) {
					LinearLayout t = (LinearLayout) fragment.inflater.inflate(
							R.layout.market_main_business_tag, null);
					TextView name = (TextView) t.findViewById(R.id.tag);
					name.setText(mainBusiness[i]);
					t.setPadding(0, 0, 5, 0);
					holder.tagLayout.addView(t);

				}
			}
		}
		return convertView;
	}

}
