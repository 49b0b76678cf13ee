/*
 * Feeds the city list of a CitySelectPopup, reading the popup's cities, context, background
 * resources and selected index straight from its package-private fields on every call. Rows are
 * inflated once and then reused through a CityViewHolder kept in each row's tag.
 */
package com.brivaza.buyer.ui.activity.visitmarket;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivaza.buyer.R;

final class CityListAdapter extends BaseAdapter {
    final CitySelectPopup popup;

    private CityListAdapter(CitySelectPopup popup) {
        this.popup = popup;
    }

    /**
     * The byte argument is ignored; both constructors only store the popup.
     */
    CityListAdapter(CitySelectPopup popup, byte marker) {
        this(popup);
    }

    @Override
    public final int getCount() {
        // A null city list shows no rows instead of failing.
        if (this.popup.cities == null)
            return 0;
        return this.popup.cities.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.popup.cities.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell cities apart; the city id is kept in the name
        // view's tag instead.
        return 0L;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        CityViewHolder holder;
        if (convertView == null) {
            holder = new CityViewHolder(this);
            convertView = LayoutInflater.from(this.popup.context).inflate(R.layout.select_popup_city_item, null, true);
            holder.nameView = ((TextView) convertView.findViewById(R.id.city));
            holder.selectView = ((ImageView) convertView.findViewById(R.id.select));
            // This color is replaced on every bind below, where the background is set from a
            // resource by position.
            convertView.setBackgroundColor(this.popup.itemBackgroundRes);

            convertView.setTag(holder);
        } else {
            holder = (CityViewHolder) convertView.getTag();
        }
        holder.nameView.setText(Html.fromHtml(this.popup.cities.get(position).getCityName()));
        // Stores the city id as an Integer tag on the name view, where it can be read back from
        // the row.
        holder.nameView.setTag(Integer.valueOf(this.popup.cities.get(position).getCityId()));

        holder.selectView.setVisibility(View.GONE);
        // Set on every bind, not only on creation, because a reused row may still carry the
        // selected background from another position.
        if (this.popup.selectedIndex == position)
            convertView.setBackgroundResource(this.popup.selectedBackgroundRes);
        else {
            convertView.setBackgroundResource(this.popup.itemBackgroundRes);
        }
        return convertView;
    }
}
