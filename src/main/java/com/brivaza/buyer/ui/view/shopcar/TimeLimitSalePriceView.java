/*
 * Flash-sale section that puts item slots inside an inflated container and runs a countdown.
 * bindData fills the child at each index with one FlashSale and tags it for onClick. It also sizes
 * the slot to half the display width and takes the first entry's deadline as the countdown start.
 * A Timer runs TimeLimitCountdownTask each second; the task updates the count fields and posts to
 * countdownHandler, and TimeLimitHandler writes the hour, minute and second texts. Tapping a slot
 * opens goods detail for the tagged FlashSale.
 */
package com.brivaza.buyer.ui.view.shopcar;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivaza.buyer.R;
import com.brivaza.buyer.model.home.FlashSale;
import com.brivaza.buyer.model.market.Goods;
import com.brivaza.buyer.ui.activity.visitmarket.GoodsDetailActivity;
import com.brivaza.sellerbuyer.util.ImageLoader2;

import java.util.ArrayList;
import java.util.Timer;

public class TimeLimitSalePriceView extends LinearLayout implements
		View.OnClickListener {

	/**
	 * These ids are used only to size the slots, and their index matches the container child index
	 * in bindData.
	 */
	private int[] itemIds = {R.id.goods_info_layout1, R.id.goods_info_layout2};

	private LinearLayout itemContainer;

	public TimeLimitSalePriceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(
				R.layout.layout_time_limit_sale_price_view, this);
		itemContainer = (LinearLayout) findViewById(R.id.time_discount_layout);

		hourView = (TextView) this.findViewById(R.id.time_limit_hour);
		minView = (TextView) this.findViewById(R.id.time_limit_text_min);
		secView = (TextView) this.findViewById(R.id.time_limit_text_sec);
	}

	/**
	 * Repeats the inflation and child lookups of the two-argument constructor, adding defStyle.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public TimeLimitSalePriceView(Context context, AttributeSet attrs,
								  int defStyle) {
		super(context, attrs, defStyle);
		LayoutInflater.from(context).inflate(
				R.layout.layout_time_limit_sale_price_view, this);
		itemContainer = (LinearLayout) findViewById(R.id.time_discount_layout);

		hourView = (TextView) this.findViewById(R.id.time_limit_hour);
		minView = (TextView) this.findViewById(R.id.time_limit_text_min);
		secView = (TextView) this.findViewById(R.id.time_limit_text_sec);
	}

	/**
	 * flashSales must be non-null and hold no more entries than both the container's children and
	 * itemIds. Entry i is drawn into child i and sized through itemIds[i].
	 */
	public final void bindData(ArrayList<FlashSale> flashSales) {
		for (int i = 0; i < flashSales.size(); i++) {
			FlashSale temp = flashSales.get(i);
			View view = itemContainer.getChildAt(i);

			view.setOnClickListener(this);//设置点击监听
			view.setTag(temp);

			((TextView) view.findViewById(R.id.time_sale_price_name)).setText(temp.getGoodsName());
			((TextView) view.findViewById(R.id.time_sale_price_1)).setText(temp.getGoodsPromotionPrice());
			TextView oriPrice = ((TextView) view.findViewById(R.id.time_sale_price_2));
			oriPrice.setText(temp.getGoodsPrice());
			// setFlags replaces the existing paint flags, so anti-aliasing is set again together
			// with the strike-through.
			oriPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
			((TextView) view.findViewById(R.id.time_sale_price_address)).setText(temp.getGoodsAddress());

			ImageView img = (ImageView) view.findViewById(R.id.time_sale_price_goods_image);
			ImageLoader2.displayImage(temp.getGoodsImage(), img);

			RelativeLayout layout = (RelativeLayout) this.findViewById(itemIds[i]);

			// Each slot gets half the display width, so a 1080 px display gives 540 px per slot.
			// The second slot's 1 px left margin leaves a thin gap between the two slots.
			int width = ((Activity) getContext()).getWindowManager().getDefaultDisplay().getWidth();
			//重新确定每个商品项的宽度和他们之间的间隔
			LinearLayout.LayoutParams params = new LayoutParams(
					width / 2, LayoutParams.WRAP_CONTENT);

			if (i == 1) {
				params.leftMargin = 1;
			}

			layout.setLayoutParams(params);

			//只取第一个商品的剩余秒数
			if (i == 0) {
				// The deadline string must parse as an integer, or NumberFormatException leaves
				// bindData. A later call resets the count but keeps an existing timer rather than
				// scheduling another.
				deadlineSeconds = Integer.parseInt(temp.getDeadline());

				if (timer == null) {
					timer = new Timer();
					timer.schedule(new TimeLimitCountdownTask(this), 100, 1000);
				}
			}
		}
	}

	private Timer timer;
	/**
	 * These count fields are written on the timer thread and read by the handler, and they are
	 * package-private so both can reach them.
	 */
	int deadlineSeconds;
	int days;
	int hours;
	int minutes;
	int seconds;

	/**
	 * Handler bound to the looper of the constructing thread, where TimeLimitHandler updates the
	 * texts.
	 */
	Handler countdownHandler = new Handler(new TimeLimitHandler(this));

	TextView hourView;
	TextView minView;
	TextView secView;


	@Override
	public void onClick(View v) {
		// The tag was set in bindData, and only bound slots have this view as their click
		// listener.
		FlashSale fs = (FlashSale) v.getTag();

		Goods goods = new Goods(fs.changeFootMarkModle());
		Intent intent = GoodsDetailActivity.buildIntent(getContext(), fs.getGoodsId(), goods);
		getContext().startActivity(intent);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Only a timer created by bindData is replaced. Cancelling and rescheduling resumes
		// counting from the current deadlineSeconds. If bindData has not run, attaching starts
		// nothing.
		if (timer != null) {
			timer.cancel();
			timer = new Timer();
			timer.schedule(new TimeLimitCountdownTask(this), 100, 1000);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		// Stops the ticks. The field keeps the cancelled instance, which onAttachedToWindow treats
		// as the sign to schedule a new timer.
		if (timer != null) {
			timer.cancel();
		}
		super.onDetachedFromWindow();
	}
}
