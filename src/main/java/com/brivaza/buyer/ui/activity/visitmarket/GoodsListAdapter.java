/*
 * Binds ShopDetailActivity.goodsList to goods grid cells, reading the list on every call so a
 * replaced list shows after notifyDataSetChanged. Cells reuse a GoodsViewHolder2 stored as the
 * view tag. Image height is shared through imageHeight: early cells measure their image width with
 * GoodsImageLayoutListener, and cells built after a width is stored apply it at once through
 * adjustImageHeight. The description line changes with the activity's sortType, using
 * GoodsDisplayType codes.
 */
package com.brivaza.buyer.ui.activity.visitmarket;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivaza.buyer.R;
import com.brivaza.buyer.model.market.Goods;
import com.brivaza.buyer.util.ImageDisplay;
import com.brivaza.lib.util.ViewUtils;

/**
 * 商品列表适配器
 * 
 */
public final class GoodsListAdapter extends BaseAdapter {

	final ShopDetailActivity act;
	
	public GoodsListAdapter(ShopDetailActivity act){
		this.act = act;
	}
	
	@Override
	public int getCount() {
		// A null list counts as empty, so the grid can be shown before any goods arrive.
		if (act.goodsList == null || act.goodsList.isEmpty()) {
			return 0;
		} else {
			return act.goodsList.size();
		}
	}

	@Override
	public Object getItem(int position) {
		return act.goodsList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Zero means not yet measured; GoodsImageLayoutListener writes it after layout, and getView
	 * reads it when creating cells.
	 */
	volatile int imageHeight = 0;

	/**
	 * Sets both the image and its direct parent to imageHeight; setLayoutParams is called again
	 * after editing the params so the new height triggers a relayout.
	 */
	final void adjustImageHeight(ImageView image) {
		image.getLayoutParams().height = imageHeight;
		image.setLayoutParams(image.getLayoutParams());
		ViewGroup parent = (ViewGroup) image.getParent();
		parent.getLayoutParams().height = imageHeight;
		parent.setLayoutParams(parent.getLayoutParams());
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GoodsViewHolder2 holder = null;
		if (convertView == null) {
			convertView = act.inflater
					.inflate(R.layout.item_goods_v2, null);
			holder = new GoodsViewHolder2(this);
			holder.logoImage = (ImageView) convertView
					.findViewById(R.id.goodslist_logo_imageview);
			holder.followText = (TextView) convertView
					.findViewById(R.id.goodslist_follow_textview);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.goodslist_name_textview);
			holder.priceText = (TextView) convertView
					.findViewById(R.id.goodslist_price_textview);
			holder.limitText = (TextView) convertView
					.findViewById(R.id.goodslist_limit_textview);
			holder.descText = (TextView) convertView
					.findViewById(R.id.goodslist_desc);
			holder.trySellImage = (ImageView) convertView
					.findViewById(R.id.goodslist_trysell_imageview);
			holder.itemLayout = (LinearLayout) convertView
					.findViewById(R.id.item_goods_linear);
			convertView.setTag(holder);
			final ImageView image = holder.logoImage;
			// Cells created before any width is stored each attach their own listener; once a
			// width is stored, new cells skip measuring.
			if (imageHeight > 0) {
				adjustImageHeight(image);
			} else {
				ViewUtils.attachLayoutListener(image,
						new GoodsImageLayoutListener(this, image));
			}
		} else {
			holder = (GoodsViewHolder2) convertView.getTag();
		}
		Goods goods = act.goodsList.get(position);
		if (goods.getFollowCount() > 0) {
			holder.followText.setVisibility(View.VISIBLE);
			holder.followText.setText(String.valueOf(goods.getFollowCount()));
		} else {
			holder.followText.setVisibility(View.GONE);
		}
		ImageDisplay.display(goods.getGoodsImage(), holder.logoImage);
		holder.nameText.setText(goods.getGoodsName());
		holder.priceText.setText(goods.getGoodsPrice());
		// An empty sales string is replaced on the Goods object itself with a zero count, so the
		// hot-style description below never shows an empty figure.
		if ("".equals(goods.getSales())) {
			goods.setSales("0笔");
		}
		holder.limitText.setText(goods.getLimitNumber() + "起批");
		if (act.sortType == GoodsDisplayType.RECOMMAND.getValue()) {
			holder.descText.setVisibility(View.GONE);
		} else if (act.sortType == GoodsDisplayType.NEWGOOD.getValue()) {
			holder.descText.setVisibility(View.VISIBLE);
			holder.descText.setText(goods.getTime());
		} else if (act.sortType == GoodsDisplayType.HOTSTYLE.getValue()) {
			holder.descText.setVisibility(View.VISIBLE);
			holder.descText.setText("成交" + goods.getSales());
		}

		if (goods.isBaoXiao() == true) {
			holder.trySellImage.setVisibility(View.VISIBLE);
		} else {
			holder.trySellImage.setVisibility(View.GONE);
		}
		// A new listener is set on each bind because a recycled cell may now show a different
		// position.
		holder.itemLayout.setOnClickListener(new GoodsItemClickListener2(this, position));
		return convertView;
	}
}
