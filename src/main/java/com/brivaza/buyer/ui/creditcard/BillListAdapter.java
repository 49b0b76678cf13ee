/*
 * Feeds a credit-card bill list with two row kinds: month header rows (type 0), whose item holds a
 * year-month String, and bill rows (type 1), whose item holds a Bill. The constructor captures the
 * current year and month once. bindView compares each row against those values to shorten its
 * labels, so a list kept open across a month boundary keeps the old reference. createView inflates
 * the layout for the row's type and tags it with a BillListHolder, which bindView later reads back
 * to fill the row.
 */
package com.brivaza.buyer.ui.creditcard;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.brivaza.buyer.R;
import com.brivaza.buyer.model.creditcard.Bill;
import com.brivaza.buyer.model.creditcard.GeneralItem;
import com.brivaza.buyer.ui.adapter.BaseListAdapter2;
import com.brivaza.buyer.util.DateFormatter;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public final class BillListAdapter extends BaseListAdapter2{

    /**
     * 当前年月
     */
    private String currentYearMonth;
    /**
     * 当前年份
     */
    private String currentYear;
    /**
     * 当前月份
     */
    private String currentMonth;

    public BillListAdapter(List<GeneralItem> items, Context context) {
        super(items,context);
        // The result is split on "-" and needs at least two parts. Index 0 is taken as the year
        // and index 1 as the month, in the same form as header strings, so the equals comparisons
        // in bindView can match.
        currentYearMonth = DateFormatter.formatYearMonth(System.currentTimeMillis());
        String[] ym = currentYearMonth.split("-");
        currentYear = ym[0];
        currentMonth = ym[1];
    }

    @Override
    public final View createView(int position, int itemViewType) {
        View view = null;
        // Only types 0 and 1 inflate a layout; any other type leaves view null, so item types must
        // stay within the two counted by getViewTypeCount.
        switch (itemViewType){
            case 0:
                // 月份
                view = View.inflate(context, R.layout.item_credit_card_billlist_month,null);
                view.setTag(new BillListHolder(this,view));
                break;
            case 1:
                // 账单，交易纪录
                view = View.inflate(context, R.layout.item_credit_card_billlist_bill,null);
                view.setTag(new BillListHolder(this,view));
                break;
        }
        return view;
    }

    @Override
    public final View bindView(int position, int itemViewType, View contentView, Object data) {
        GeneralItem item = (GeneralItem) data;
        BillListHolder holder = (BillListHolder) contentView.getTag();
        // A view without a holder tag is returned unfilled.
        if (holder==null){
            return contentView;
        }
        switch (itemViewType){
            case 0:
                String monthParam = item.get(String.class);
                // An exact year-month match is shown as this month.
                if (currentYearMonth.equals(monthParam)){
                    holder.month.setText("本月");
                } else {
                    // monthParam 格式如 yyyy-MM
                    String month = monthParam.split("-")[1];
                    String year = monthParam.split("-")[0];
                    // Within the current year only the month part is shown, e.g. "03" becomes
                    // "03月"; other years show both parts.
                    if (currentYear.equals(year)){
                        String monthDisplay = currentMonth.equals(month)?"本月":String.format("%s月",month);
                        holder.month.setText(monthDisplay);
                    }else{
                        String monthDisplay = String.format("%s年%s月",year,month);
                        holder.month.setText(monthDisplay);
                    }
                }
                break;
            case 1:
                Bill bill = item.get(Bill.class);
                // createTime is treated as seconds, and the 1000L literal keeps the product in
                // long arithmetic to give milliseconds.
                long nextDay = bill.getCreateTime() * 1000L;

                Calendar cal = Calendar.getInstance();
                cal.setTimeInMillis(nextDay);
                String year = cal.get(Calendar.YEAR) + "";
                // Dates in the current year drop the year (MM-dd); any other year shows
                // yyyy-MM-dd.
                if (currentYear.equals(year)){
                    holder.time.setText(DateFormatter.formatDate(new Date(nextDay),"MM-dd"));
                }else{
                    holder.time.setText(DateFormatter.formatDate(new Date(nextDay),"yyyy-MM-dd"));
                }

                holder.orderSn.setText(bill.getOrderSn());
                // Non-negative loans get an explicit plus sign, e.g. 12.5 shows "+12.50".
                // Negatives already carry the minus from %.2f, e.g. -3 shows "-3.00".
                if (bill.getCreditCardLoan() >= 0)
                    holder.money.setText(String.format("+%.2f",bill.getCreditCardLoan()));
                else
                    holder.money.setText(String.format("%.2f",bill.getCreditCardLoan()));

                // Values under 0.00001, including any negative, count as no late fee and hide the
                // line. Visibility is set in both branches because rows are reused.
                if (bill.getCreditCardLoanExpired() < 0.00001) {
                    holder.expiredAmount.setVisibility(View.GONE);
                } else {
                    holder.expiredAmount.setVisibility(View.VISIBLE);
                    holder.expiredAmount.setText(String.format("已产生滞纳金%.2f元", bill.getCreditCardLoanExpired()));
                }

                // Hidden first so a recycled row does not keep the status of a previous bill. Only
                // bill types 2 (green, repayment succeeded) and 3 (red, repayment cancelled) show
                // it.
                holder.returnStatus.setVisibility(View.GONE);
                switch (bill.getBillType()){
                    case 0:
                    case 1:
                        break;
                    case 2:
                        holder.returnStatus.setVisibility(View.VISIBLE);
                        holder.returnStatus.setTextColor(Color.parseColor("#85c82a"));
                        holder.returnStatus.setText("还款成功");
                        break;
                    case 3:
                        holder.returnStatus.setVisibility(View.VISIBLE);
                        holder.returnStatus.setTextColor(Color.parseColor("#d13b3b"));
                        holder.returnStatus.setText("还款取消");
                        break;
                    default:
                        break;
                }
                break;
        }

        return contentView;
    }

    @Override
    public int getItemViewType(int position) {
        // The row kind comes from the item itself, so header and bill rows can be interleaved in
        // any order.
        GeneralItem item = (GeneralItem) items.get(position);
        return item.getType();
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }
}
