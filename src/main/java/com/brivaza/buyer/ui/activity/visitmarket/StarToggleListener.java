/*
 * On each tag toggle, clears publicText, puts a star icon to the right of a selected tag and pads
 * an unselected tag's text with one space on each side.
 */
package com.brivaza.buyer.ui.activity.visitmarket;

import android.view.View;
import android.widget.TextView;

import com.brivaza.buyer.R;
import com.brivaza.buyer.ui.view.OnTagSelectedListener;

final class StarToggleListener implements OnTagSelectedListener {
    final AddImpressionActivity activity;

    StarToggleListener(AddImpressionActivity addImpressionActivity) {
        this.activity = addImpressionActivity;
    }

    @Override
    public void onSelected(View v, boolean isSelected) {
        activity.publicText.setText("");
        TextView tv = (TextView) v;
        int resID = isSelected ? R.drawable.icon_star_h : 0;
        tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, resID, 0);
        // Trimming first keeps the padding from growing: " a " becomes "a", then " a " again.
        String starTxt = tv.getText().toString().trim();
        tv.setText(isSelected ? starTxt : " " + starTxt + " ");
    }

}
