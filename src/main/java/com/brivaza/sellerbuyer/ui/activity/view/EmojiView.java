/*
 * Shows the image files in the assets folder "expression" as pages of tappable emoji in a
 * ViewPager, with dot indicators that follow the selected page. Each constructor runs initView,
 * loadEmojis and initIndicators in that order. The pager and indicator layout must exist before
 * pages are built, and the number of dots comes from the page map that loadEmojis fills. A tap
 * reports the image's asset file name in braces to the TextInputListener, or asks it to clear
 * input when the delete image is tapped.
 */
package com.brivaza.sellerbuyer.ui.activity.view;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.BitmapFactory;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brivaza.lib.util.DensityUtil;
import com.brivaza.sellerbuyer.DrawableIds;
import com.brivaza.sellerbuyer.LayoutIds;
import com.brivaza.sellerbuyer.ViewIds;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

public class EmojiView extends LinearLayout implements ViewPager.OnPageChangeListener, View.OnClickListener {

	public EmojiView(Context context) {
		super(context);
		// Both constructors load emojis and build indicators. Both skip setup in the layout
		// editor.
		if(!isInEditMode()) {
			initView(context);
			loadEmojis(context);
			initIndicators(context);
		}
	}


	public EmojiView(Context context, AttributeSet attrs) {
		super(context, attrs);
		if(!isInEditMode()) {
			initView(context);
			loadEmojis(context);
			initIndicators(context);
		}
	}


	ArrayList<View> pages;
	private TextInputListener listener;
	private ViewPager viewPager;
	private EmojiPagerAdapter pagerAdapter;
	private LinearLayout indicatorLayout;
	private HashMap<Integer, ArrayList<String>> emojiMap;
	
	private void initView(Context context) {
		// pages is created before the adapter that receives this view.
		pages = new ArrayList<View>();

		setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		LayoutInflater.from(context).inflate(LayoutIds.emojiView, this);
		pagerAdapter = new EmojiPagerAdapter(this);

		viewPager = (ViewPager) findViewById(ViewIds.emojiPager);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(this);

		indicatorLayout = (LinearLayout) findViewById(ViewIds.emojiIndicatorLayout);
	}

	private void initIndicators(Context context) {
		indicatorLayout.removeAllViews();
		// One dot per page. The first starts selected to match the pager's initial page 0.
		for (int i = 0; i < emojiMap.size(); i++) {
			ImageView indicatorImage = (ImageView) LayoutInflater
					.from(context).inflate(LayoutIds.emojiIndicator, null);
			if (i == 0) {
				indicatorImage.setImageResource(DrawableIds.indicatorSelected);
			} else {
				indicatorImage.setImageResource(DrawableIds.indicatorNormal);
			}

			indicatorLayout.addView(indicatorImage);
		}
		// The dot row is centered and given a fixed height of 20 converted by DensityUtil.dipToPx.
		LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, DensityUtil.dipToPx(
				context, 20));
		layoutParams.gravity = Gravity.CENTER;
		indicatorLayout.setGravity(Gravity.CENTER);
		indicatorLayout.setLayoutParams(layoutParams);

	}

	private void loadEmojis(Context context) {
		emojiMap = new HashMap<Integer, ArrayList<String>>();
		AssetManager assets = context.getAssets();

		try {
			// delete.png is skipped here and appended to the end of every page below.
			String[] emojiNames = assets.list("expression");
			for (int i = 0, n = emojiNames.length; i < n; i++) {
				if("delete.png".equals(emojiNames[i])){
					continue;
				}
				// The page comes from the entry's position in the full listing, counting the
				// skipped delete.png: positions 0 to 19 go to page 0, and 20 to 39 go to page 1.
				Integer page = i / 20;
				String emoji = emojiNames[i];
				ArrayList<String> list = emojiMap.get(page);
				if (list == null) {
					list = new ArrayList<String>();
					emojiMap.put(page, list);
				}

				list.add(emoji);

			}

			// Pages are read by keys counting up from 0, one per map entry.
			for (int i = 0; i < emojiMap.size(); i++) {
				LinearLayout pageContent = (LinearLayout) LayoutInflater.from(
						context).inflate(LayoutIds.emojiPage, null);

				ArrayList<String> list = emojiMap.get(i);
				// Up to 20 emojis plus delete fill at most 21 slots, the length of imageIds. Entry
				// k goes into the view with id imageIds[k].
				list.add("delete.png");

				for (int k = 0; k < list.size(); k++) {
					String emoji = list.get(k);

					ImageView image = (ImageView) pageContent.findViewById(imageIds[k] );
					// The file name stored as the tag is what onClick reports.
					image.setTag(emoji);
					image.setOnClickListener(this);
					InputStream in = assets.open("expression/" + emoji);
					// The stream is closed in finally even if decoding throws.
					try {
						image.setImageBitmap(BitmapFactory.decodeStream( in ));
					} finally {
						in.close();
					}
				}

				pages.add(pageContent);
			}

			pagerAdapter.notifyDataSetChanged();

		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private static final int[] imageIds = new int[] {
		ViewIds.emojiImage1, ViewIds.emojiImage2, ViewIds.emojiImage3,
		ViewIds.emojiImage4, ViewIds.emojiImage5, ViewIds.emojiImage6,
		ViewIds.emojiImage7, ViewIds.emojiImage8, ViewIds.emojiImage9,
		ViewIds.emojiImage10, ViewIds.emojiImage11, ViewIds.emojiImage12,
		ViewIds.emojiImage13, ViewIds.emojiImage14, ViewIds.emojiImage15,
		ViewIds.emojiImage16, ViewIds.emojiImage17, ViewIds.emojiImage18,
		ViewIds.emojiImage19, ViewIds.emojiImage20, ViewIds.emojiImage21
	};

	@Override
	public final void onPageSelected(int index) {
		// Marks the dot at the selected index and resets all the others.
		int count = indicatorLayout.getChildCount();
		for (int i = 0; i < count; i++) {
			ImageView indicatorImage = (ImageView)indicatorLayout.getChildAt(i);
			if(index == i){
				indicatorImage.setImageResource(DrawableIds.indicatorSelected);
			} else {
				indicatorImage.setImageResource(DrawableIds.indicatorNormal);
			}
		}
	}

	@Override
	public final void onPageScrolled(int index, float arg1, int arg2) {
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
	}

	public final void setOnEmojiClickListener(TextInputListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		// Taps are ignored until a listener is set.
		if(null!=listener){
		String emojiName = v.getTag().toString();

		if("delete.png".equals(emojiName)){
			listener.onClearInput();
		} else {
			listener.onInsertText("{"+emojiName+"}");
		} 
		}
	}
}
