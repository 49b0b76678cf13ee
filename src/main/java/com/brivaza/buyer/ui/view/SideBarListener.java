package com.brivaza.buyer.ui.view;

/**
 * 字母索引条的监听
 */
public interface SideBarListener {

    /**
     * 选中了一个字母
     * @return 列表能定位到该字母时返回true，索引条才显示为选中
     */
    boolean onLetterSelected(String letter);

    /**
     * @return 列表指定位置条目的首字母
     */
    String getLetter(int position);
}
