/*
 * Receives the position of the contact row the user tapped.
 */
package com.brivaza.buyer.ui.activity.visitmarket;

public abstract interface ContactSelectListener {
    public abstract void onContactSelected(int position);
}
