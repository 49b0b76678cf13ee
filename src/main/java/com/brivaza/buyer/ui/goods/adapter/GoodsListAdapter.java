/*
 * Binds goods records to one- or two-column rows that show the image, name, price, market address
 * and promotion badges, plus an optional publish-time line. Row views are reused through a holder
 * kept as the view tag. In two-column mode the first image to be laid out fixes a shared square
 * height, which later rows copy either through the layout callback or directly. A registered
 * position listener receives clicks as the bound row index, and the holder updates that index on
 * every bind.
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
import com.brivaza.lib.util.DateFormatter;
import com.brivaza.lib.util.ViewUtils;
import com.brivaza.sellerbuyer.util.ImageLoader2;

import java.util.ArrayList;

/**
 * 商品列表
 * 
 * 
 */
public final class GoodsListAdapter extends BaseAdapter implements OnClickListener {
	/** 数据源 */
	private ArrayList<Goods> goods;
	/** 布局方式（显示模式，1列/2列） */
	private boolean twoColumns;
	/**
	 * Created from the parent's context on the first inflation and reused after that.
	 */
	private LayoutInflater inflater;
	/** 监听 */
	private PositionListener listener = null;
	/** 两列模式下图片的高度，取图片布局后的宽度，view重用的时候需要重新设置 */
	volatile int imageHeight = 0;
	/**
	 * Only the value 1 is checked, which formats and shows the publish time; any other value
	 * leaves the time view untouched.
	 */
	private int displayMode = 0;//显示模式，1：显示发布时间

	/**
	 * 
	 * @param data
	 *            数据源
	 * @param twoColumns
	 *            是否2列模式
	 */
	public GoodsListAdapter(final ArrayList<Goods> data, final boolean twoColumns) {
		this.goods = data;
		this.twoColumns = twoColumns;
	}

	/** 调整imageview的高度，由于要重用view所以要重新设置 */
	void adjustImageHeight(final ImageView imageView) {
		// The existing layout params are changed in place and handed back to the view, so the view
		// requests a new layout with the new height.
		ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
		layoutParams.height = imageHeight;
		imageView.setLayoutParams(imageView.getLayoutParams());

		// 父布局同样设置高度
		ViewGroup p = (ViewGroup) imageView.getParent();
		// The direct parent gets the same height, so the image's parent must be a ViewGroup that
		// already has layout params.
		p.getLayoutParams().height = imageHeight;
		p.setLayoutParams(p.getLayoutParams());
	}

	/** 设置显示模式 */
	public void setDisplayMode(int displayMode) {
		this.displayMode = displayMode;
	}

	/**
	 * 设置点击监听
	 * @param positionListener PositionListener
	 */
	public void setListener(PositionListener positionListener) {
		listener = positionListener;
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
		GoodsViewHolder goodsViewHolder = null;

		// Only newly inflated rows look up their child views and, in two-column mode, get the
		// image height; recycled rows already carry both.
		if (convertView == null) {
			if (inflater == null) { // 惰性初始化
				inflater = LayoutInflater.from(parent.getContext());
			}
			convertView = inflater.inflate(twoColumns ? R.layout.item_goodslist_double
					: R.layout.item_goodslist_single, parent, false);
			goodsViewHolder = new GoodsViewHolder();
			goodsViewHolder.imageView = (ImageView) convertView.findViewById(R.id.goodslist_logo_imageview);
			goodsViewHolder.nameView = (TextView) convertView.findViewById(R.id.goodslist_name_textview);
			goodsViewHolder.priceView = (TextView) convertView.findViewById(R.id.goodslist_price_textview);
			goodsViewHolder.addressView = (TextView) convertView.findViewById(R.id.goodslist_address_textview);

			goodsViewHolder.activityView = (TextView) convertView.findViewById(R.id.goodslist_activity_textview);
			goodsViewHolder.trySellDaysView = (TextView) convertView.findViewById(R.id.goodslist_trysell_textView_days);
			goodsViewHolder.freeActivityView = (TextView) convertView.findViewById(R.id.goodslist_free_activity);
			goodsViewHolder.timeView = (TextView) convertView.findViewById(R.id.goodslist_tiem_textview); // 显示时间

			convertView.setTag(goodsViewHolder);

			if (twoColumns) {// 2列
				// singlecolumn的没有必要设置
				// 只需要测量1次
				final ImageView imageView = goodsViewHolder.imageView;
				// Once a height is known, for example 360 px from the first laid-out image, new
				// rows take it at once instead of waiting for their own layout pass.
				if (imageHeight > 0) {// 固定高度
					adjustImageHeight(imageView);
				} else { // 未知
					// The height is still unknown, so this waits for the image's layout; the
					// callback then stores its width as the height for all later rows.
					ViewUtils.attachLayoutListener(imageView, new GoodsImageCallback(this, imageView));
				}
			}
		} else {
			goodsViewHolder = (GoodsViewHolder) convertView.getTag();
		}

		// The adapter itself handles the click and reads the holder from the tag to recover the
		// row index.
		if (listener != null) {
			convertView.setOnClickListener(this);
		}
		// Set on every bind because a recycled view may now show a different position.
		goodsViewHolder.position = position;
		final Goods goods = this.goods.get(position);
		ImageLoader2.displayImage(goods.getGoodsImage(), goodsViewHolder.imageView,R.drawable.home_img_empty_mid);
		goodsViewHolder.nameView.setText(goods.getGoodsName());
		// A currency sign is prefixed, so a price of 12.5 displays as ¥12.5.
		goodsViewHolder.priceView.setText("¥" + goods.getGoodsPrice());
		goodsViewHolder.addressView.setText(goods.getAddressMarket());
		// Badges show only when their flag equals the string "1"; null or any other value hides
		// them, because equals is called on the literal.
		goodsViewHolder.trySellDaysView.setVisibility("1".equals(goods.getIsBaoXiao()) ? View.VISIBLE : View.GONE);
		// The day text is updated only when the value is not the empty string; for example, 7
		// becomes "7天试卖".
		if (!"".equals(goods.getBaoXiaoDays())) {
			goodsViewHolder.trySellDaysView.setText(String.valueOf(goods.getBaoXiaoDays()) + "天试卖");
		}
		goodsViewHolder.trySellDaysView.setVisibility("1".equals(goods.getIsBaoXiao()) ? View.VISIBLE : View.GONE);
		goodsViewHolder.activityView.setVisibility("1".equals(goods.getIsActivity()) ? View.VISIBLE : View.GONE);
		goodsViewHolder.freeActivityView.setVisibility("1".equals(goods.getIsBaoYou()) ? View.VISIBLE : View.GONE);
		if (displayMode == 1) {//发布时间模式，显示
			// The add time is read as epoch seconds and multiplied by 1000 to get milliseconds, so
			// 1500000000 becomes 1500000000000. A non-numeric value makes parseLong throw
			// NumberFormatException.
			String time = DateFormatter.formatMillisWithPattern(Long.parseLong(goods.getAddGoodsTime())*1000, "yyyy-MM-dd HH:mm");
			goodsViewHolder.timeView.setText(time);
			goodsViewHolder.timeView.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

	@Override
	public void onClick(View v) {
		// Clicks on views without a tag, or made while no listener is set, are ignored.
		if (v.getTag() != null && listener != null) {
			GoodsViewHolder holder = (GoodsViewHolder) v.getTag();
			listener.onPositionClick(holder.position);
		}
	}

}
