/*
 * Marker interface with no methods; implementing it adds no behavior.
 */
package com.brivaza.sellerbuyer.common;

public interface EditorListener {
}
