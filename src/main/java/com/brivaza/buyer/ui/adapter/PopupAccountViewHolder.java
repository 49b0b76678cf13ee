/*
 * Views of one popup account row: the clickable body, the text label, the delete icon and the
 * bottom divider.
 */
package com.brivaza.buyer.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class PopupAccountViewHolder {
    RelativeLayout layout;
    TextView       label;
    ImageView      icon;
    View           divider;
}
