/*
 * Adapter for the free-postage card list on FreightCarActivity. On every call it reads the
 * activity's displayedCards list and selectedPosition, so the activity owns both the data and the
 * selection, and any change to them shows after notifyDataSetChanged. getView inflates
 * item_freight_layout2 only when there is no recycled view, and it keeps the row's views in a
 * FreightViewHolder stored as the view tag. It also saves the layout's own icon and background in
 * view tags, so a recycled row that was greyed out for an expired card can be restored for a valid
 * one.
 */
package com.brivaza.buyer.ui.activity.shopcar;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivaza.buyer.R;
import com.brivaza.buyer.model.shopcar.OrderInfo.Freepostcard;

final class FreightAdapter extends BaseAdapter {

    final FreightCarActivity activity;

    FreightAdapter(FreightCarActivity freightCarActivity) {
        activity = freightCarActivity;
    }

    FreightAdapter(FreightCarActivity freightCarActivity, byte unused) {
        this(freightCarActivity);
    }

    @Override
    public final int getCount() {
        // A null list counts as zero rows, so the ListView shows nothing until the activity has
        // set displayedCards.
        return activity.displayedCards == null ? 0 : activity.displayedCards.size();
    }

    @Override
    public final Object getItem(int position) {
        // There is no null check here, because the ListView only asks for positions below
        // getCount().
        return activity.displayedCards.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // Every row reports id 0, so row ids cannot be used to tell cards apart.
        return 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        FreightViewHolder holder = null;
        // The card is read before the recycling branch because both new and reused rows are filled
        // from it below.
        Freepostcard card = activity.displayedCards.get(position);
        if (convertView == null) {
            holder = new FreightViewHolder(activity);
            // The row is inflated without a parent, so the list supplies the layout params when it
            // attaches the row.
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_freight_layout2, null);
            holder.moneyText = (TextView) convertView.findViewById(R.id.postage_money_text);
            holder.satisfyText = (TextView) convertView.findViewById(R.id.postage_satisfy_text);
            holder.dateText = (TextView) convertView.findViewById(R.id.postage_satisfy_date);
            holder.useImage = (ImageView) convertView.findViewById(R.id.postage_use_image);
            holder.useSelectImage = (ImageView) convertView
                    .findViewById(R.id.postage_use_image_select);
            holder.freightLayout = (RelativeLayout) convertView.findViewById(R.id.freight_layout);
            // Keep the layout's own icon and background for cards that are still valid.
            holder.useImage.setTag(R.id.postage_use_image, holder.useImage.getDrawable());
            holder.freightLayout.setTag(R.id.freight_layout, holder.freightLayout.getBackground());

            // Later calls that receive this view as convertView get the holder back from this tag
            // and do not need findViewById again.
            convertView.setTag(holder);
        } else {
            holder = (FreightViewHolder) convertView.getTag();
        }

        String amount = card.getFreeAmount();

        holder.satisfyText.setText(card.getFreepostcardStr());

        holder.dateText.setText(card.getTime());
        holder.moneyText.setText(amount);

        if (activity.selectedPosition == -1) {
        }

        // 判断免邮卡被选中

        boolean selected = (activity.selectedPosition == position) ? true : false;
        // Only the row whose position equals selectedPosition shows the red tick. Resource 0
        // clears the image, so a recycled row that was ticked before does not keep its tick; a
        // selectedPosition of -1 matches no row.
        if (selected) {
            holder.useSelectImage.setImageResource(R.drawable.tick_red);
        } else {
            holder.useSelectImage.setImageResource(0);
        }

        if (selected && position == activity.selectedPosition) {
            holder.useSelectImage.setImageResource(R.drawable.tick_red);
        }

        // true未过期，否则过期
        if (!card.getTime2()) {
            // An expired card, where getTime2() is false, gets the overdue icon and the grey
            // background.
            holder.useImage.setImageResource(R.drawable.icon_overdue);
            holder.freightLayout.setBackgroundResource(R.drawable.freepostage_gray1);
        } else {
            // A valid card gets back the drawables saved in tags at inflate time. This is needed
            // because the recycled view may still be showing the grey style of an expired card.
            holder.useImage.setImageDrawable((Drawable) holder.useImage.getTag(R.id.postage_use_image));
            holder.freightLayout.setBackgroundDrawable((Drawable) holder.freightLayout.getTag(R.id.freight_layout));
        }
        return convertView;
    }
}
