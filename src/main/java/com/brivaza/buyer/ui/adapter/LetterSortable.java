package com.brivaza.buyer.ui.adapter;

/**
 * 可按首字母排序的条目
 */
public interface LetterSortable {

    /**
     * @return 排序用的键（拼音）
     */
    String getSortKey();
}
