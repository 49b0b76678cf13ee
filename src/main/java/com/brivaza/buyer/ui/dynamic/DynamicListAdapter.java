/*
 * Base adapter for the dynamic feed list. createView inflates one shared row layout, caches its
 * child views in a ViewHolder stored as the row's tag, squares the four goods image cells and
 * applies fixed visibility per view type. Subclasses fill the row in bindView. The adapter is also
 * the click listener for child views: each clickable view carries the holder as its tag, so a
 * click reads holder.position to find the current Dynamic, and a click on one of the goods images
 * opens that item's detail screen.
 */
package com.brivaza.buyer.ui.dynamic;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivaza.buyer.R;
import com.brivaza.buyer.model.dynamic.Dynamic;
import com.brivaza.buyer.model.market.Goods;
import com.brivaza.buyer.ui.adapter.BaseListAdapter2;
import com.brivaza.buyer.ui.activity.visitmarket.GoodsDetailActivity;
import com.brivaza.lib.util.ViewUtils;

import java.util.List;

public abstract class DynamicListAdapter extends BaseListAdapter2<Dynamic>
		implements View.OnClickListener {
	public DynamicListAdapter(List<Dynamic> items, Context context) {
		super(items, context);
	}

	/**
	 * Attaches a SquareLayoutListener, whose onLayoutReady sets the view's height equal to its
	 * laid-out width; each of the four image cells gets its own listener instance.
	 */
	private void makeSquare(View view) {
		SquareLayoutListener layoutListener = new SquareLayoutListener(this);
		ViewUtils.attachLayoutListener(view, layoutListener);
	}

	/**
	 * 点击商品图片，跳转到商品详情页
	 */
	private void openGoodsDetail(View view, int pos) {
		// bindClickListener tags the clicked image with the row's ViewHolder, and holder.position
		// is rewritten on every bind, so the lookup follows the item currently shown in the row.
		// pos is the image slot, 0 to 3, and indexes the goods list directly: image3 opens
		// getGoodsList().get(2).
		ViewHolder holder = (ViewHolder) view.getTag();
		List<Goods> goodsList = items.get(holder.position).getGoodsList();
		Goods goods = goodsList.get(pos);

		Intent i = GoodsDetailActivity.buildIntent(
				context,
				new StringBuilder().append(goods.getGoodsId()).toString(),
				goods);
		context.startActivity(i);
	}

	/**
	 * 恢复图片组所有View的可见性为初始值
	 */
	protected static void resetImageGroups(ViewHolder holder)
	{
		// Groups are GONE so a row with no goods takes no space for them; cells are INVISIBLE so a
		// shown group keeps the space of both its cells. With three goods, bind code makes both
		// groups and cells 1 to 3 visible, and cell 4 stays blank.
		holder.imageGroup1.setVisibility(View.GONE);
		holder.imageGroup2.setVisibility(View.GONE);
		((View) holder.image1.getParent()).setVisibility(View.INVISIBLE);
		((View) holder.image2.getParent()).setVisibility(View.INVISIBLE);
		((View) holder.image3.getParent()).setVisibility(View.INVISIBLE);
		((View) holder.image4.getParent()).setVisibility(View.INVISIBLE);
	}

	@Override
	public final View createView(int pos, int viewType) {
		View v = View.inflate(this.context, R.layout.item_dynamic, null);

		ViewHolder holder = new ViewHolder(this);

		// Set here for the first item; bindView overwrites it whenever the row is bound again.
		holder.position = pos;

		holder.typeLabel = (TextView) v.findViewById(R.id.dynamic_type);
		holder.typeDesc = (TextView) v.findViewById(R.id.dynamic_type_desc);
		holder.merchantLayout = (RelativeLayout) v
				.findViewById(R.id.dynamic_merchant_layout);
		holder.merchantBoard = (RelativeLayout) v
				.findViewById(R.id.dynamic_merchant_board);
		holder.merchantLogo = (ImageView) v
				.findViewById(R.id.dynamic_merchant_logo);
		holder.merchantName = (TextView) v
				.findViewById(R.id.dynamic_merchant_name);
		holder.merchantAddress = (TextView) v
				.findViewById(R.id.dynamic_merchant_address);
		holder.watchButton = (ImageButton) v
				.findViewById(R.id.dynamic_watch_btn);
		holder.descText = (TextView) v.findViewById(R.id.dynamic_desc);
		holder.image1 = (ImageView) v.findViewById(R.id.dynamic_image1);
		holder.image2 = (ImageView) v.findViewById(R.id.dynamic_image2);
		holder.image3 = (ImageView) v.findViewById(R.id.dynamic_image3);
		holder.image4 = (ImageView) v.findViewById(R.id.dynamic_image4);
		// The image's parent cell is squared rather than the image itself, and resetImageGroups
		// hides and shows that same parent.
		makeSquare((View) holder.image1.getParent());
		makeSquare((View) holder.image2.getParent());
		makeSquare((View) holder.image3.getParent());
		makeSquare((View) holder.image4.getParent());
		holder.timeText = (TextView) v.findViewById(R.id.dynamic_time);
		holder.moreText = (TextView) v.findViewById(R.id.dynamic_more);
		holder.imageGroup1 = v.findViewById(R.id.dynamic_image_group1);
		holder.imageGroup2 = v.findViewById(R.id.dynamic_image_group2);
		holder.goodsPrice1 = (TextView) v.findViewById(R.id.dynamic_goodprice1);
		holder.goodsPrice2 = (TextView) v.findViewById(R.id.dynamic_goodprice2);
		holder.goodsPrice3 = (TextView) v.findViewById(R.id.dynamic_goodprice3);
		holder.goodsPrice4 = (TextView) v.findViewById(R.id.dynamic_goodprice4);
		holder.validateLayout = (RelativeLayout) v
				.findViewById(R.id.dynamic_validate);
		holder.validateTitle = (TextView) holder.validateLayout
				.findViewById(R.id.dynamic_validate_title);
		holder.validateDesc = (TextView) holder.validateLayout
				.findViewById(R.id.validate_desc);
		
		holder.trysellBoard = (ImageView) v.findViewById(R.id.dynamic_trysell_board);
		holder.trysellIcon1 = (ImageView) v.findViewById(R.id.dynamic_trysell_icon1);
		holder.trysellIcon2 = (ImageView) v.findViewById(R.id.dynamic_trysell_icon2);
		holder.trysellIcon3 = (ImageView) v.findViewById(R.id.dynamic_trysell_icon3);
		holder.trysellIcon4 = (ImageView) v.findViewById(R.id.dynamic_trysell_icon4);

		v.setTag(holder);

		// These changes are made once per created row, and bindView does not undo them, so a row
		// may only be reused for the same view type; ListView ensures this through getItemViewType
		// and getViewTypeCount.
		switch (viewType) {
		case 0: // 优惠
			holder.watchButton.setVisibility(View.INVISIBLE);
			break;
		case 1: // 上新
			holder.watchButton.setVisibility(View.INVISIBLE);
			break;
		case 2: // 企业认证
			holder.moreText.setVisibility(View.GONE);
			holder.watchButton.setVisibility(View.INVISIBLE);
			holder.validateLayout.setVisibility(View.VISIBLE);
			holder.validateLayout.findViewById(R.id.dynamic_validate_icon)
					.setBackgroundResource(R.drawable.icon_business);
			break;
		case 3: // 实体认证
			holder.moreText.setVisibility(View.GONE);
			holder.watchButton.setVisibility(View.INVISIBLE);
			holder.validateLayout.setVisibility(View.VISIBLE);
			holder.validateLayout.findViewById(R.id.dynamic_validate_icon)
					.setBackgroundResource(R.drawable.icon_indeed);
			break;
		case 4: // 好店
			holder.moreText.setVisibility(View.GONE);
			holder.typeDesc.setVisibility(View.INVISIBLE);
			holder.descText.setVisibility(View.VISIBLE);
			break;
		case 5: // 爆款
			holder.merchantLayout.setVisibility(View.GONE);
			holder.moreText.setVisibility(View.GONE);
			holder.typeDesc.setVisibility(View.INVISIBLE);
			holder.descText.setVisibility(View.VISIBLE);
			holder.descText.setBackgroundResource(0);
			break;
		}
		
		// Sets the try-sell board for the first item only; subclasses set it again on every bind.
		if(items.get(pos).isBaoXiao())
			holder.trysellBoard.setVisibility(View.VISIBLE);
		else
			holder.trysellBoard.setVisibility(View.GONE);

		return v;
	}

	/**
	 * Tagging the child with the holder lets openGoodsDetail find the row's current position from
	 * the clicked view alone.
	 */
	protected final void bindClickListener(View view, ViewHolder holder) {
		view.setTag(holder);
		view.setOnClickListener(this);
	}

	@Override
	public int getViewTypeCount() {
		// Must stay above every value the subclasses return from getItemViewType:
		// ValidateDynamicAdapter uses 0 to 3 and ShopDynamicAdapter uses 4 and 5.
		return 6;
	}

	@Override
	public void onClick(View v) {
		// Only the four goods images are handled here, each mapped to its goods index. Other ids
		// fall through, and subclasses call this first and then switch on their own ids.
		switch (v.getId()) {
		case R.id.dynamic_image1:
			openGoodsDetail(v, 0);
			break;
		case R.id.dynamic_image2:
			openGoodsDetail(v, 1);
			break;
		case R.id.dynamic_image3:
			openGoodsDetail(v, 2);
			break;
		case R.id.dynamic_image4:
			openGoodsDetail(v, 3);
			break;
		}

	}
}
