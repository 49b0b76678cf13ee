/*
 * Generic list adapter that leaves view creation and binding to subclasses. getView calls
 * createView only when no recycled view is offered. It then always calls bindView with the row's
 * view type and item, and returns whatever bindView returns.
 */
package com.brivaza.buyer.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class BaseListAdapter2<T> extends BaseAdapter {
    protected List<T> items;
    public Context    context;

    public BaseListAdapter2(List<T> items,Context context) {
        super();
        this.items = items;
        this.context = context;
    }

    public abstract View createView(int position,int type);
    
    public abstract View bindView(int position,int type,View convertView,T item);

    public final List<T> getItems() {
        return items;
    }

    /**
     * Replaces the backing list without notifying observers, so the list redraws only after
     * notifyDataSetChanged is called.
     */
    public final void setItems(List<T> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so after setItems(null) the adapter reports zero rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            int type = getItemViewType(position);
            convertView = createView(position, type);
        }
        return bindView(position, getItemViewType(position), convertView, items.get(position));
    }
}
