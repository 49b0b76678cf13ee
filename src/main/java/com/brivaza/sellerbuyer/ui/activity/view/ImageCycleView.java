/*
 * A container for an image pager with a row of dots, built from an inflated layout. Page changes
 * and touches on the pager go to helper listeners that receive this view. The view's handler runs
 * autoScrollTask. startAutoScroll cancels any pending run before posting a new one 3000 ms later,
 * so these methods keep at most one run queued.
 */
package com.brivaza.sellerbuyer.ui.activity.view;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brivaza.sellerbuyer.LayoutIds;
import com.brivaza.sellerbuyer.ViewIds;

/**
 * 循环图片
 */
public class ImageCycleView extends LinearLayout {

	/**
	 * These fields are package-private, so the helper classes given this view can reach them.
	 */
	ViewPager viewPager = null;
	private ImageView selectedDot = null;
	ImageView[] dotImages = null;
	int currentItem = 0;
	Handler handler = new Handler();
	Runnable autoScrollTask = new AutoScrollTask(ImageCycleView.this);

	private float density;
	private ViewGroup dotsContainer;
	private Context context;

	public ImageCycleView(final Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		density = context.getResources().getDisplayMetrics().density;

		LayoutInflater.from(context).inflate(LayoutIds.imageCycleView, this);

		viewPager = (ViewPager) findViewById(ViewIds.imageCyclePager);
		viewPager.setOnPageChangeListener(new ImagePageChangeListener(this));
		viewPager.setOnTouchListener(new ImageCycleTouchListener(this));
		dotsContainer = (ViewGroup) findViewById(ViewIds.imageCycleDots);
	}

	int dotNormalRes;
	int dotSelectedRes;

	final void stopAutoScroll() {
		// Removes every pending post of autoScrollTask from this handler.
		handler.removeCallbacks(autoScrollTask);
	}

	/** 重新开始自动轮播，3秒后切换 */
	final void startAutoScroll() {
		stopAutoScroll();
		handler.postDelayed(autoScrollTask, 3000);
	}

}
