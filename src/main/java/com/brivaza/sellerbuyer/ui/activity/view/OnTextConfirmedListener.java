/*
 * Single-method callback that is handed one confirmed String.
 */
package com.brivaza.sellerbuyer.ui.activity.view;

public interface OnTextConfirmedListener {

    void onTextConfirmed(String text);

}
