/*
 * One recommended-goods cell. It inflates its layout and caches the image, name, price, address
 * and follow-count views. bind copies a RecommendGoods into them, loading the image through
 * ImageLoader2 with R.color.backgroundColor2 as a third argument.
 */
package com.brivaza.buyer.ui.view.shopcar;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivaza.buyer.R;
import com.brivaza.buyer.model.home.RecommendGoods;
import com.brivaza.sellerbuyer.util.ImageLoader2;

public class RecommendGoodsItemView extends LinearLayout {

    private ImageView imageView;
    private TextView nameView;
    private TextView priceView;
    private TextView addressView;
    private TextView collectView;


	public RecommendGoodsItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.layout_recommend_goods_item, this);
		imageView = (ImageView) this.findViewById(R.id.goods_image);
        nameView = (TextView) this.findViewById(R.id.goods_name);
        priceView = (TextView) this.findViewById(R.id.goods_price);
        addressView = (TextView) this.findViewById(R.id.goods_address);
        collectView = (TextView) this.findViewById(R.id.collect);
	}

	/**
	 * This constructor neither inflates the layout nor looks up child views, so bind is only
	 * usable on cells made by the two-argument constructor.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public RecommendGoodsItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * item must be non-null. Its values go into the texts without any formatting here, so price
	 * and follow count appear exactly as the model returns them.
	 */
	public final void bind(RecommendGoods item) {
		ImageLoader2.displayImage(item.getGoodsImage(), imageView ,R.color.backgroundColor2);
		this.nameView.setText(item.getGoodsName());
		this.priceView.setText(item.getGoodsPrice());
		this.addressView.setText(item.getNumAndAddress());
		this.collectView.setText(item.getFollowCount());
	}

}
