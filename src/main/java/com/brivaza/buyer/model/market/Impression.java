/*
 * Holds one impression tag's text and the number of times that tag was given.
 */
package com.brivaza.buyer.model.market;

/**
 * 印象标签 (/market/get_shortcut_impression_list)
 */
public class Impression {

    private String content;// 印象内容
    private int count;// 次数

    public String getContent() {
        return content;
    }

    public int getCount() {
        return count;
    }
}
