/*
 * Supplies string items to a spinner wheel with one text view per item, reusing a cached view when
 * the wheel passes one in. Items implementing LabelProvider are shown by their label and others by
 * toString. setLargeText switches every later item to a text size taken from a dimension resource.
 */
package com.brivaza.buyer.ui.shopcar;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivaza.buyer.R;

import java.util.ArrayList;

public final class WheelTextAdapter extends antistatic.spinnerwheel.adapters.AbstractWheelAdapter {

    // Text settings
    private int textSizeRes;

    // Current context
    private Context context;
    // Items
    private ArrayList<String> items;

    /**
     * Constructor
     *
     * @param context the current context
     * @param items the items
     */
    public WheelTextAdapter(Context context, ArrayList<String> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public final int getItemsCount() {
        // A null item list is treated as empty.
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    @Override
    public final View getItem(int index, View cachedView, ViewGroup parent) {
        View view;
        if (cachedView == null) {
            // The wheel item layout's root must be a TextView, because the view is cast to one
            // directly.
            view = View.inflate(context, R.layout.item_simple_wheel, null);
        } else {
            view = cachedView;
        }
        TextView wheelText = (TextView) view;

        // Zero means no size resource has been chosen, so the layout's own text size stays.
        // getDimension returns pixels, hence COMPLEX_UNIT_PX.
        if (textSizeRes > 0) {
            wheelText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    context.getResources().getDimension(textSizeRes));
        }

        Object item = items.get(index);
        if (item instanceof LabelProvider) {
            wheelText.setText(((LabelProvider) item).getLabel());
        } else {
            wheelText.setText(item.toString());
        }

        return view;
    }

    /**
     * 设置成大号字体显示
     */
    public void setLargeText() {
        // Affects only items bound after this call; items already shown keep their size until they
        // are rebound.
        textSizeRes = R.dimen.text_size_3;
    }

}
