/*
 * Callback interface with one method that receives a sender string.
 */
package com.brivaza.sellerbuyer.common;

public interface MessageListener {
    public void onMessage(final String sender);
}
