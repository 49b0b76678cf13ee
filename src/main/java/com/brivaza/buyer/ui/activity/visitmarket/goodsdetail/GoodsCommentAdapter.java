/*
 * Rows for goods evaluations: rating, user name, date, comment and address, read from
 * GoodsEvaluationData items.
 */
package com.brivaza.buyer.ui.activity.visitmarket.goodsdetail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.brivaza.buyer.R;
import com.brivaza.buyer.model.market.goods.GoodsEvaluation.GoodsEvaluationData;
import com.brivaza.lib.util.DateFormatter;

import java.util.ArrayList;

/**
 * One row per evaluation: rating, buyer, date, comment and the buyer's region.
 */
final class GoodsCommentAdapter extends BaseAdapter {
	private final LayoutInflater inflater;
	/**
	 * Kept as passed, not copied, so items added to this list appear after notifyDataSetChanged.
	 */
	private final ArrayList<GoodsEvaluationData> comments;

	GoodsCommentAdapter(Context context, ArrayList<GoodsEvaluationData> comments) {
		this.inflater = LayoutInflater.from(context);
		this.comments = comments;
	}

	@Override
	public int getCount() {
		return comments.size();
	}

	@Override
	public GoodsEvaluationData getItem(int position) {
		return comments.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated only when no recycled row is given; each field below is set every time so a
			// reused row shows the current item.
			convertView = inflater.inflate(R.layout.item_goods_comment, parent, false);
		}
		GoodsEvaluationData comment = getItem(position);
		((RatingBar) convertView.findViewById(R.id.goods_comment_item_rating_bar)).setRating(comment.getEvaluationAvg());
		((TextView) convertView.findViewById(R.id.goods_comment_item_user)).setText(comment.getUserName());
		// addTime is multiplied by 1000 before formatting as milliseconds, so it is read as
		// seconds, e.g. 60 becomes 60000; a null time shows an empty string.
		String time = comment.getAddTime() == null ? ""
				: DateFormatter.formatMillisWithPattern(comment.getAddTime().longValue() * 1000L, "yyyy-MM-dd");
		((TextView) convertView.findViewById(R.id.goods_comment_item_time)).setText(time);
		((TextView) convertView.findViewById(R.id.goods_comment_item_content)).setText(comment.getGoodsComment());
		((TextView) convertView.findViewById(R.id.goods_comment_item_address)).setText(comment.getAddress());
		return convertView;
	}
}
