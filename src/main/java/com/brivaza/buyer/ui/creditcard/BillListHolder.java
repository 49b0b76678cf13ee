/*
 * Caches the text views of one bill-list row, looked up once when BillListAdapter creates the row.
 * Both row layouts share this holder. Views absent from the inflated layout come back null from
 * findViewById, and bindView touches only the fields of the row's own type.
 */
package com.brivaza.buyer.ui.creditcard;

import android.view.View;
import android.widget.TextView;

import com.brivaza.buyer.R;

/**
 * 账单列表文档视图解析类
 */
final class BillListHolder {

    TextView month;
    /**
     * 交易简介
     */
    TextView orderSn;
    /**
     * 交易时间
     */
    TextView time;
    /**
     * 滞纳金
     */
    TextView expiredAmount;
    /**
     * 金额
     */
    TextView money;
    /**
     * 还款状态
     */
    TextView returnStatus;

    final BillListAdapter adapter;

    public BillListHolder(BillListAdapter adapter, View v) {
        this.adapter = adapter;
        month = (TextView) v.findViewById(R.id.creditcard_month);
        orderSn = (TextView) v.findViewById(R.id.creditcard_from);
        time = (TextView) v.findViewById(R.id.creditcard_time);
        expiredAmount = (TextView) v.findViewById(R.id.creditcard_expired);
        money = (TextView) v.findViewById(R.id.creditcard_money);
        returnStatus = (TextView) v.findViewById(R.id.creditcard_reutrn);
    }
}
