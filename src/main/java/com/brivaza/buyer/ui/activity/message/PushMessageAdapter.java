package com.brivaza.buyer.ui.activity.message;

import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivaza.buyer.R;
import com.brivaza.buyer.model.market.Goods;
import com.brivaza.sellerbuyer.util.ImageLoader2;

import java.util.ArrayList;

/**
 * Binds each push message as one row: a date header, title, time, content and up to four goods
 * images. Rows with three or more goods start collapsed to two images behind a "查看更多" footer.
 */
final class PushMessageAdapter extends BaseAdapter {
    /**
     * Overwritten on every getView, so it holds the goods count of whichever row was bound last.
     * Per-row logic reads ViewHolder.goodsCount instead.
     */
    int goodsCount = 0;
    final PushMessage pushMessage;
    /**
     * headTime and bodyTime persist across getView calls. At position 0 they keep whatever the
     * previous bind left and are filled only when empty.
     */
    private String headTime;
    private String bodyTime;

    PushMessageAdapter(final PushMessage pushMessage) {
        super();
        this.pushMessage = pushMessage;
    }

    @Override
    public final int getCount() {
        // A null list counts as empty, so no rows are shown.
        return this.pushMessage.messages == null ? 0
                : this.pushMessage.messages.size();
    }

    @Override
    public final Object getItem(final int position) {
        return this.pushMessage.messages.get(position);
    }

    @Override
    public final long getItemId(final int position) {
        return position;
    }

    @Override
    public final View getView(final int position,
            final View convertView,
            final ViewGroup parent) {
        final ViewHolder holder;
        View v;
        if (convertView == null) {
            v = this.pushMessage.getLayoutInflater().inflate(
                    R.layout.activity_push_message_item, null);
            holder = new ViewHolder(this.pushMessage);

            holder.goodsLayout1 = (RelativeLayout) v
                    .findViewById(R.id.parent_ImageView01);

            holder.goodsLayout2 = (RelativeLayout) v
                    .findViewById(R.id.parent_ImageView02);

            holder.goodsLayout3 = (RelativeLayout) v
                    .findViewById(R.id.parent_ImageView03);

            holder.goodsLayout4 = (RelativeLayout) v
                    .findViewById(R.id.parent_ImageView04);

            holder.dateView = (TextView) v
                    .findViewById(R.id.activity_push_message_time);
            holder.messageTitleView = (TextView) v
                    .findViewById(R.id.activity_push_message_title);
            holder.messageTimeView = (TextView) v
                    .findViewById(R.id.activity_push_message_subtime);
            holder.messageContentView = (TextView) v
                    .findViewById(R.id.activity_push_message_content);

            holder.moreView = (TextView) v
                    .findViewById(R.id.activity_push_message_more);

            holder.statusIcon = (ImageView) v.findViewById(R.id.meg_status);

            holder.goodsImage1 = (ImageView) v.findViewById(R.id.ImageView01);
            holder.goodsImage2 = (ImageView) v.findViewById(R.id.ImageView02);
            holder.goodsImage3 = (ImageView) v
                    .findViewById(R.id.ImageView03);
            holder.goodsImage4 = (ImageView) v.findViewById(R.id.ImageView04);

            holder.goodsPrice1 = (TextView) v.findViewById(R.id.imageprice01);
            holder.goodsPrice2 = (TextView) v.findViewById(R.id.imageprice02);
            holder.goodsPrice3 = (TextView) v.findViewById(R.id.imageprice03);
            holder.goodsPrice4 = (TextView) v.findViewById(R.id.imageprice04);

            // The holder travels with the recycled view, so every view state below must be set
            // again on each bind.
            v.setTag(holder);
        } else {
            v = convertView;
            holder = (ViewHolder) v.getTag();
        }

        // 订单对象
        holder.transcation = this.pushMessage.messages.get(position);

        // 推送信息
        final ArrayList<Goods> goods = this.pushMessage.messages.get(position).getGoodsInfo();
        // A null goods list throws here. An empty one leaves all four goods layouts hidden and the
        // footer gone.
        this.goodsCount = goods.size();
        holder.goodsCount = this.goodsCount;

        final DisplayMetrics dm = new DisplayMetrics();
        // 图片边长为屏幕宽度减去50后的一半
        final int w = this.pushMessage.getWindowManager().getDefaultDisplay().getWidth() - 50;
        final RelativeLayout.LayoutParams para = new RelativeLayout.LayoutParams(w/2, w/2);

        holder.goodsImage1.setLayoutParams(para);
        holder.goodsImage2.setLayoutParams(para);
        holder.goodsImage3.setLayoutParams(para);
        holder.goodsImage4.setLayoutParams(para);

        // 表头信息
        final long pushTime = this.pushMessage.messages.get(position)
                .getCreated() * 1000L;

        //时间如果与前一个一样则只显示时间，否则就要显示时间和日期
        if(position > 0 ) {
            // This compares against the previous message's stored head time, not a freshly
            // formatted one.
            this.headTime = this.pushMessage.messages.get(position - 1).getHeadTime();
            this.bodyTime = this.pushMessage.messages.get(position).getBodyTime();
        }
        //时间格式初始化
        if(TextUtils.isEmpty(this.headTime)) {
            this.headTime = this.pushMessage.formatHeadDate(pushTime, position);
        }
        //时间格式初始化
        if(TextUtils.isEmpty(this.bodyTime)) {
            this.bodyTime = this.pushMessage.formatHeadTime(pushTime, position);
        }
        //当前推送的格式化时间信息
        final String headTime = this.pushMessage.formatHeadDate(pushTime, position);

        // The date header shows on the first row and wherever this row's date string differs from
        // headTime. Equal strings hide it, so one header covers a run of rows.
        if(position > 0 ) {
            //当前推送时间与前一个一样， 则只显示时间
            if(this.headTime.equals(headTime)) {
                holder.dateView.setVisibility(View.GONE);
            //当前为一个时间段
            } else {
                //显示当前时间段
                holder.dateView.setVisibility(View.VISIBLE);
                //显示时间
                holder.dateView.setText(headTime);
            }

        } else {
            holder.dateView.setVisibility(View.VISIBLE);
            //显示时间
            holder.dateView.setText(headTime);
        }

        //消息通知标题
        holder.messageTitleView.setText(this.pushMessage.messages.get(position)
                .getTitle());

        holder.messageTimeView.setText(this.bodyTime);

        //消息通知内容
        holder.messageContentView.setText(this.pushMessage.messages.get(position)
                .getContent());

        holder.position = position;

        // 是否显示未读标记
        final String status = this.pushMessage.messages.get(position).getStatus();

        Log.d("status", position + "=" + status);

        // Only the exact string "20" hides the unread mark. Any other value shows it, and a null
        // status throws.
        if (this.pushMessage.messages.get(position).getStatus()
                .equals("20")) {
            holder.statusIcon.setVisibility(View.GONE);
        } else {
            holder.statusIcon.setVisibility(View.VISIBLE);
        }

        // 是否全部标记为已读
        if (this.pushMessage.readAllState.getisFlag()) {
            // A read-all flag overrides each message's own status and hides every mark.
            holder.statusIcon.setVisibility(View.GONE);
        }

        // All four goods layouts are reset first because a recycled row may still show the images
        // of a row with more goods.
        holder.goodsLayout1.setVisibility(View.GONE);
        holder.goodsLayout2.setVisibility(View.GONE);
        holder.goodsLayout3.setVisibility(View.GONE);
        holder.goodsLayout4.setVisibility(View.GONE);

        // 查看全部商品
        if (this.pushMessage.messages.get(position).getisIsshow()) {
            // An expanded row reloads its third and fourth images after recycling, so a row opened
            // by MoreGoodsClickListener stays open.
            holder.moreView.setVisibility(View.GONE);

            // 只有3个商品
            if (holder.goodsCount == 3) {
                ImageLoader2.displayImage(goods.get(2).getGoodsImage(),
                        holder.goodsImage3);
                holder.goodsLayout3.setVisibility(View.VISIBLE);

            } else if (holder.goodsCount >= 4) {

                ImageLoader2.displayImage(goods.get(2).getGoodsImage(),
                        holder.goodsImage3);
                ImageLoader2.displayImage(goods.get(3).getGoodsImage(),
                        holder.goodsImage4);

                holder.goodsLayout3.setVisibility(View.VISIBLE);
                holder.goodsLayout4.setVisibility(View.VISIBLE);
            }

        }

        // 查看全部商品
        if (holder.goodsCount > 2) {

            //每条记录页脚的提示
            holder.moreView.setVisibility(View.VISIBLE);
        } else {
            holder.moreView.setVisibility(View.GONE);
        }
        if (holder.goodsCount == 1) {
            holder.goodsLayout1.setVisibility(View.VISIBLE);

            // Each price is prefixed with the fullwidth yen sign U+FFE5.
            holder.goodsPrice1
                    .setText("\uffe5" + goods.get(0).getGoodsPrice());
            ImageLoader2.displayImage(goods.get(0).getGoodsImage(),
                    holder.goodsImage1);
            // The last argument is the index into this row's goods list and matches the image
            // loaded into that view.
            this.pushMessage.bindItemClick(holder.goodsImage1, holder.position, 0);

        } else if (holder.goodsCount == 2) {
            holder.goodsLayout1.setVisibility(View.VISIBLE);
            holder.goodsLayout2.setVisibility(View.VISIBLE);

            holder.goodsPrice1
                    .setText("\uffe5" + goods.get(0).getGoodsPrice());
            holder.goodsPrice2
                    .setText("\uffe5" + goods.get(1).getGoodsPrice());
            ImageLoader2.displayImage(goods.get(0).getGoodsImage(),
                    holder.goodsImage1);
            ImageLoader2.displayImage(goods.get(1).getGoodsImage(),
                    holder.goodsImage2);
            this.pushMessage.bindItemClick(holder.goodsImage1, holder.position, 0);
            this.pushMessage.bindItemClick(holder.goodsImage2, holder.position, 1);

        } else if (holder.goodsCount >= 3) {

            // For three or more goods this makes the final footer choice, overriding the
            // visibility set above: hidden once expanded, shown otherwise.
            if (this.pushMessage.messages.get(position).getisIsshow()) {
                holder.moreView.setVisibility(View.GONE);
            } else {
                holder.moreView.setVisibility(View.VISIBLE);
            }
            this.pushMessage.bindItemClick(holder.goodsImage1, holder.position, 0);
            this.pushMessage.bindItemClick(holder.goodsImage2, holder.position, 1);

            holder.goodsPrice1
                    .setText("\uffe5" + goods.get(0).getGoodsPrice());
            holder.goodsPrice2
                    .setText("\uffe5" + goods.get(1).getGoodsPrice());

            holder.goodsLayout1.setVisibility(View.VISIBLE);
            ImageLoader2.displayImage(goods.get(0).getGoodsImage(),
                    holder.goodsImage1);

            holder.goodsLayout2.setVisibility(View.VISIBLE);
            ImageLoader2.displayImage(goods.get(1).getGoodsImage(),
                    holder.goodsImage2);

            holder.moreView.setText("查看更多");
            // The tag lets MoreGoodsClickListener reach this row's views. The listener is replaced
            // on each bind, so it carries the current position and goods.
            holder.moreView.setTag(holder);
            holder.moreView
                    .setOnClickListener(new MoreGoodsClickListener(this, position, goods));

        }

        return v;
    }
}
