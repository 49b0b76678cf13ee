/*
 * Runs a goods search when the keyboard's search action fires in ShopSearchListActivity. It hides
 * the soft keyboard, reads the query into activity.keyword, and either opens the goods list or
 * shows a toast asking for a proper keyword.
 */
package com.brivaza.buyer.ui.activity.visitmarket;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.brivaza.lib.util.ToastUtils;

final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final ShopSearchListActivity activity;
    SearchEditorActionListener(ShopSearchListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView textView, int action, KeyEvent event) {
        // Only IME_ACTION_SEARCH is acted on; other actions fall through to the return.
        if (action == EditorInfo.IME_ACTION_SEARCH) {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.searchInput.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
            activity.keyword = activity.searchInput.getText().toString();
            // TextUtils.isEmpty is true only for zero length, so a query of spaces alone is still
            // sent on to openGoodsList().
            if (TextUtils.isEmpty(activity.keyword)) {
                ToastUtils.showToast(activity, "请输入正确的搜索关键字");
            }else {
                activity.openGoodsList();
            }
        }
        // Returning true for every action tells the TextView the event was consumed, including
        // actions other than search.
        return true;
    }
}
