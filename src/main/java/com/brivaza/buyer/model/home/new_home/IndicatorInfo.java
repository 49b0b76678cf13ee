/*
 * Holds one tab's title and icon id, which have getters but no setters.
 */
package com.brivaza.buyer.model.home.new_home;

/**
 * 分页指示器的一个标签：标题和图标资源id（0 表示没有图标）
 */
public class IndicatorInfo {
    private String title;
    private int iconid;

    public String getTitle() {
        return title;
    }

    public int getIconid() {
        return iconid;
    }
}
