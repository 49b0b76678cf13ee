/*
 * Looks up the logo, name, three score texts, goods grid and clickable layout of one store row
 * once, when StoreListAdapter inflates the row. Later binds of a recycled row reuse these
 * references. The ids belong to the store credit layout that StoreListAdapter inflates.
 */
package com.brivaza.buyer.ui.shoplist;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivaza.buyer.R;
import com.brivaza.buyer.ui.activity.visitmarket.MeasureGridView;

final class StoreViewHolder {

    public StoreViewHolder(View convertView) {
        logoImage = (ImageView) convertView.findViewById(R.id.search_shopList_storeCridet_Storelogo);
        storeNameText = (TextView) convertView.findViewById(R.id.search_shopList_storeCridet_StoreName);
        workText = (TextView) convertView.findViewById(R.id.search_shopList_storeCridet_work);
        typeText = (TextView) convertView.findViewById(R.id.search_shopList_storeCridet_type);
        versionText = (TextView) convertView.findViewById(R.id.search_shopList_storeCridet_version);
        gridView = (MeasureGridView) convertView.findViewById(R.id.search_shopList_storeCridet_gridView);
        layout = (LinearLayout)convertView.findViewById(R.id.search_shopList_shopCredit_layout);
    }

    ImageView logoImage;

    TextView storeNameText, workText, typeText, versionText;

    MeasureGridView gridView;

    LinearLayout layout;

}
