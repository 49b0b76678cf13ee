package com.brivaza.sellerbuyer.ui.activity.view;

/**
 * Edits on the text input: insert text, or delete text before the cursor.
 */
public interface TextInputListener {

    /**
     * 插入文本
     * @param text 要插入的文本
     */
    void onInsertText(String text);

    /** 删除光标前的文本 */
    void onClearInput();
}
