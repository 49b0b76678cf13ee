/*
 * Shows a list of strings in a wrap-content popup and reports the tapped row through
 * ContactItemClickListener to whatever ContactSelectListener was set with setListener. Positions
 * passed on match indexes into the given list, because no header row is added.
 */
package com.brivaza.buyer.ui.activity.visitmarket;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.brivaza.buyer.R;

import java.util.List;

public final class ContactPopup extends PopupWindow {
    private Context context;
    ContactSelectListener listener;
    private ListView listView;
    private List<String> items;

    public ContactPopup(Context context, List<String> itemList) {
        super(context);
        this.context = context;
        this.items = itemList;
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout rootView = (LinearLayout) inflater.inflate(R.layout.pop_shop_detail_contact, null);
        this.listView = ((ListView) rootView.findViewById(R.id.listView));
        this.listView.setAdapter(new ArrayAdapter(this.context, R.layout.pop_shop_detail_item, R.id.lblContactItem, itemList));
        this.listView.setOnItemClickListener(new ContactItemClickListener(this));

        setContentView(rootView);

        // -2 is WRAP_CONTENT, so the popup takes the size of its content.
        setWidth(-2);
        setHeight(-2);

        // Color 0 gives a fully transparent background, leaving only the layout's own drawing
        // visible.
        ColorDrawable dw = new ColorDrawable(0);

        setBackgroundDrawable(dw);
        setFocusable(true);

        setAnimationStyle(com.brivaza.buyer.R.style.PopupAnimation);
    }

    /**
     * May be called at any time before a tap; a null listener only turns the callback off.
     */
    public final void setListener(ContactSelectListener listener) {
        this.listener = listener;
    }
}
