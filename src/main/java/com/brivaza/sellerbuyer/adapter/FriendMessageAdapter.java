package com.brivaza.sellerbuyer.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivaza.lib.util.DateFormatter;
import com.brivaza.lib.util.DensityUtil;
import com.brivaza.sellerbuyer.LayoutIds;
import com.brivaza.sellerbuyer.ViewIds;
import com.brivaza.sellerbuyer.chatmodel.FriendMessageItem;
import com.brivaza.sellerbuyer.util.ExpressionUtils;
import com.brivaza.sellerbuyer.util.ImageLoader2;

import java.util.ArrayList;
import java.util.Date;

public final class FriendMessageAdapter extends BaseAdapter {

	private Context context = null;
	private LayoutInflater inflater = null;
    private int avatarSize;

	/** 聊天联系人列表 */
	private ArrayList<FriendMessageItem> items = null;

	/**
	 * 初始化构造函数
	 * @param mContext
	 *            调用聊天联系人列表组件的上下文,这里一般为调用该组件的activity
	 */
	public FriendMessageAdapter(Context mContext) {
		context = mContext;
		inflater = LayoutInflater.from(context);
		items = new ArrayList<FriendMessageItem>();
        avatarSize = DensityUtil.dipToPx(context, 20.0F);
	}

	/**
	 * 清空联系人列表
	 */
	public final void clearItems() {
		items.clear();
	}

	/**
	 * 添加消息列表项
	 * @param newItems
	 *            追加的淡出项目
	 */
	public final void addItems(ArrayList<FriendMessageItem> newItems) {

		if (newItems != null && !newItems.isEmpty()) {
			items.addAll(newItems);
		}
	}

    /**
     * 获取适配器里所有的消息
     * @return 消息集合
     */
    public final ArrayList<FriendMessageItem> getItems() {
        return this.items;
    }

    @Override
	public final int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		FriendMessageItem item = items.get(position);

		FriendItemHolder holder = null;

		// 如果缓存不够，新建一个holder
		if (convertView == null) {
			holder = new FriendItemHolder(this);

			convertView = inflater.inflate(LayoutIds.friendMessageItem, parent, false);
			holder.avatarView = (ImageView) convertView.findViewById(ViewIds.friendAvatar);
			holder.nameView = (TextView) convertView.findViewById(ViewIds.friendName);
			holder.contentView = (TextView) convertView.findViewById(ViewIds.friendContent);
			holder.timeView = (TextView) convertView.findViewById(ViewIds.friendTime);
			holder.unreadView = (TextView) convertView.findViewById(ViewIds.friendUnread);

			convertView.setTag(holder);
		} else {
			holder = (FriendItemHolder) convertView.getTag();
		}
		holder.nameView.setText(item.getName());
		ImageLoader2.displayRoundImage(item.getImgUrl(), holder.avatarView, holder.avatarView.getLayoutParams().width);
        if (item.getUserStatus()) {
            holder.avatarView.getDrawable().clearColorFilter();
        } else {
            holder.avatarView.getDrawable().setColorFilter(0xFF888888, PorterDuff.Mode.MULTIPLY);
        }
		holder.timeView.setText(DateFormatter.formatTimeAgo(new Date(item.getDate())));

		if (item.getMessageType() == 1) {
            if (item.getContent() != null) {
                CharSequence spanned = ExpressionUtils.buildExpressionTextSized(
                        context, item.getContent(), avatarSize);
                holder.contentView.setText(spanned);
            }
		} else if (item.getMessageType() == 2) {
			holder.contentView.setText(item.getContent());
		}

		if (item.getMessageNum() <= 0) {
			holder.unreadView.setVisibility(View.GONE);
		} else {
			holder.unreadView.setVisibility(View.VISIBLE);
			holder.unreadView.setText(String.valueOf(item.getMessageNum()));
		}

		return convertView;
	}

}
