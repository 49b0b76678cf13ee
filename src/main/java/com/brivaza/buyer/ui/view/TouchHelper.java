/*
 * Only keeps the side bar it was created with.
 */
package com.brivaza.buyer.ui.view;

/**
 * 字母索引条的触摸助手，持有所属的索引条
 */
public final class TouchHelper {

    final CharacterSideBar<?> sideBar;

    TouchHelper(CharacterSideBar<?> sideBar) {
        this.sideBar = sideBar;
    }
}
