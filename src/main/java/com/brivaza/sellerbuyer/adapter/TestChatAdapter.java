/*
 * Binds a list of MessageContent to chat rows in a ListView, using voice, image or text layouts,
 * each in a sent and a received variant. getItemViewType packs the message kind and direction into
 * one view type, so a recycled row comes back with the matching ViewHolder subclass; getView then
 * fills its time header, avatar, send status and kind-specific content. Each click and long-click
 * listener is a single instance shared by all rows: it finds its data through view tags set during
 * binding and reports to the ChatActionListener. voiceDrawable holds the one voice animation in
 * play and is shared with the voice listeners.
 */
package com.brivaza.sellerbuyer.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brivaza.lib.util.DateFormatter;
import com.brivaza.lib.util.DensityUtil;
import com.brivaza.lib.util.FileUtils;
import com.brivaza.sellerbuyer.AnimIds;
import com.brivaza.sellerbuyer.DrawableIds;
import com.brivaza.sellerbuyer.LayoutIds;
import com.brivaza.sellerbuyer.chatmodel.BaseMessage;
import com.brivaza.sellerbuyer.chatmodel.GoodsMessage;
import com.brivaza.sellerbuyer.chatmodel.MessageContent;
import com.brivaza.sellerbuyer.common.PlaybackListener;
import com.brivaza.sellerbuyer.util.ExpressionUtils;
import com.brivaza.sellerbuyer.util.ImageLoader2;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

/**
 * 测试聊天适配器，普通的聊天消息项
 */
public final class TestChatAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	/**
	 * Package-private so the listener classes can forward clicks through it.
	 */
	ChatActionListener actionListener;

	/**
	 * Voice icon animation last started by VoiceClickListener; AudioStopListener stops it when
	 * playback ends, and it is null until the first voice click.
	 */
	AnimationDrawable voiceDrawable;
    /**
     * One animation instance shared by every row that shows the sending icon.
     */
    private Animation sendingAnimation;

	/**
	 * The listeners below are created once and shared by all rows; each one finds the clicked item
	 * through the tag of the view.
	 */
	private View.OnClickListener goodsClickListener = new GoodsClickListener(this);

	// 正常消息长按事件
	private View.OnLongClickListener longClickListener = new MessageLongClickListener(this);

	// 语音点击监听器
	private View.OnClickListener voiceClickListener = new VoiceClickListener(this);

    // 图片点击
    private View.OnClickListener imageClickListener = new ImageClickListener(this);

    // 播放音频监听
    PlaybackListener audioCallback = new AudioStopListener(this);

	/**
	 * 消息列表
	 */
    private ArrayList<MessageContent> messages;

	private String friendHeadUrl;

	private String ownHeadUrl;

	/**
	 * Messages may be null, in which case getCount reports 0 and no rows are bound.
	 */
	public TestChatAdapter(Context context, ArrayList<MessageContent> messages, ChatActionListener l) {
		if (context == null || l == null) throw new IllegalArgumentException("Null arguments.");

		this.context = context;
		this.messages = messages;
		this.actionListener = l;

		inflater = LayoutInflater.from(this.context);

        sendingAnimation = AnimationUtils.loadAnimation(this.context, AnimIds.fadeIn);
        sendingAnimation.setInterpolator(new LinearInterpolator());
	}

	/**
	 * Inflates without a parent and builds the holder through its single-View constructor, then
	 * stores the holder as the view's tag. If construction fails it returns null, and getView then
	 * returns null as well.
	 */
	private View createItemView(int layoutId, Class<? extends ViewHolder> holderClass) {
		View view = inflater.inflate(layoutId, null);
		ViewHolder viewHolder = null;
		try {
			viewHolder = holderClass.getDeclaredConstructor(View.class).newInstance(view);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		view.setTag(viewHolder);
		return view;
	}

    public final void setOwnHeadUrl(String ownHeadUrl) {
        this.ownHeadUrl = ownHeadUrl;
    }

    public final void setFriendHeadUrl(String friendHeadUrl) {
        this.friendHeadUrl = friendHeadUrl;
    }

    // @formatter:off

    //  接收的消息
    //  \u250C image
    //  \u251C text
    //  \u2510 voice

    // 发送的消息
    //  \u250C image
    //  \u251C text
    //  \u2510 voice


    // 消息类型号和视图类型的对应关系
    // 偶数为发出消息，奇数为接收消息
    //  0x00/0x01 -> \u250C 未知消息
    //  0x02/0x03 -> \u251C 文本消息
    //  0x04/0x05 -> \u251C 语音消息
    //  0x06/0x07 -> \u251C 图片消息
    //  0x08/0x09 -> \u2514 商品消息

    // @formatter:on

	@Override
	public int getCount() {
		return messages == null ? 0 : messages.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public int getViewTypeCount() {
		// Five kinds (0 to 4) times two directions give view types 0 to 9, the full range
		// getItemViewType can return.
		return 10;
	}

	@Override
	public int getItemViewType(int position) {
		// Kinds 1 to 4 pass through and any other value becomes 0. The kind is shifted left and
		// the received flag fills the low bit: a received image (3) gives 3<<1|1 = 7, a sent one
		// gives 6.
		int type = messages.get(position).getMessageType();
		if (type == 1 || type == 2
				|| type == 3
				|| type == 4) {
			// 已知的消息类型保持不变
		} else {
			type = 0;
		}

		return type << 1 | (messages.get(position).isReceive() ? 0x01 : 0x00);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MessageContent message = messages.get(position);
		// Dropping the direction bit recovers the kind 0 to 4, e.g. 7 >> 1 = 3.
		int type = getItemViewType(position) >> 1;
		boolean received = message.isReceive();

        // ListView recycles a row only into the same view type, so the subclass casts further down
        // match the holder created here.
        if (convertView == null) {
            switch (type) {
                // 语音消息
                case 2:
                    convertView = createItemView(received ? LayoutIds.chatVoiceReceived : LayoutIds.chatVoiceSent,
                            VoiceViewHolder.class);
                    break;

                // 图片消息
                case 3:
                    convertView = createItemView(received ? LayoutIds.chatImageReceived : LayoutIds.chatImageSent,
                            ImageViewHolder.class);
                    break;

                // 普通消息：文本、商品
                default:
                    convertView = createItemView(received ? LayoutIds.chatTextReceived : LayoutIds.chatTextSent,
                            TextViewHolder.class);
                    break;
            }

            if (convertView == null) {
                return null;
            }
            // Set once when the row is created; the listener reads holder.message, which is
            // replaced on every bind.
            convertView.setOnLongClickListener(longClickListener);

        }
		ViewHolder holder = (ViewHolder) convertView.getTag();

		// Recycled holders still carry the previous message, so this must run on every bind before
		// the long-click or voice listeners can fire.
		holder.message = message;

		// 第一条消息总是显示时间
		if (message.getTime() > 0) {
			String date = DateFormatter.formatChatTime(new Date(message.getTime()));
            // Consecutive messages whose times format to the same string share the earlier header,
            // so the later ones hide theirs.
            if (position != 0) {
                String lastDate = DateFormatter.formatChatTime(new Date(messages.get(position - 1).getTime()));
                if (date.equals(lastDate)) {
                    holder.timeView.setVisibility(View.GONE);
                } else {
                    holder.timeView.setVisibility(View.VISIBLE);
                }
            } else {
                holder.timeView.setVisibility(View.VISIBLE);
            }
            holder.timeView.setText(date);
		} else {
			// A time of 0 or less means no header for this row.
			holder.timeView.setVisibility(View.GONE);
		}

		// 头像
        String avatarUrl = received ? friendHeadUrl : ownHeadUrl;
        // The corner radius is half the layout width of headView, which makes a square avatar
        // round.
        ImageLoader2.displayImage(avatarUrl, holder.headView,
                new DisplayImageOptions.Builder().showImageOnLoading(DrawableIds.defaultHead)
                        .showImageForEmptyUri(DrawableIds.defaultHead).showImageOnFail(DrawableIds.defaultHead)
                        .cacheInMemory(true).cacheOnDisc(true).considerExifParams(true)
                        .displayer(
                                new RoundedBitmapDisplayer(holder.headView.getLayoutParams().width
                                        / 2)).imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                        .build());

		// 发送状态：4 发送中，5 发送失败
        if (!received) {
            // Clears any sending animation a recycled row may still run. Only 4 and 5 show the
            // icon, and received rows skip this block entirely.
            holder.sendStatusView.clearAnimation();
            if (message.getSendStatus() == 4) {
                holder.sendStatusView.setVisibility(View.VISIBLE);
                holder.sendStatusView.setImageResource(DrawableIds.sendingIcon);
                holder.sendStatusView.setAnimation(sendingAnimation);
            } else {
                if (message.getSendStatus() == 5) {
                    holder.sendStatusView.setVisibility(View.VISIBLE);
                    holder.sendStatusView.setImageResource(DrawableIds.sendFailedIcon);
                } else {
                    holder.sendStatusView.setVisibility(View.GONE);
                }
            }
        }

		// Kinds 0, 1 and 4 all come from the default case, so the holder here is a TextViewHolder.
		if (type == 1 || type == 4
				|| type == 0x00) {
			// 普通消息
			TextViewHolder textHolder = (TextViewHolder) holder;
			if (type == 1) {
				// Only plain text goes through ExpressionUtils; goods rows show the raw message
				// text.
				textHolder.textView.setText(ExpressionUtils.buildExpressionText(context,
						message.getMessage()));
			} else if (type == 4) {
				textHolder.textView.setText(message.getMessage());
			} else {
				textHolder.textView.setText("<未知消息>");
			}

			// 商品点击监听器
			if (type == 4) {
				textHolder.textView.setOnClickListener(goodsClickListener);
				GoodsMessage model;
				try {
					// The parsed model becomes the tag that GoodsClickListener reads. If parsing
					// fails, both the tag and the listener are cleared so that a click never
					// reaches a missing model.
					model = (GoodsMessage) BaseMessage.parse(message.getJson(), new Gson());
					textHolder.textView.setTag(model);
				} catch (Exception e) {
					e.printStackTrace();
					textHolder.textView.setTag(null);
					textHolder.textView.setOnClickListener(null);
				}
			} else {
				// Removes a goods listener that a recycled row may still have.
				textHolder.textView.setOnClickListener(null);
			}
		}

		// 语音消息
		if (type == 2) {
			VoiceViewHolder voiceHolder = (VoiceViewHolder) holder;
			voiceHolder.voiceLayout.setOnClickListener(voiceClickListener);
			// The holder becomes the tag so that VoiceClickListener can reach the message and the
			// icon.
			voiceHolder.voiceLayout.setTag(voiceHolder);
			// 语音时长

			TextView textView = voiceHolder.voiceLengthView;

			// ext0 holds the length, and a null or non-numeric value falls back to 0. For a length
			// of 10 the row shows `10 "` and the text width becomes 45 dip.
			int len = 0;
			try {
				len = Integer.parseInt(message.getExt0());
			} catch (NumberFormatException e) {}
			textView.setText(len + " \"");
			textView.setWidth(DensityUtil.dipToPx(context, 35 + len));
		}

		// 图片消息
		if (type == 3) {
            ImageViewHolder imageHolder = (ImageViewHolder) holder;
            String url;
            String filePath = message.getFilePath();
            // A local file is used when the path is non-empty and exists; otherwise the message
            // text serves as the URL.
            if (!TextUtils.isEmpty(filePath) && new File(filePath).exists()) {
                // 本地文件，优先使用本地文件
                url = FileUtils.getFileUrl(new File(filePath));
            } else {
                // 网络文件
                url = message.getMessage();
            }

            ImageLoader2.displayImage(url, imageHolder.imageView);
            // ImageClickListener reads this tag to preview the same URL.
            imageHolder.imageView.setTag(url);
            imageHolder.imageView.setOnClickListener(imageClickListener);
        }

		return convertView;
	}
}
