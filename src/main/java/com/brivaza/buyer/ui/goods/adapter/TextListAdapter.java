/*
 * Shows a fixed array of strings as a single-choice list. The row at the selected index gets
 * highlighted text and a check image, and every other row gets plain text and no image. The host
 * sets the index and must refresh the list for the change to show. The index starts at 0, so the
 * first row is marked until changed.
 */
package com.brivaza.buyer.ui.goods.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivaza.buyer.R;

/**
 * 文字列表，选中项标红并打勾
 * 
 */
public final class TextListAdapter extends BaseAdapter {

	@SuppressLint("UseSparseArrays")
	public TextListAdapter(final String[] items) {
		this.items = items;
	}

	private String[] items;
	private int selectedIndex;

	/**
	 * Any int is accepted; a value outside 0 to length-1 marks no row, since rows only compare for
	 * equality.
	 */
	public void setSelectedIndex(final int selectedIndex) {
		this.selectedIndex = selectedIndex;
	}

	@Override
	public int getCount() {
		return items.length;
	}

	@Override
	public Object getItem(final int position) {
		return null;
	}

	@Override
	public long getItemId(final int position) {
		// Item ids are the positions themselves.
		return position;
	}

	@Override
	public View getView(final int position, final View convertView,
			final ViewGroup parent) {
		final TextListViewHolder viewHolder;
		final LayoutInflater mInflater = LayoutInflater.from(parent
				.getContext());
		View retView;
		// New rows are inflated with a null parent and get their views cached in a holder;
		// recycled rows reuse that holder from the tag.
		if (convertView == null) {
			viewHolder = new TextListViewHolder(this);
			retView = mInflater.inflate(R.layout.item_pop_list_text, null);
			viewHolder.textView = (TextView) retView
					.findViewById(R.id.ietm_main_pop_text);
			viewHolder.imageView = (ImageView) retView
					.findViewById(R.id.ietm_main_pop_image);
			retView.setTag(viewHolder);
		} else {
			retView = convertView;
			viewHolder = (TextListViewHolder) retView.getTag();
		}
		// Calling toString on a String returns the same text, but a null array element would throw
		// here.
		viewHolder.textView.setText(items[position].toString());
		viewHolder.textView.setTextColor(this.selectedIndex == position ? Color
				.parseColor("#ee3356") : Color.parseColor("#666666"));
		// Resource id 0 clears the image, so a recycled row loses any earlier check mark.
		viewHolder.imageView
				.setImageResource(this.selectedIndex == position ? R.drawable.tick_red
						: 0);
		return retView;
	}

}
