/*
 * Row data for SelectableListAdapter. The count is stored as decimal text, for example 7 becomes
 * "7", ready to append to the title.
 */
package com.brivaza.buyer.ui.adapter;

public final class SelectableItem {
    public int      id;
    public CharSequence title;
    public CharSequence count;

    public SelectableItem(int id, CharSequence title, int count) {
        super();
        this.id = id;
        this.title = title;
        this.count = String.valueOf(count);
    }
}
