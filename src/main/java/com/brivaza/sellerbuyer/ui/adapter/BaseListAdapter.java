/*
 * Abstract base for ListAdapter2 that adds only a public count field.
 */
package com.brivaza.sellerbuyer.ui.adapter;

public abstract class BaseListAdapter implements ListAdapter2 {
    public int count;

}
