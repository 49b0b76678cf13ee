/*
 * Links the side bar to the customer list. Both methods shift positions by the list's header
 * count, because setSelection and the position passed in count header rows while the customers
 * list does not.
 */
package com.brivaza.buyer.ui.activity.cloudstore.customer_manager;

import com.brivaza.buyer.ui.view.SideBarListener;

/**
 * Moves the customer list to the first customer whose sort key starts with the chosen letter.
 */
final class LetterSelectListener implements SideBarListener {
    final CustomeManagerActivity activity;

    LetterSelectListener(CustomeManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLetterSelected(String letter) {
        if (activity.customers == null) {
            return false;
        }
        for (int i = 0; i < activity.customers.size(); i++) {
            // This matches against the list sorted by CustomerListCallback, so the first hit is
            // the letter's first customer; with one header, a match at index 4 selects row 5.
            if (activity.customers.get(i).getSortKey().startsWith(letter)) {
                activity.contentListView.setSelection(i + activity.contentListView.getHeaderViewsCount());
                return true;
            }
        }
        return false;
    }

    @Override
    public String getLetter(int position) {
        int index = position - activity.contentListView.getHeaderViewsCount();
        if (activity.customers == null || index < 0 || index >= activity.customers.size()) {
            return null;
        }
        return activity.customers.get(index).getSortKey().substring(0, 1);
    }
}
