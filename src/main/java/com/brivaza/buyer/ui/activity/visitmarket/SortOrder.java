/*
 * Lists the goods sort modes, each a request key plus a descending flag, with a null key for
 * DEFAULT. findTabFor maps a mode to the SortTab that lists it.
 */
package com.brivaza.buyer.ui.activity.visitmarket;

import java.util.ArrayList;

enum SortOrder {
    DEFAULT(null, true),// 默认
    TIME_DESC("time", true), // 时间降序
    TIME_ASC("time", false),// 时间升序
    SALES_DESC("sales", true), // 销售量降序
    SALES_ASC("sales", false), // 销售量升序
    PRICE_DESC("price", true), // 价格降序
    PRICE_ASC("price", false);// 价格升序

    String key;
    boolean descending;

    private SortOrder(String key, boolean descending) {
        this.key = key;
        this.descending = descending;
    }

    // 查找包含当前排序方式的标签，找不到时返回第一个
    public SortTab findTabFor(ArrayList<SortTab> sortTabs) {
        for (SortTab tab : sortTabs) {
            for (SortOrder order : tab.orders) {
                if (order == this) {
                    return tab;
                }
            }
        }
        // An empty sortTabs list makes this throw IndexOutOfBoundsException.
        return sortTabs.get(0);
    }

    public boolean isPriceSort() {
        return this == PRICE_ASC || this == PRICE_DESC;
    }

}
