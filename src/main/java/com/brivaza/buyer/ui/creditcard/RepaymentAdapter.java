/*
 * Shows repayable bills with a selection icon and tracks which bills the user picked.
 * toggleSelection changes only the selection list, so the icons update on the next bindView.
 * getSelectedBills drops picks that are no longer among the adapter's items before handing them
 * out.
 */
package com.brivaza.buyer.ui.creditcard;

import android.content.Context;
import android.view.View;

import com.brivaza.buyer.R;
import com.brivaza.buyer.model.creditcard.Bill;
import com.brivaza.buyer.ui.adapter.BaseListAdapter2;

import java.util.ArrayList;
import java.util.List;

/**
 * 信用卡 可还款列表 数据适配器
 *
 */
public final class RepaymentAdapter extends BaseListAdapter2 {

    /**
     * 是否单选，默认单选
     */
    boolean singleSelect = true;
    /**
     * Bills the user picked; membership checks use Bill.equals. While singleSelect is true,
     * toggleSelection leaves at most one bill in it.
     */
    ArrayList<Bill> selectedBills;

    public RepaymentAdapter(List<Bill> bills,Context context) {
        super(bills,context);
        selectedBills = new ArrayList<>();
    }

    /**
     * 创建 View 实例
     *
     * @param position 位置
     * @param itemViewType 视图类型
     * @return View
     */
    @Override
    public final View createView(int position, int itemViewType) {

        View view = View.inflate(context, R.layout.item_awaiting_repayment,null);
        RepaymentHolder holder = new RepaymentHolder(this,view);

        view.setTag(holder);
        return view;
    }

    /**
     * 绑定数据到 View 实例
     *
     * @param position 位置
     * @param itemViewType 视图类型
     * @param contentView View 实例
     * @param data 值
     * @return contentView view实例，和contentView参数值一样
     */
    @Override
    public final View bindView(int position, int itemViewType, View contentView, Object data) {
        Bill bill = (Bill) data;
        RepaymentHolder holder = (RepaymentHolder) contentView.getTag();
        // The icon is set from the selection on every bind, since rows are recycled.
        if (selectedBills.contains(bill)){
            holder.selectIcon.setImageResource(R.drawable.icon_select);
        }else{
            holder.selectIcon.setImageResource(R.drawable.icon_noselect);
        }

        holder.orderSn.setText(bill.getOrderSn());
        holder.money.setText(String.format("%.2f",bill.getCreditCardLoan()));
        holder.returnStatus.setText(bill.getBillStatusText());

        // Late fees under 0.00001 are treated as none and hidden. Otherwise they are shown with a
        // leading minus, e.g. 4.5 shows "-4.50".
        if (bill.getCreditCardLoanExpired() < 0.00001) {
            holder.expiredAmount.setVisibility(View.GONE);
        } else {
            holder.expiredAmount.setVisibility(View.VISIBLE);
            holder.expiredAmount.setText(String.format("-%.2f",bill.getCreditCardLoanExpired()));
        }

        holder.repaymentDay.setText(bill.getRepaymentDayText());

        return contentView;
    }

    public void toggleSelection(int position) {
        Bill bill = (Bill) items.get(position);
        // In single mode, tapping the selected bill clears the selection and tapping another bill
        // replaces it. In multi mode the tap toggles just that bill.
        if (singleSelect){
            if (selectedBills.contains(bill)){
                selectedBills.clear();
            }else{
                selectedBills.clear();
                selectedBills.add(bill);
            }
        }else{
            if (selectedBills.contains(bill)){
                selectedBills.remove(bill);
            }else{
                selectedBills.add(bill);
            }
        }

    }

    public ArrayList<Bill> getSelectedBills() {
        // Stale picks are gathered first and removed afterwards, because removing inside the
        // for-each would throw ConcurrentModificationException.
        ArrayList<Bill> has2Remove = new ArrayList<>();
        for (Bill bill:selectedBills){
            if (!items.contains(bill))
                has2Remove.add(bill);
        }
        for (Bill bill:has2Remove){
            selectedBills.remove(bill);
        }
        // Returns the adapter's own list, not a copy, so changes made by the caller affect the
        // selection.
        return selectedBills;
    }
}
