package com.brivaza.sellerbuyer.ui.activity.view;

/**
 * Declares no methods. It serves as the type of MultiListView's left selection listener.
 */
public interface PrimaryListListener {
}
