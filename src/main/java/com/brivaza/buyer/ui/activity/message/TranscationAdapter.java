package com.brivaza.buyer.ui.activity.message;

import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivaza.buyer.R;
import com.brivaza.buyer.model.market.Goods;
import com.brivaza.sellerbuyer.util.ImageLoader2;

import java.util.ArrayList;

/**
 * 
 * TranscationAdapter
 * 
 * @description 交易消息适配器
 */
final class TranscationAdapter extends BaseAdapter
{

	/**
	 * Reads its rows from the activity's transcations list each time, so the activity must call
	 * notifyDataSetChanged after changing that list.
	 */
	TranscationAdapter(TranscationActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final int getCount()
	{
		// A null list shows as an empty list, not an error.
		return activity.transcations == null ? 0 : activity.transcations.size();
	}

	@Override
	public final Object getItem(int position)
	{
		return activity.transcations.get(position);
	}

	@Override
	public final long getItemId(int position)
	{
		// The id is the row position, so ids shift whenever the list changes.
		return position;
	}

	@Override
	public final View getView(int position, View convertView,
			ViewGroup viewGroup)
	{
		TranscationHolder holder = null;
		if (convertView == null)
		{
			holder = new TranscationHolder(activity);
			convertView = LayoutInflater.from(activity.getApplicationContext())
					.inflate(R.layout.activity_transcation_detail_message, null);
			holder.rootLayout = (LinearLayout) convertView
					.findViewById(R.id.activity_message_detail_images);
			holder.dateView = (TextView) convertView
					.findViewById(R.id.activity_transcation_message_detail_time);
			holder.messageTitleView = (TextView) convertView
					.findViewById(R.id.activity_transcation_message_detail_title);
			holder.messageContentView = (TextView) convertView
					.findViewById(R.id.activity_transcation_message_detail_content);
			holder.detailView = (TextView) convertView
					.findViewById(R.id.activity_transcation_message_detail_detail);
			holder.timeView = (TextView) convertView
					.findViewById(R.id.activity_transcation_message_detail_subtime);
			holder.icon = (ImageView) convertView
					.findViewById(R.id.meg_status);
			convertView.setTag(holder);
		}
		else
		{
			holder = (TranscationHolder) convertView.getTag();
		}

		ArrayList<Goods> goodsList = activity.transcations.get(position)
				.getGoodsInfo();

		int goodsSize = goodsList.size();
		DisplayMetrics dm = new DisplayMetrics();
		Display display = activity.getWindowManager().getDefaultDisplay();
		int width = display.getWidth();

		// Recycled rows still hold the previous row's images, so they are cleared before the new
		// ones are added.
		holder.rootLayout.removeAllViews();
		for (int j = 0; j < goodsSize; j++)
		{
			// At most three images per row (j = 0, 1, 2), even if the item has more goods.
			if (j > 2)
			{
				break;
			}
			ImageView imageView = new ImageView(
					activity.getApplicationContext());

			// Each image is a square of one third of the screen width with weight 1, e.g. width
			// 1080 gives 360 x 360, plus a 10 px left margin.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					width / 3, width / 3, 1.0f);
			params.leftMargin = 10;
			imageView.setLayoutParams(params);
			String url = goodsList.get(j).getGoodsImage();
			ImageLoader2.displayImage(url, imageView);

			holder.rootLayout.addView(imageView);
		}

		/*
		 * 头部时间显示逻辑：前一条时间等于后一条时间时隐藏后一条时间
		 */
		long headTime = activity.transcations.get(position).getCreated() * 1000L;
		String previousHeadTime = null;
		String itemTime = null;
		String currentHeadTime = null;
		// Row 0 has no previous item, so its time header is always shown.
		if (position > 0)
		{
			previousHeadTime = activity.transcations.get(position - 1).getHeadTime();
			itemTime = activity.transcations.get(position).getHeadTime();
		}
		if (TextUtils.isEmpty(previousHeadTime))
		{
			// If the previous item has no stored head time, this row's own created time is
			// formatted instead.
			previousHeadTime = activity.formatHeadTime(headTime, position);
		}
		if (TextUtils.isEmpty(itemTime))
		{
			itemTime = activity.formatBodyTime(headTime, position);
		}

		// created is in seconds and is scaled by 1000 to milliseconds. The header is hidden when
		// it equals the previous row's header, which groups rows that share the same head time.
		currentHeadTime = activity.formatHeadTime(headTime, position);
		if (position > 0)
		{
			if (previousHeadTime.equals(currentHeadTime))
			{
				holder.dateView.setVisibility(View.GONE);
			}
			else
			{
				holder.dateView.setVisibility(View.VISIBLE);
				holder.dateView.setText(currentHeadTime);
			}
		}
		else
		{
			holder.dateView.setVisibility(View.VISIBLE);
			holder.dateView.setText(currentHeadTime);
		}

		holder.messageTitleView
				.setText(activity.transcations.get(position).getTitle());
		holder.messageContentView.setText(activity.transcations.get(position)
				.getContent());
		holder.detailView.setText("查看详情");
		holder.timeView.setText(itemTime);
		activity.transcations.get(position).getStatus();
		// Status "20" hides the unread icon.
		if(activity.transcations.get(position).getStatus().equals("20")){
			holder.icon.setVisibility(View.GONE);
		}else{
			holder.icon.setVisibility(View.VISIBLE);
		}
		// 如果已标记全部已读
		if (activity.readAllState.getisFlag())
		{
			// Marking everything read hides the icon on every row. This runs after the status
			// check, so it overrides it.
			holder.icon.setVisibility(View.GONE);
		}
		return convertView;
	}

	private final TranscationActivity activity;
}
