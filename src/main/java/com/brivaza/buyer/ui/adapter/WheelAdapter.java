/*
 * Supplies the rows of a spinner wheel from a plain list. getItemsCount treats a null list as
 * empty. getItem shows each element's String.valueOf text in a centred single-line TextView, and
 * it reuses the recycled view when that view is already a TextView. setTextSize can be chained
 * after construction and applies to every row bound after the call.
 */
package com.brivaza.buyer.ui.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import antistatic.spinnerwheel.adapters.AbstractWheelAdapter;

import java.util.List;

/**
 * 滚轮的文字适配器，每项显示其 toString()；列表为空时没有条目
 */
public class WheelAdapter extends AbstractWheelAdapter {

    private final Context context;

    private final List<?> items;

    /** 字号的 dimen 资源id，0 时用默认字号 */
    private int textSizeRes;

    public WheelAdapter(Context context, List<?> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * 设置字号
     * @param textSizeRes dimen 资源id
     * @return 自身对象
     */
    public WheelAdapter setTextSize(int textSizeRes) {
        this.textSizeRes = textSizeRes;
        return this;
    }

    @Override
    public int getItemsCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        TextView textView = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setSingleLine(true);
        if (textSizeRes != 0) {
            // getDimension already returns pixels, so the size is applied as COMPLEX_UNIT_PX; any
            // scaled unit would scale it a second time.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(textSizeRes));
        }
        // String.valueOf turns a null element into the text "null" instead of throwing.
        textView.setText(String.valueOf(items.get(index)));
        return textView;
    }
}
