/*
 * Shows up to three hot-market images and a "more" text. setData loads each HotMarket image into
 * the slot at the same index and tags the slot with the item. onClick opens the market list with a
 * hot flag for the "more" text, or opens the detail of the tagged market by its id for an image. A
 * null list hides the whole view.
 */
package com.brivaza.buyer.ui.view.shopcar;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brivaza.buyer.R;
import com.brivaza.buyer.model.home.HotMarket;
import com.brivaza.buyer.ui.activity.visitmarket.MarketDetailActivity;
import com.brivaza.buyer.ui.activity.visitmarket.VisitMarketActivity;
import com.brivaza.sellerbuyer.util.ImageLoader2;

import java.util.ArrayList;

public class HotMarketView extends LinearLayout implements
		View.OnClickListener {

	/**
	 * There are three slots, and setData stops after index 2, so extra entries are ignored.
	 */
	private int[] imageIds = {R.id.hot_market_goods_image
			, R.id.hot_market_goods_image_2, R.id.hot_market_goods_image_3};

	private ImageView[] imageViews = new ImageView[imageIds.length];


	public HotMarketView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	private void initViews(Context context) {
		LayoutInflater.from(context).inflate(R.layout.layout_main_page_hot_market,this);
		for (int i = 0 ; i < imageIds.length; i++) {
			imageViews[i] = (ImageView) this.findViewById(imageIds[i]);
		}
		this.findViewById(R.id.main_page_hot_market_more_text).setOnClickListener(this);
	}

	/**
	 * Only the first three entries are used: five markets fill slots 0 to 2. An empty list keeps
	 * the view visible with its slots unchanged; only null hides it.
	 */
	public final void setData(ArrayList<HotMarket> hotMarket) {
		if(hotMarket != null){
			for(int i = 0; i < hotMarket.size(); i++){
				if (i > 2) {
					break;
				}
				HotMarket item = hotMarket.get(i);
				ImageView view = imageViews[i];
				ImageLoader2.displayImage(item.getMarketImage(), view);
				view.setOnClickListener(this);
				view.setTag(item);//创建Intent用
			}
		}else {
			this.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		// The "more" text is matched by id and returns early. Any other click is an image slot
		// whose tag holds a HotMarket.
		if (v.getId() == R.id.main_page_hot_market_more_text) {
			Intent intent = new Intent(getContext(), VisitMarketActivity.class);
			intent.putExtra("hot", true);
			getContext().startActivity(intent);
			return;
		}
		HotMarket hotMarket = (HotMarket)v.getTag();
		Intent intent = new Intent(getContext(), MarketDetailActivity.class);
		// The detail screen receives the market id under the key market_id.
		intent.putExtra("market_id", hotMarket.getMarketId());
		getContext().startActivity(intent);
	}
}
