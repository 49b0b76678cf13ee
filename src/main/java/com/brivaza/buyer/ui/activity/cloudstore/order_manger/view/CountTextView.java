/*
 * Provides a compound label that inflates a name text and a count text. The name's color and text
 * come from XML attributes. The count is shown as an integer, capped at "99+".
 */
package com.brivaza.buyer.ui.activity.cloudstore.order_manger.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivaza.buyer.R;
import com.brivaza.buyer.Styleables;

public class CountTextView extends LinearLayout {

    private TextView nameView;
    private TextView countView;

    /**
     * Only the two-argument constructor inflates the layout. A view built with this one has null
     * child views, so setNameColor and setCount need the XML path.
     */
    public CountTextView(Context context) {
        super(context);
    }

    public CountTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(getContext()).inflate(R.layout.view_count_textview, this);
        nameView = (TextView) findViewById(R.id.tv_names);
        countView = (TextView) findViewById(R.id.tv_count);

        TypedArray a = context.obtainStyledAttributes(attrs, Styleables.COUNT_TEXT_VIEW);
        // Index 0 of the attribute array is read as the name color, defaulting to blue when
        // absent. Index 1 is read as the name text.
        int color = a.getColor(0, Color.BLUE);
        nameView.setTextColor(color);
        nameView.setText(a.getString(1));
        // The TypedArray must be recycled once the values are read.
        a.recycle();
    }

    public final void setNameColor(int color){
        nameView.setTextColor(color);
    }

    public final void setCount(String strCount) {
        // A null or empty string clears the count. Text that is not an integer, such as "abc", is
        // logged and the previous count stays on screen.
        if (!TextUtils.isEmpty(strCount)) {
            try {
                int count = Integer.parseInt(strCount);
                // For example, "7" shows "7", while "100" and "250" both show "99+". Negative
                // numbers pass through unchanged.
                if (count >= 100) {
                    countView.setText("99+");
                } else {
                    countView.setText(String.valueOf(count));
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        } else {
            countView.setText("");
        }
    }
}
