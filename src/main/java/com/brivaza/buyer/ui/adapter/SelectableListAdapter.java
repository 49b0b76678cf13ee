/*
 * Adapter for a single-choice text list in which each row is one TextView built from a
 * SelectableItem title, optionally followed by its count in parentheses. The selected row gets the
 * red title color, a white background and a right-hand check icon. Other rows get the plain
 * background and no icon. Colors and the inflater are loaded lazily from the first parent's
 * context.
 */
package com.brivaza.buyer.ui.adapter;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brivaza.buyer.R;

import java.util.List;

public final class SelectableListAdapter extends BaseAdapter {
    private LayoutInflater    inflater;
    private List<SelectableItem> items;

    /**
     * 是否显示数量
     */
    private boolean           showCount          = true;

    /**
     * -1 means that no row is selected.
     */
    private int               selectedPosition   = -1;
    private int               selectedColor      = 0;
    private int               textColor          = 0;
    private int               backgroundColor    = 0;

    public SelectableListAdapter(List<SelectableItem> items){
        this.items = items;
    }

    /**
     * A negative index clears the selection, an index inside the list selects that row, and an
     * index at or past the size throws. Observers are not notified, so the change shows only after
     * the rows are bound again.
     */
    public final void setSelectedPosition(int selectedPosition) {
        if (selectedPosition < 0) {
            this.selectedPosition = -1;
        } else if (selectedPosition < items.size()) {
            this.selectedPosition = selectedPosition;
        } else {
            throw new IllegalArgumentException();
        }
    }

    @Override
    public final int getCount() {
        return null == items ? 0 : items.size();
    }

    @Override
    public final Object getItem(int position) {
        // getItem returns null and getItemId returns 0, so callers must map a position to their
        // own list to find the item.
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {

        //init
        if (selectedColor == 0) {
            selectedColor = parent.getContext().getResources().getColor(R.color.brivaza_red);
            textColor = parent.getContext().getResources().getColor(R.color.textColor_4);
            backgroundColor = parent.getContext().getResources().getColor(R.color.backgroundColor3);
        }
        TextView textView = null;
        if (null == convertView) {
            if (inflater == null) {
                inflater = LayoutInflater.from(parent.getContext());
            }
            textView = (TextView) inflater.inflate(R.layout.item_selectable_list, parent, false);
        } else {
            textView = (TextView) convertView;
        }

        //html text
        SelectableItem item = items.get(position);
        SpannableStringBuilder txt = new SpannableStringBuilder(item.title);

        //是否选中
        if (selectedPosition == position) {
            // This span covers only the title, because the count is appended afterwards.
            txt.setSpan(new ForegroundColorSpan(selectedColor), 0, txt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setBackgroundColor(0xFFFFFFFF);
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.shop_icon_select_red, 0);
        } else {
            textView.setBackgroundColor(backgroundColor);
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

        //显示数量
        if (showCount) {
            // The count is built as its own spannable so textColor covers only that part. For
            // example, title Shoes with count 12 shows Shoes (12), with only " (12)" in textColor.
            SpannableStringBuilder count = new SpannableStringBuilder(" (").append(item.count).append(")");
            count.setSpan(new ForegroundColorSpan(textColor), 0, count.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            txt.append(count);
        }

        //set text
        textView.setText(txt);
        return textView;
    }
}
