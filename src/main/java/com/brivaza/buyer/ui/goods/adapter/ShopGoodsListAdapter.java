/*
 * Binds one shop's goods to one- or two-column rows with an image, name, price, minimum-batch
 * text, a trial-sale marker and one info line. Rows are reused through a holder stored as the view
 * tag. In two-column mode the first laid-out image width becomes a shared square image height. The
 * mode set by the host chooses whether the info line is hidden, shows sales, or shows the goods
 * time.
 */
package com.brivaza.buyer.ui.goods.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivaza.buyer.R;
import com.brivaza.buyer.model.market.Goods;
import com.brivaza.buyer.ui.activity.visitmarket.ShopGoodsListActivity;
import com.brivaza.lib.util.ViewUtils;
import com.brivaza.sellerbuyer.util.ImageLoader2;

import java.util.ArrayList;

/**
 * 某店铺(商品)列表
 * 
 * 
 */
public final class ShopGoodsListAdapter extends BaseAdapter implements OnClickListener {
	/** 数据源 */
	private ArrayList<Goods> goods;
	/** 布局方式（显示模式，1列/2列） */
	private boolean twoColumns;
	/**
	 * Created lazily from the first parent's context.
	 */
	private LayoutInflater inflater;
	/** 点击监听 */
	private GoodsClickListener clickListener = null;
	/** 两列模式下图片的高度，取图片布局后的宽度，view重用的时候需要重新设置 */
	volatile int imageHeight = 0;
	/**
	 * Compared against ShopGoodsListActivity.MODE_DEFAULT and MODE_SALES. Any other value shows
	 * the goods time.
	 */
	private int mode = 0;//模式，取值见ShopGoodsListActivity
	/**
	 * @param data      数据源
	 * @param twoColumns  是否2列模式
	 */
	public ShopGoodsListAdapter(final ArrayList<Goods> data, final boolean twoColumns) {
		// The list is kept by reference; the adapter reads from it and, while binding, writes a
		// default into empty sales values.
		goods = data;
		this.twoColumns = twoColumns;
	}

	/** 调整imageview的高度，由于要重用view所以要重新设置 */
	void adjustImageHeight(final ImageView imageView) {
		// Changes the height on the existing params and hands them back so the view lays itself
		// out again.
		ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
		layoutParams.height = imageHeight;
		imageView.setLayoutParams(imageView.getLayoutParams());

		// 父布局同样设置高度
		ViewGroup p = (ViewGroup) imageView.getParent();
		// The direct parent must be a ViewGroup with layout params, because it gets the same
		// height.
		p.getLayoutParams().height = imageHeight;
		p.setLayoutParams(p.getLayoutParams());
	}

	/** 设置模式 */
	public void setMode(int mode) {
		this.mode = mode;
	}

	@Override
	public int getCount() {
		// A null data list counts as empty.
		return goods == null ? 0 : goods.size();
	}

	@Override
	public Object getItem(final int position) {
		return null;
	}

	@Override
	public long getItemId(final int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ListItemHolder goodsViewHolder = null;

		// Only new rows look up their views and size the two-column image; recycled rows read the
		// holder back from the tag.
		if (convertView == null) {
			if (inflater == null) { // 惰性初始化
				inflater = LayoutInflater.from(parent.getContext());
			}
			convertView = inflater.inflate(twoColumns ? R.layout.item_goodslist_double2
					: R.layout.item_goodslist_single2, parent, false);
			goodsViewHolder = new ListItemHolder();
			goodsViewHolder.logoView = (ImageView) convertView.findViewById(R.id.goodslist_logo_imageview);
			goodsViewHolder.nameView = (TextView) convertView.findViewById(R.id.goodslist_name_textview);
			goodsViewHolder.priceView = (TextView) convertView.findViewById(R.id.goodslist_price_textview);
			goodsViewHolder.limitView = (TextView) convertView.findViewById(R.id.goodslist_limit_textview);
			goodsViewHolder.distanceView = (TextView) convertView.findViewById(R.id.goodslist_distance_textview);
			goodsViewHolder.trySellView = convertView.findViewById(R.id.goodslist_trysell_imageview);
			goodsViewHolder.textShowView = (TextView) convertView.findViewById(R.id.goodslist_text_show);
			convertView.setTag(goodsViewHolder);

			if (twoColumns) {// 2列
				// singlecolumn的没有必要设置
				// 只需要测量1次
				final ImageView imageView = goodsViewHolder.logoView;
				// Once one image has been measured, for example at 360 px, new rows take that
				// height immediately.
				if (imageHeight > 0) {// 固定高度
					adjustImageHeight(imageView);
				} else { // 未知
					// With no height known yet, the callback records this image's laid-out width
					// for every later row.
					ViewUtils.attachLayoutListener(imageView, new ShopGoodsImageCallback(this, imageView));
				}
			}
		} else {
			goodsViewHolder = (ListItemHolder) convertView.getTag();
		}

		// Row clicks are routed to this adapter only while a click listener is set.
		if (clickListener != null) {
			convertView.setOnClickListener(this);
		}
		// Rewritten on every bind because a recycled row may now show another position.
		goodsViewHolder.position = position;
		final Goods goods = this.goods.get(position);
		ImageLoader2.displayImage(goods.getGoodsImage(), goodsViewHolder.logoView,R.drawable.home_img_empty_mid);
		goodsViewHolder.nameView.setText(goods.getGoodsName());
		// The price is shown as given, with no currency prefix added.
		goodsViewHolder.priceView.setText(goods.getGoodsPrice());
		// A limit of 10 reads "10件起批".
		goodsViewHolder.limitView.setText(goods.getLimitNumber()+"件起批");
		// Distance is bound only in single-column rows.
		if (!twoColumns) {
			goodsViewHolder.distanceView.setText(goods.getGoodsDistance());
		}

		// An empty sales value is replaced in the model itself with "0笔", so the change stays in
		// the list shared with the caller.
		if ("".equals(goods.getSales())) {
			goods.setSales("0笔");
		}
		// MODE_DEFAULT hides the line and MODE_SALES shows sales after "成交", for example "成交0笔";
		// any other mode shows the time string.
		if(mode == ShopGoodsListActivity.MODE_DEFAULT){//隐藏sales信息
			goodsViewHolder.textShowView.setVisibility(View.GONE);
		}else if(mode == ShopGoodsListActivity.MODE_SALES){//显示销量信息
			goodsViewHolder.textShowView.setVisibility(View.VISIBLE);
			goodsViewHolder.textShowView.setText("成交" + goods.getSales());
		}else{//显示发布时间
			goodsViewHolder.textShowView.setVisibility(View.VISIBLE);
			goodsViewHolder.textShowView.setText(goods.getTime());
		}
		// Visibility is set on every bind, so a recycled row never keeps another item's marker.
		goodsViewHolder.trySellView.setVisibility(goods.isBaoXiao() ? View.VISIBLE : View.GONE);
		return convertView;
	}

	@Override
	public void onClick(View v) {
		// Views without a tag, or clicks made while no listener is set, are skipped.
		if (v.getTag() != null && clickListener != null) {
			ListItemHolder holder = (ListItemHolder) v.getTag();
		}
	}

}
