/*
 * Adapter for a mixed list of products and markets that picks a row layout per item. Items whose
 * belong value is 1 get a product cell with image, name and price; all others get a market cell
 * with name and address. When no view is recycled, getView inflates the layout for the row's type
 * and stores a holder of the found views as the tag; on reuse it reads that holder back. Binding
 * then writes name and image every time, and price or address only when that layout supplied the
 * view.
 */
package com.brivaza.buyer.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brivaza.buyer.R;
import com.brivaza.buyer.model.FootMarkModle;
import com.brivaza.buyer.ui.view.AutoImageView;
import com.brivaza.sellerbuyer.util.ImageLoader2;

import java.util.ArrayList;

/**
 * 我的足迹Adapter
 */
@SuppressWarnings("rawtypes")
public final class FootMarkAdapter extends BaseAdapter {
    
    private LayoutInflater inflater;
    // 内容
    private ArrayList<FootMarkModle> items;
    
    public FootMarkAdapter(Context context,ArrayList<FootMarkModle> items){
        inflater = LayoutInflater.from(context);
        this.items = items;
    }
    
    @Override
    public final int getCount() {
        return null == items ? 0 : items.size();
    }
    
    @SuppressWarnings("unchecked")
    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }
    
    @Override
    public final long getItemId(int position) {
        return 0;
    }
    
    @Override
    public final int getViewTypeCount() {
        return 3;
    }
    
    @Override
    public final int getItemViewType(int position) {
        // Gives type 1 when belong is 1, otherwise type 2. The list recycles a view only into a
        // row of the same type, so a reused holder always matches its layout.
        return 1 == items.get(position).getBelong()  ? 1 : 2;
    }
    
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        
        FootMarkViewHolder holder = null;
        int type = getItemViewType(position);
        if (null == convertView) {
            holder = new FootMarkViewHolder();
            if (type == 1) {
                convertView = inflater.inflate(R.layout.item_footmark_gridview, parent, false);
                holder.image = (AutoImageView) convertView.findViewById(R.id.foot_product);
                holder.name = (TextView) convertView.findViewById(R.id.product_name);
                holder.price = (TextView) convertView.findViewById(R.id.product_price);
                convertView.setTag(holder);
            }
            if (type == 2) {
                convertView = inflater.inflate(R.layout.items_footmark_market, parent, false);
                holder.name = (TextView) convertView.findViewById(R.id.market_name);
                holder.address = (TextView) convertView.findViewById(R.id.market_address);
                convertView.setTag(holder);
                              
            }
        }
        else {
            holder = (FootMarkViewHolder) convertView.getTag();
        }
        holder.name.setText(items.get(position).getName());
        // Market rows leave holder.image null, so this call receives a null view for them.
        ImageLoader2.displayImage(items.get(position).getImage(), holder.image);
        // Price and address are written only when the holder has that view, so a product row never
        // touches an address field and a market row never touches a price field.
        if (null != holder.price) {
            holder.price.setText(new StringBuilder().append(items.get(position).getPrice()).toString());
        }
        if (null != holder.address){
            holder.address.setText(new StringBuilder().append(items.get(position).getAddress()).toString());
        }
        return convertView;
    }
    
}
