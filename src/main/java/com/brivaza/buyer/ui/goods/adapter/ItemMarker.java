package com.brivaza.buyer.ui.goods.adapter;

/**
 * 
 * item marker
 * 
 */
public interface ItemMarker {
}
