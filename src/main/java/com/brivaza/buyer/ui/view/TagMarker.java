/*
 * An empty marker interface with no methods or constants.
 */
package com.brivaza.buyer.ui.view;

public interface TagMarker {
}
