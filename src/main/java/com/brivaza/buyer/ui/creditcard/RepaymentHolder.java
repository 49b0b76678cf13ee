/*
 * Holds the views of one repayable-bill row, found once by id when RepaymentAdapter creates the
 * row, so bindView can fill them without further lookups. The orderSn, expiredAmount, money and
 * returnStatus views use the same ids as in BillListHolder.
 */
package com.brivaza.buyer.ui.creditcard;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivaza.buyer.R;

/**
 * 还款列表视图文档结构解析类
 */
final class RepaymentHolder {
    /**
     * 还贷日期
     */
    TextView repaymentDay;
    /**
     * 交易来源
     */
    TextView orderSn;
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
    /**
     * 选中状态图标
     */
    ImageView selectIcon;

    final RepaymentAdapter adapter;

    public RepaymentHolder(RepaymentAdapter adapter, View view){
        this.adapter = adapter;

        repaymentDay = (TextView) view.findViewById(R.id.creditcard_repayment_day);
        orderSn = (TextView) view.findViewById(R.id.creditcard_from);
        expiredAmount = (TextView) view.findViewById(R.id.creditcard_expired);
        money = (TextView) view.findViewById(R.id.creditcard_money);
        returnStatus = (TextView) view.findViewById(R.id.creditcard_reutrn);
        selectIcon = (ImageView) view.findViewById(R.id.creditcard_selecticon);

    }

}
