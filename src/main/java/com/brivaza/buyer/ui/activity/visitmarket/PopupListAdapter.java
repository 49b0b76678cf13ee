/*
 * Adapter for the filter popup list, reading straight from the activity's lists: when isCityMode
 * is true it shows styles, otherwise levels. Each row shows the entry's name, with red text and a
 * tick when it is selected and grey text with no icon when it is not. Nothing is copied, so
 * changes to those lists or to isCityMode show up on the next notifyDataSetChanged.
 */
package com.brivaza.buyer.ui.activity.visitmarket;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivaza.buyer.R;
import com.brivaza.buyer.model.market.GoodsCategoryData.Levels;
import com.brivaza.buyer.model.market.GoodsCategoryData.Styles;

final class PopupListAdapter extends BaseAdapter {

    final GoodsListActivity activity;

    PopupListAdapter(GoodsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int getCount() {
        // The count follows isCityMode at the moment of the call, so it always matches the list
        // that getView reads from.
        return activity.isCityMode ? activity.styles.size() : activity.levels.size();
    }

    @Override
    public final Object getItem(int position) {
        // No item object is returned; rows are read straight from the activity's lists by
        // position.
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Newly inflated rows keep their views in a ViewHolder tag, so recycled rows skip the
        // findViewById lookups.
        if (convertView == null) {
            holder = new ViewHolder(activity);
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_pop_list_text, null);
            holder.label = (TextView) convertView.findViewById(R.id.ietm_main_pop_text);
            holder.icon = (ImageView) convertView.findViewById(R.id.ietm_main_pop_image);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (activity.isCityMode) {
            holder.label.setText(activity.styles.get(position).getStyleName());
            holder.label.setTextColor(activity.styles.get(position).isSelect() ? Color.parseColor("#ee3356")
                : Color.parseColor("#666666"));
            // Resource id 0 clears the icon on unselected rows, which matters because a recycled
            // row may still show a tick.
            holder.icon.setImageResource(activity.styles.get(position).isSelect()
                ? R.drawable.tick_red : 0);
        } else {
            holder.label.setText(activity.levels.get(position).getLevelName());
            holder.label.setTextColor(activity.levels.get(position).isSelect() ? Color.parseColor("#ee3356")
                : Color.parseColor("#666666"));
            holder.icon.setImageResource(activity.levels.get(position).isSelect()
            ? R.drawable.tick_red : 0);
        }

        return convertView;
    }
}
