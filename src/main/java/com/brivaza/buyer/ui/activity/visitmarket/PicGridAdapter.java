/*
 * Feeds the picked-photo grid on the publish screen from the shared static ItemRegistry.items
 * list, holding at most four pictures. Below four it adds one trailing cell with the add-picture
 * icon. Picked photos are loaded from their local file paths.
 */
package com.brivaza.buyer.ui.activity.visitmarket;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.brivaza.buyer.R;
import com.brivaza.buyer.util.ItemRegistry;
import com.brivaza.sellerbuyer.util.ImageLoader2;

/**
 * 发布印象选择图片
 */
public final class PicGridAdapter extends BaseAdapter {
    final AddImpressionActivity activity;
	private LayoutInflater inflater; // 视图容器
	@SuppressWarnings("unused")
	private int selectedPosition = -1;// 选中的位置

	public PicGridAdapter(AddImpressionActivity activity, Context context) {
		super();
		this.activity = activity;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * 刷新主视图里的图片
	 */
	public final void refreshActivity() {
		// 刷新主视图里的图片
		activity.uploadImages();
	}

	@Override
	public final int getCount() {
		// With 4 picks there is no add cell; otherwise there is one more cell than picks, for
		// example 2 picks give 3 cells.
		if (ItemRegistry.items.size() == 4) {
			return 4;
		}
		return (ItemRegistry.items.size() + 1);
	}

	@Override
	public final Object getItem(int arg0) {
		return null;
	}

	@Override
	public final long getItemId(int arg0) {
		return 0;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup vg) {
		// convertView is ignored and each call inflates a new cell with a new holder.
		View view = inflater.inflate(R.layout.item_pic, vg, false);
		PicGridHolder holder = new PicGridHolder(this);
		holder.imageView = (ImageView) view.findViewById(R.id.item_grida_image);
		view.setTag(holder);
		// The cell at index equal to the pick count is the add cell.
		if (position == ItemRegistry.items.size()) {
			holder.imageView.setImageBitmap(BitmapFactory.decodeResource(activity.getResources(), R.drawable.icon_addpic_unfocused));
			if (position == 4) {
				holder.imageView.setVisibility(View.GONE);
			}
		} else {
			ImageLoader2.displayImage("file://" + ItemRegistry.items.get(position).getPath(), holder.imageView);
		}
		return view;
	}
}
