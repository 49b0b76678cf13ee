/*
 * Binds the consultation list of one goods item to a ListView. getCount reads the list from the
 * DataEntity and counts zero when the entity or its list is null. getView inflates
 * item_goods_consult only when no recycled row is given. It then fills in the question text and
 * its time, and it shows the reply view only when a reply exists. The item id is just the
 * position.
 */
package com.brivaza.buyer.ui.adapter.goods.consult;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brivaza.buyer.R;
import com.brivaza.buyer.model.consultBean.DataEntity;
import com.brivaza.buyer.model.message.ConsultDetail;

/**
 * The questions about one goods, each with the seller's reply once there is one.
 */
public final class ConsultListAdapter extends BaseAdapter {
	private final LayoutInflater inflater;
	private final DataEntity entity;

	public ConsultListAdapter(Context context, DataEntity entity) {
		this.inflater = LayoutInflater.from(context);
		this.entity = entity;
	}

	@Override
	public int getCount() {
		return entity == null || entity.getList() == null ? 0 : entity.getList().size();
	}

	@Override
	public ConsultDetail getItem(int position) {
		// Expects a position below getCount, which implies that the entity and its list are
		// non-null.
		return entity.getList().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_goods_consult, parent, false);
		}
		ConsultDetail consult = getItem(position);
		((TextView) convertView.findViewById(R.id.consult_question)).setText(consult.getInquireContent());
		((TextView) convertView.findViewById(R.id.consult_question_time)).setText(consult.getInquireTimeStr());
		TextView answerView = (TextView) convertView.findViewById(R.id.consult_answer);
		// Visibility is set on both branches because a recycled row may still show or hide an
		// answer from the item it held before.
		if (TextUtils.isEmpty(consult.getReplyContent())) {
			answerView.setVisibility(View.GONE);
		} else {
			answerView.setVisibility(View.VISIBLE);
			answerView.setText(consult.getReplyContent());
		}
		return convertView;
	}
}
