/*
 * Feeds the evaluation list directly from the activity's impression without keeping a copy, so
 * changes to that list appear after notifyDataSetChanged. Rows are reused through EvalViewHolder
 * tags, and each bind fills the rating, content, score, nickname and date.
 */
package com.brivaza.buyer.ui.activity.visitmarket;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.brivaza.buyer.R;
import com.brivaza.lib.util.DateFormatter;

final class ImpressionEvalAdapter extends BaseAdapter {
    final ShopImpressionAcitivty activity;

    ImpressionEvalAdapter(ShopImpressionAcitivty activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // Zero rows while impression or its list is null, so the list can be shown before the
        // detail reply arrives.
        return activity.impression == null || activity.impression.getEvalList() == null ? 0 : activity.impression.getEvalList()
            .size();
    }

    @Override
    public Object getItem(int position) {
        return activity.impression.getEvalList().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EvalViewHolder holder = null;
        if (convertView == null) {
            convertView = activity.inflater.inflate(R.layout.item_shop_impression, null);
            holder = new EvalViewHolder(this);
            holder.ratingBar = (RatingBar) convertView.findViewById(R.id.ratingbar);
            holder.contentText = (TextView) convertView.findViewById(R.id.evalContent);
            holder.scoreText = (TextView) convertView.findViewById(R.id.evalScore);
            holder.nickText = (TextView) convertView.findViewById(R.id.nickName);
            holder.timeText = (TextView) convertView.findViewById(R.id.evalTime);
            convertView.setTag(holder);
        } else {
            holder = (EvalViewHolder) convertView.getTag();
        }
        // The score arrives as text: "4.5" gives 4.5 stars and is shown unchanged in the score
        // view; text that is not a number makes parseFloat throw.
        holder.ratingBar.setRating(Float.parseFloat(activity.impression.getEvalList().get(position).getEvalScore()));
        holder.contentText.setText(activity.impression.getEvalList().get(position).getEvalContent());
        holder.scoreText.setText(activity.impression.getEvalList().get(position).getEvalScore());
        holder.nickText.setText(activity.impression.getEvalList().get(position).getNickName());
        // evalTime is in seconds; multiplying by 1000L in long arithmetic gives milliseconds
        // without int overflow.
        holder.timeText.setText(DateFormatter.formatMillisWithPattern(activity.impression.getEvalList().get(position).getEvalTime() * 1000L, "yyyy-MM-dd"));
        return convertView;
    }
}
