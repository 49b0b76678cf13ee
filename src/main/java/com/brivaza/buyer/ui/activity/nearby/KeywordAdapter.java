/*
 * Feeds NaviActivity's history keyword list to a list view, capping the row count at eight and
 * inflating one text row per position.
 */
package com.brivaza.buyer.ui.activity.nearby;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brivaza.buyer.R;

final class KeywordAdapter extends BaseAdapter {
    final NaviActivity activity;

    KeywordAdapter(NaviActivity naviActivity) {
        this.activity = naviActivity;
    }

    // 最多显示8条历史记录
    @Override
    public final int getCount() {
        // Example: 12 stored words give 8 rows and 5 words give 5, so getView is only asked for
        // positions below this count.
        return this.activity.historyWords.size() < 8 ? this.activity.historyWords.size() : 8;
    }

    @Override
    public final Object getItem(int position) {
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return 0L;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call, because convertView is never reused.
        View itemView = this.activity.getLayoutInflater().inflate(R.layout.activity_nearby_keywolds, null);
        ((TextView) itemView.findViewById(R.id.keywolds)).setText((CharSequence) this.activity.historyWords.get(position));
        return itemView;
    }
}
