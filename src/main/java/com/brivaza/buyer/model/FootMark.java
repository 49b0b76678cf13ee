/*
 * Wraps a list of FootMarkData entries; the list is null until setList is called or a deserializer
 * fills it.
 */
package com.brivaza.buyer.model;

import java.util.List;

public class FootMark {
    private List<FootMarkData> list;

    public List<FootMarkData> getList() {
        return list;
    }

    public void setList(List<FootMarkData> list) {
        this.list = list;
    }
}
