/*
 * Feed adapter for discount, new-arrival and verification items. getItemViewType maps the item's
 * raw type onto view types 0 to 3. bindView fills the label and text for that type, plus the store
 * header and the time. onClick opens a follow-up screen. Discount and new-arrival rows show up to
 * four goods and a more link; verification rows show a tappable verification block. Clicks find
 * their item through the ViewHolder tagged on the clicked view.
 */
package com.brivaza.buyer.ui.dynamic;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.brivaza.buyer.R;
import com.brivaza.buyer.model.dynamic.Dynamic;
import com.brivaza.buyer.model.market.Goods;
import com.brivaza.buyer.ui.activity.visitmarket.ShopArchivesActivity;
import com.brivaza.buyer.ui.activity.visitmarket.ShopDetailActivity;
import com.brivaza.buyer.ui.activity.visitmarket.ShopGoodsListActivity;
import com.brivaza.buyer.util.ImageDisplay;

import java.util.List;

public final class ValidateDynamicAdapter extends DynamicListAdapter {

	public ValidateDynamicAdapter(List<Dynamic> items, Context context) {
		super(items, context);
	}

	/**
	 * 绑定商品图片列表数据
	 */
	private void bindGoodsList(Dynamic data, ViewHolder holder) {
		resetImageGroups(holder);
		// Goods index i fills image i+1, the groups are shown at indexes 0 and 2, and goods past
		// the fourth are skipped.
		if (data.getGoodsList() != null) {
			for (int i = 0; i < data.getGoodsList().size(); i++) {
				Goods goods = data.getGoodsList().get(i);
				switch (i) {
				case 0:
					holder.imageGroup1.setVisibility(View.VISIBLE);
					((View) holder.image1.getParent())
							.setVisibility(View.VISIBLE);
					bindClickListener(holder.image1, holder);
					holder.goodsPrice1.setText(goods.getGoodsPrice());
					ImageDisplay.display(goods.getGoodsImage(),
							holder.image1);
					break;
				case 1:
					ImageDisplay.display(goods.getGoodsImage(),
							holder.image2);
					((View) holder.image2.getParent())
							.setVisibility(View.VISIBLE);
					bindClickListener(holder.image2, holder);
					holder.goodsPrice2.setText(goods.getGoodsPrice());
					break;
				case 2:
					holder.imageGroup2.setVisibility(View.VISIBLE);
					ImageDisplay.display(goods.getGoodsImage(),
							holder.image3);
					((View) holder.image3.getParent())
							.setVisibility(View.VISIBLE);
					bindClickListener(holder.image3, holder);
					holder.goodsPrice3.setText(goods.getGoodsPrice());
					break;
				case 3:
					ImageDisplay.display(goods.getGoodsImage(),
							holder.image4);
					((View) holder.image4.getParent())
							.setVisibility(View.VISIBLE);
					bindClickListener(holder.image4, holder);
					holder.goodsPrice4.setText(goods.getGoodsPrice());
					break;
				}
			}
		}
	}

	/**
	 * 绑定认证板块的点击事件
	 */
	private void bindValidateClick(ViewHolder holder) {
		holder.validateLayout.setTag(holder);
		holder.validateLayout.setOnClickListener(this);
	}

	/**
	 * 绑定更多点击事件
	 */
	private void bindMoreClick(ViewHolder holder) {
		holder.moreText.setTag(holder);
		holder.moreText.setOnClickListener(this);
	}

	@Override
	public final View bindView(int pos, int viewType, View v, Dynamic dynamic) {
		ViewHolder holder = (ViewHolder) v.getTag();

		holder.position = pos;
		// A recycled row may come from a dynamic with another try-sell flag.
		holder.trysellBoard.setVisibility(dynamic.isBaoXiao() ? View.VISIBLE : View.GONE);

		switch (viewType) {
		case 0:
			holder.typeLabel.setBackgroundResource(R.drawable.dynamic_bg_orange);
			holder.typeLabel.setText("优惠");
			// The number in the text comes from getGoodsCount, not from the size of the goods list
			// that fills the images.
			holder.typeDesc.setText("优惠了"+dynamic.getGoodsCount()+"款商品");
			bindGoodsList(dynamic, holder);
			bindMoreClick(holder);
			break;
		case 1:
			holder.typeLabel.setBackgroundResource(R.drawable.dynamic_bg_blue);
			holder.typeLabel.setText("上新");
			holder.typeDesc.setText("新上架了"+dynamic.getGoodsCount()+"款新款");
			bindGoodsList(dynamic, holder);
			bindMoreClick(holder);
			break;
		case 2:
			holder.typeLabel.setBackgroundResource(R.drawable.dynamic_bg_green);
			holder.typeLabel.setText("认证");
			holder.typeDesc.setText("通过了企业认证");
			holder.validateTitle.setText("通过了企业认证");
			holder.validateDesc.setText("“企业身份认证”服务是一项对企业身份的真实性进行识别、审核的服务");
			bindValidateClick(holder);
			break;
		case 3:
			holder.typeLabel.setBackgroundResource(R.drawable.dynamic_bg_green);
			holder.typeLabel.setText("认证");
			holder.typeDesc.setText("通过了实体认证");
			holder.validateTitle.setText("通过了实体认证");
			holder.validateDesc.setText("“实体认证”服务是一项对商户实体存在、经营场所真实性进行识别、审核的服务");
			bindValidateClick(holder);
			break;
		}
		
		// The store header and the time are filled for every view type.
		ImageDisplay.displayRounded(dynamic.getStoreImage(), holder.merchantLogo);
		holder.merchantName.setText(dynamic.getStoreName());
		holder.merchantAddress.setText(dynamic.getMarketAddress());
		holder.timeText.setText(dynamic.getFormattedAddTimeString());

		return v;
	}

	@Override
	public final int getItemViewType(int position) {
		// Unknown raw types fall back to view type 0 and are drawn as a discount row. Example: raw
		// type 4 gives view type 2, the business-verification row.
		int type = items.get(position).getType();

		switch (type) {
		case 7:
			return 0;
		case 1:
			return 1;
		case 4:
			return 2;
		case 5:
			return 3;
		}
		return 0;
	}

	@Override
	public final void onClick(View v) {
		super.onClick(v);

		switch (v.getId()) {
		// The verification block opens the store's archive screen with the store id passed as
		// shop_id.
		case R.id.dynamic_validate:
			ViewHolder holder = (ViewHolder) v.getTag();
			Dynamic dynamic = items.get(holder.position);
			Intent i = new Intent(context, ShopArchivesActivity.class);
			i.putExtra("shop_id", dynamic.getStoreId());
			context.startActivity(i);
			break;
		case R.id.dynamic_more:
			ViewHolder holder2 = (ViewHolder) v.getTag();
			Dynamic dynamic2 = items.get(holder2.position);

			// Dispatch uses the raw type, not the view type. Raw type 1 opens the store's goods
			// list sorted by time, passing the goods count. Raw type 7 opens the shop detail
			// screen. Any other type does nothing, including types drawn as discount rows through
			// the fallback.
			switch (dynamic2.getType()) {
			case 1:
				Intent i2 = ShopGoodsListActivity.buildTimeSortIntent(context,
						dynamic2.getStoreId(), dynamic2.getGoodsCount());
				context.startActivity(i2);
				break;
			case 7:
				Intent i3 = new Intent(context, ShopDetailActivity.class);
				i3.putExtra("shop_id", dynamic2.getStoreId());
				context.startActivity(i3);
				break;
			}
			break;
		}
	}
}
