/*
 * Feeds the RoutePlanActivity's historyWords list to a list view, showing at most the first eight
 * entries, each in its own row with one TextView.
 */
package com.brivaza.buyer.ui.activity.nearby;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brivaza.buyer.R;

final class KeywordListAdapter extends BaseAdapter {
    
    final RoutePlanActivity activity;
    
    KeywordListAdapter(RoutePlanActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final int getCount() {
        // 只显示8条历史搜索记录
        int count = activity.historyWords.size() < 8 ? activity.historyWords.size() : 8;

        return count;
    }

    @Override
    public final Object getItem(int arg0) {
        return null;
    }

    @Override
    public final long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public final View getView(final int arg0, View arg1, ViewGroup arg2) {
        // A new row is inflated on every call and the recycled arg1 view is not reused.
        View view = activity.getLayoutInflater().inflate(R.layout.activity_nearby_keywolds, null);

        TextView t = (TextView) view.findViewById(R.id.keywolds);
        String ts = activity.historyWords.get(arg0);
        t.setText(ts);
        return view;
    }

}
