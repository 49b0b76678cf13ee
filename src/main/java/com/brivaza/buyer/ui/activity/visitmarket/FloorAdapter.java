/*
 * Feeds the floor popup list from the activity's floors list and reuses row views through
 * FloorViewHolder tags. The row at selectedFloorIndex gets a gray background, a red name and a
 * visible check icon. Other rows get a white background, a gray name and no icon, and every row
 * shows its store count after the name.
 */
package com.brivaza.buyer.ui.activity.visitmarket;

import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivaza.buyer.R;
import com.brivaza.buyer.model.market.FloorInfo;

final class FloorAdapter extends BaseAdapter {
    final ShopListActivity activity;

    FloorAdapter(ShopListActivity shopListActivity) {
        this.activity = shopListActivity;
    }

    @Override
    public int getCount() {
        // Reports zero rows until floors is set, so the list can be attached before the floor
        // request returns.
        return activity.floors == null ? 0 : activity.floors.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.floors.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0; rows are told apart only by position.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FloorViewHolder holder;
        if (convertView == null) {
            holder = new FloorViewHolder(this);
            convertView = activity.inflater.inflate(R.layout.select_popup_city_item, null);
            holder.cityText = (TextView) convertView.findViewById(R.id.city);
            holder.checkIcon = (ImageView) convertView.findViewById(R.id.select);
            // This first color does not last: every bind below sets the background resource again
            // for the selected or unselected state.
            convertView.setBackgroundColor(android.R.color.white);
            convertView.setTag(holder);
        } else {
            holder = (FloorViewHolder) convertView.getTag();
        }
        FloorInfo floor = activity.floors.get(position);
        holder.cityText.setTag(floor.getFloorId());
        // Both branches set the background, text and icon visibility, so a recycled row never
        // keeps the look of its previous position.
        if (activity.selectedFloorIndex == position) {
            convertView.setBackgroundResource(R.color.main_back_gray);
            holder.cityText.setText(Html.fromHtml("<font color=red>" + floor.getFloorName() + "</font> <font color='#adadad'>("
                + floor.getStoreCount() + ")</font>"));
            holder.checkIcon.setVisibility(View.VISIBLE);
        } else {
            holder.cityText.setText(Html.fromHtml("<font color='#666666'>" + floor.getFloorName() + "</font> <font color='#adadad'>("
                + floor.getStoreCount() + ")</font>"));
            convertView.setBackgroundResource(R.color.white);
            holder.checkIcon.setVisibility(View.GONE);
        }
        return convertView;
    }
}
