/*
 * Binds sub-category entries to cells, with real content only at positions below the size of the
 * separate subCategories list. Every later position is drawn as a blank white cell with its text
 * hidden.
 */
package com.brivaza.buyer.ui.category;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.brivaza.buyer.R;
import com.brivaza.buyer.model.market.GoodsCategoryData.SubCategories;
import com.brivaza.buyer.ui.adapter.BaseListAdapter;
import com.brivaza.sellerbuyer.util.ImageLoader2;

import java.util.ArrayList;
import java.util.List;

/**
 * 子分类的adapter
 *
 */
public final class SubCategoryAdapter extends
		BaseListAdapter<SubCategories> {

	/**
	 * Its size, not the size of the items list, sets the cut-off between real and blank cells.
	 */
	private ArrayList<SubCategories> subCategories;

	public SubCategoryAdapter(List<SubCategories> dataList, Context context,
			ArrayList<SubCategories> subCategories) {
		super(dataList, context);
		this.subCategories = subCategories;
	}

	@Override
	public View getItemView(int position, View convertView, ViewGroup parent) {
        SubCategoryViewHolder holder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.category_selection_adapter, parent, false);
            holder = new SubCategoryViewHolder(this, convertView);
            convertView.setTag(holder);
        } else {
            holder = (SubCategoryViewHolder) convertView.getTag();
        }
		
		// Example: with 5 sub-categories and 6 items, positions 0 to 4 show image and name and
		// position 5 is blank. The text is made visible again here because a recycled cell may
		// have been a blank one with its text gone.
		if (position < subCategories.size()) {
			ImageLoader2.displayImage(items.get(position).getSubCateImage(), holder.imageView, R.drawable.img_loading);
			holder.textView.setText(items.get(position).getSubCateName());
			holder.textView.setVisibility(View.VISIBLE);
		} else {
			holder.imageView.setImageDrawable(context.getResources().getDrawable(
					R.drawable.bg_white));
			holder.textView.setVisibility(View.GONE);
		}

		return convertView;
	}

}
