/*
 * Feeds a list with the messages held by the SystemMessage activity. Each row's four text views
 * are looked up once and kept in a holder stored as the view's tag. For each row, the stored date
 * of the previous message is compared with this message's formatted date to decide whether the
 * date header shows. The dates and times come from the activity's format methods.
 */
package com.brivaza.buyer.ui.activity.message;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brivaza.buyer.R;

final class SystemMessageAdapter extends BaseAdapter {
	final SystemMessage systemMessage;
	/**
	 * Kept between getView calls. It is refreshed from the previous message only when position >
	 * 0, and position 0 always shows its header whatever this holds.
	 */
	private String headTime;
	private String bodyTime;

	SystemMessageAdapter(SystemMessage sm) {
		systemMessage = sm;
	}

	@Override
	public final int getCount() {
		// A null message list counts as zero rows, so nothing else runs before messages are set.
		return systemMessage.messages == null ? 0 : systemMessage.messages.size();
	}

	@Override
	public final Object getItem(int position) {
		return systemMessage.messages.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// A new holder is built on every call, but recycled rows replace it with the holder kept
		// in their tag.
		SystemMessageHolder holder = new SystemMessageHolder(systemMessage);
		if (convertView == null) {
			convertView = systemMessage.getLayoutInflater().inflate(R.layout.activity_system_message_item, null);
			holder.headTimeView = (TextView) convertView.findViewById(R.id.acticity_system_message_headtime);
			holder.typeView = (TextView) convertView.findViewById(R.id.acticity_system_message_type);
			holder.subTimeView = (TextView) convertView.findViewById(R.id.acticity_system_message_subtime);
			holder.contentView = (TextView) convertView.findViewById(R.id.acticity_system_message_content);
			convertView.setTag(holder);
		} else {
			holder = (SystemMessageHolder) convertView.getTag();
		}

		// getCreated()返回的时间是秒数
		long created = systemMessage.messages.get(position).getCreated() * 1000L;
		if (position > 0) {
			// The previous message's stored date is what the header comparison is made against.
			headTime = systemMessage.messages.get(position - 1).getHeadTime();
		}
		bodyTime = systemMessage.messages.get(position).getBodyTime();

		// An empty stored value falls back to this message's own formatted date, so the comparison
		// below then matches and the header stays hidden.
		if (TextUtils.isEmpty(headTime))
			headTime = systemMessage.formatHeadDate(created, position);
		if (TextUtils.isEmpty(bodyTime))
			bodyTime = systemMessage.formatBodyTime(created, position);

		String formatTime = systemMessage.formatHeadDate(created, position);// 格式化后的时间

		if (position > 0) {
			// For example, two messages with the same formatted date hide the second header, while
			// a change of day shows it with the new date.
			if (headTime.equals(formatTime)) {
				holder.headTimeView.setVisibility(View.GONE);// 上一条消息的HeadTime
																// 与本的HeadTime一样，
																// 则HeadTime不可见
			} else {
				holder.headTimeView.setVisibility(View.VISIBLE);
				holder.headTimeView.setText(formatTime);

			}
		} else {
			holder.headTimeView.setVisibility(View.VISIBLE);
			holder.headTimeView.setText(formatTime);
		}

		holder.typeView.setText(systemMessage.messages.get(position).getTitle());
		holder.subTimeView.setText(bodyTime);// 时分版本的时间 格式HH:mm
		holder.contentView.setText(systemMessage.messages.get(position).getContent());
		systemMessage.messages.get(position).getStatus();

		return convertView;

	}

}
