// Stand-in for the HeaderGridView that the app adds to Android-PullToRefresh: a GridView whose header views span a whole row, written from the app's calls.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;

public class HeaderGridView extends GridView {

	private ArrayList<Header> headers;
	private HeaderAdapter headerAdapter;

	public HeaderGridView(Context context) {
		super(context);
	}

	public HeaderGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void addHeaderView(View view) {
		addHeaderView(view, null, true);
	}

	/** Adds a row above the grid's items; it spans all columns. */
	public void addHeaderView(View view, Object data, boolean isSelectable) {
		if (headers == null) {
			headers = new ArrayList<Header>();
		}
		Header header = new Header();
		header.container = new FullWidthContainer(getContext());
		header.container.addView(view);
		header.data = data;
		header.selectable = isSelectable;
		headers.add(header);
		if (headerAdapter != null) {
			headerAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (headers == null) {
			headers = new ArrayList<Header>();
		}
		headerAdapter = new HeaderAdapter(adapter);
		super.setAdapter(headerAdapter);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (headerAdapter != null) {
			int columns = Math.max(1, getNumColumns());
			if (columns != headerAdapter.columns) {
				headerAdapter.columns = columns;
				headerAdapter.notifyDataSetChanged();
			}
		}
	}

	private static final class Header {
		FullWidthContainer container;
		Object data;
		boolean selectable;
	}

	/** Measures its content to the grid's inner width, so a header laid out in column 0 spans the row. */
	private final class FullWidthContainer extends FrameLayout {
		FullWidthContainer(Context context) {
			super(context);
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			int width = HeaderGridView.this.getMeasuredWidth() - HeaderGridView.this.getPaddingLeft()
					- HeaderGridView.this.getPaddingRight();
			if (width > 0) {
				widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
			}
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	/** Fills the other cells of a header row, as tall as the header. */
	private static final class Filler extends View {
		private final View header;

		Filler(Context context, View header) {
			super(context);
			this.header = header;
			setVisibility(INVISIBLE);
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), header.getMeasuredHeight());
		}
	}

	/** Puts each header in column 0 of its own row, with fillers after it, before the items of the adapter. */
	private final class HeaderAdapter extends BaseAdapter {
		final ListAdapter adapter;
		int columns = 1;

		HeaderAdapter(ListAdapter adapter) {
			this.adapter = adapter;
			if (adapter != null) {
				adapter.registerDataSetObserver(new DataSetObserver() {
					@Override
					public void onChanged() {
						notifyDataSetChanged();
					}

					@Override
					public void onInvalidated() {
						notifyDataSetInvalidated();
					}
				});
			}
		}

		private int headerCells() {
			return headers.size() * columns;
		}

		@Override
		public int getCount() {
			return headerCells() + (adapter == null ? 0 : adapter.getCount());
		}

		@Override
		public Object getItem(int position) {
			if (position < headerCells()) {
				return position % columns == 0 ? headers.get(position / columns).data : null;
			}
			return adapter.getItem(position - headerCells());
		}

		@Override
		public long getItemId(int position) {
			if (position < headerCells()) {
				return -1;
			}
			return adapter.getItemId(position - headerCells());
		}

		@Override
		public boolean hasStableIds() {
			return adapter != null && adapter.hasStableIds();
		}

		@Override
		public boolean areAllItemsEnabled() {
			return false;
		}

		@Override
		public boolean isEnabled(int position) {
			if (position < headerCells()) {
				return position % columns == 0 && headers.get(position / columns).selectable;
			}
			return adapter.isEnabled(position - headerCells());
		}

		@Override
		public int getViewTypeCount() {
			return adapter == null ? 1 : adapter.getViewTypeCount();
		}

		@Override
		public int getItemViewType(int position) {
			if (position < headerCells()) {
				return ITEM_VIEW_TYPE_IGNORE;
			}
			return adapter.getItemViewType(position - headerCells());
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (position < headerCells()) {
				FullWidthContainer container = headers.get(position / columns).container;
				if (position % columns == 0) {
					if (container.getParent() != null && container.getParent() != parent) {
						((ViewGroup) container.getParent()).removeView(container);
					}
					return container;
				}
				return new Filler(parent.getContext(), container);
			}
			return adapter.getView(position - headerCells(), convertView, parent);
		}
	}
}
