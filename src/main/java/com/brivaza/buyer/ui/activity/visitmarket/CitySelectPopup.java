/*
 * Builds a full-screen popup holding a city list: a header row shows the current city name, the
 * rows come from CityListAdapter, and a cancel view closes the popup. The adapter reads cities,
 * selectedIndex and both background resources back from this popup's fields, so changes to them
 * show when the list next redraws. Callers attach the row click handler through
 * setItemClickListener.
 */
package com.brivaza.buyer.ui.activity.visitmarket;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brivaza.buyer.R;
import com.brivaza.buyer.model.market.City;

import java.util.List;

public final class CitySelectPopup extends PopupWindow implements View.OnClickListener {
    Context context;
    List<City> cities;
    int itemBackgroundRes;
    int selectedBackgroundRes;
    private TextView cityNameView;
    /**
     * Adapter position whose row gets selectedBackgroundRes; it starts at 0, so the first city is
     * marked until this is changed.
     */
    int selectedIndex;
    private CityListAdapter cityAdapter;

    private ListView cityListView = null;

    public CitySelectPopup(Context context, List<City> cities) {
        super(context);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.select_popup_city_view, null);

        TextView cancleTextView = (TextView) layout.findViewById(R.id.select_cancel);
        this.cityListView = ((ListView) layout.findViewById(R.id.select_search_listview));

        LinearLayout headerView = (LinearLayout) LayoutInflater.from(this.context).inflate(R.layout.select_popup_city_item, null, true);
        this.cityNameView = (TextView)headerView.findViewById(R.id.city);
        // The header shifts click positions: the list's click listener gets 0 for the header and i
        // + 1 for city i, while selectedIndex counts cities from 0.
        this.cityListView.addHeaderView(headerView);

        cancleTextView.setOnClickListener(this);

        this.cities = cities;
        this.cityAdapter = new CityListAdapter(this, (byte) 0);
        
        this.cityListView.setAdapter(this.cityAdapter);

        this.itemBackgroundRes = R.color.white;
        this.selectedBackgroundRes = R.color.white;

        setContentView(layout);

        // -1 is MATCH_PARENT for both sizes, and ColorDrawable(-1) is opaque white (0xFFFFFFFF).
        setWidth(-1);
        setHeight(-1);
        setBackgroundDrawable(new ColorDrawable(-1));
        setFocusable(true);

        setAnimationStyle(com.brivaza.buyer.R.style.PopupAnimation);
    }

    public final void setItemClickListener(AdapterView.OnItemClickListener listener) {
        this.cityListView.setOnItemClickListener(listener);
    }
    
    public final void setCityName(String cityName)
    {
        // Writes into the header row's city view, with the name wrapped in a grey font tag after a
        // fixed label.
        this.cityNameView.setText(Html.fromHtml("所在城市 <font style='color:#666666'>"+ cityName + "</font>"));
    }
    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case com.brivaza.buyer.R.id.select_cancel:
                // Falls through to the default branch's break, so only the cancel view reaches
                // dismiss.
                dismiss();
            default:
                break;
        }
    }
}
