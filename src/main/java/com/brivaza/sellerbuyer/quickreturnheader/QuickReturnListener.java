/*
 * Declares no methods; NotifyingScrollView only checks whether one is held.
 */
package com.brivaza.sellerbuyer.quickreturnheader;

public interface QuickReturnListener {
}
