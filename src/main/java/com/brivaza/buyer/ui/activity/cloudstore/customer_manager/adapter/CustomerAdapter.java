/*
 * Builds one row per customer. Depending on the selectable flag given at construction, it either
 * keeps tick state on the Customer objects themselves or sends row taps to CustomDetailsActivity.
 * The constructor stores the caller's list reference, so setAllChecked, getSelected and the ticks
 * all read and write the same objects the activity holds. A single onClick serves both modes and
 * tells them apart by the type of the clicked view.
 */
package com.brivaza.buyer.ui.activity.cloudstore.customer_manager.adapter;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivaza.buyer.model.cloudstore.customer_manager.Customer;
import com.brivaza.buyer.ui.activity.cloudstore.customer_manager.CustomDetailsActivity;
import com.brivaza.buyer.ui.activity.cloudstore.customer_manager.ItemViewHolder;
import com.brivaza.lib.util.DensityUtil;
import com.brivaza.sellerbuyer.util.ImageLoader2;

import java.util.ArrayList;

/**
 * The customers: avatar, name and source. When choosing customers for a card each row has a tick;
 * otherwise a tap opens the customer's details (request 50).
 */
public class CustomerAdapter extends BaseAdapter implements View.OnClickListener {

    private final android.app.Activity activity;
    private final ArrayList<Customer> customers;
    /**
     * True when choosing customers: rows get a checkbox and no row click. False gives row clicks
     * and no checkbox.
     */
    private final boolean selectable;

    public CustomerAdapter(android.app.Activity activity, ArrayList<Customer> customers, boolean selectable) {
        this.activity = activity;
        this.customers = customers;
        this.selectable = selectable;
    }

    /** Ticks or unticks every customer. */
    public void setAllChecked(boolean checked) {
        for (Customer customer : customers) {
            // Selection lives on each Customer, so it survives rows being rebuilt;
            // notifyDataSetChanged redraws the boxes.
            customer.setSelected(checked);
        }
        notifyDataSetChanged();
    }

    /** The ticked customers. */
    public ArrayList<Customer> getSelected() {
        // Returns a new list on each call, in list order; it is empty when nothing is ticked.
        ArrayList<Customer> selected = new ArrayList<Customer>();
        for (Customer customer : customers) {
            if (customer.isSelected()) {
                selected.add(customer);
            }
        }
        return selected;
    }

    @Override
    public int getCount() {
        return customers.size();
    }

    @Override
    public Object getItem(int position) {
        return customers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Customer customer = customers.get(position);
        // Every call builds a new row, so each checkbox is created from its customer's current
        // selected state.
        LinearLayout row = new LinearLayout(activity);
        row.setGravity(Gravity.CENTER_VERTICAL);
        int padding = DensityUtil.dipToPx(activity, 8);
        row.setPadding(padding, padding, padding, padding);
        if (selectable) {
            CheckBox checkBox = new CheckBox(activity);
            checkBox.setChecked(customer.isSelected());
            // The tag carries the customer to onClick, which reads it back with a cast.
            checkBox.setTag(customer);
            checkBox.setOnClickListener(this);
            row.addView(checkBox);
        }
        ImageView avatar = new ImageView(activity);
        int size = DensityUtil.dipToPx(activity, 48);
        row.addView(avatar, new LinearLayout.LayoutParams(size, size));
        ImageLoader2.displayImage(customer.getPortrait(), avatar);
        TextView text = new TextView(activity);
        text.setPadding(padding, 0, padding, 0);
        // Two lines: the nickname, then the source text from ItemViewHolder.getSourceText.
        text.setText(customer.getNickname() + "\n" + ItemViewHolder.getSourceText(customer.getFrom(), customer.getReg_type()));
        row.addView(text);
        if (!selectable) {
            row.setTag(customer);
            row.setOnClickListener(this);
        }
        return row;
    }

    @Override
    public void onClick(View v) {
        Customer customer = (Customer) v.getTag();
        if (v instanceof CheckBox) {
            // A checkbox click copies the box's new state to its customer and opens nothing.
            customer.setSelected(((CheckBox) v).isChecked());
            return;
        }
        // On a row click, the details page gets the ids, source, reg_type, portrait and user id as
        // extras and is started with request code 50.
        Intent intent = new Intent(activity, CustomDetailsActivity.class);
        intent.putExtra("cids", customer.getC_id());
        intent.putExtra("ccgid", customer.getCcg_id());
        intent.putExtra("user_sources", customer.getFrom());
        intent.putExtra("reg_type", customer.getReg_type());
        intent.putExtra("user_avators", customer.getPortrait());
        intent.putExtra("user_ids", customer.getUser_id());
        activity.startActivityForResult(intent, 50);
    }
}
