/*
 * Type of the callback field that TagFlowView holds; it declares no methods.
 */
package com.brivaza.buyer.ui.view;

public interface TagFlowCallback {
}
