/*
 * Renders an order's header row from an inflated layout: buyer name, phone in parentheses, order
 * time and an optional cloud card badge. Callers set the text through setUserInfo and toggle the
 * badge through showCloudCard.
 */
package com.brivaza.buyer.ui.activity.cloudstore.order_manger.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivaza.buyer.R;
import com.brivaza.lib.util.DateFormatter;
import com.brivaza.buyer.model.cloudstore.customer_manager.OrderListInfo;

public class OrderHeader extends LinearLayout {
    private TextView nameView;
    private TextView phoneView;
    private TextView timeView;
    private TextView cloudView;

    /**
     * This constructor does not inflate the layout, so the child views stay null and both setters
     * need the XML constructor.
     */
    public OrderHeader(Context context) {
        super(context, null);
    }

    public OrderHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_order_header, this);
        nameView = (TextView) view.findViewById(R.id.tv_user_name);
        phoneView = (TextView) view.findViewById(R.id.tv_user_phone);
        timeView = (TextView) view.findViewById(R.id.tv_order_time);
        cloudView = (TextView) view.findViewById(R.id.tv_cloud_name);
    }

    public final void showCloudCard(OrderListInfo.Is_use_cloud_card cloudCard) {
        // The badge shows only when a card is present and has a non-empty name. It then displays a
        // fixed label, not the card's name.
        if (cloudCard != null && !TextUtils.isEmpty(cloudCard.getName())) {
            cloudView.setVisibility(VISIBLE);
            cloudView.setText("云卡");
        } else {
            cloudView.setVisibility(GONE);
        }
    }

    public final void setUserInfo(String name, String phone, String time) {
        nameView.setText(name);
        // An empty phone leaves the phone view with whatever text it already had.
        if (!TextUtils.isEmpty(phone)) {
            phoneView.setText("(" + phone + ")");
        }
        // The time string is in seconds and is multiplied by 1000 to get milliseconds. The output
        // shows month, day, hour and minute with no year. A null or non-numeric time makes
        // Long.parseLong throw NumberFormatException.
        String strTime = DateFormatter.formatMillisWithPattern(Long.parseLong(time) * 1000, "MM-dd HH:mm");
        timeView.setText(strTime);
    }
}
