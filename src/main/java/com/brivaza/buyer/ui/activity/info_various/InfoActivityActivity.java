/*
 * Activity-message list: loads pages of "activity" infos through the shared repository, with
 * reloadData resetting to page 1 and loadMore fetching the current page number. Marking a range
 * read does nothing here, while markAllRead sets each info's status to "20" locally and then asks
 * for the whole type to be marked read. On destroy it stores the adapter's latest info id through
 * InfoUserDao when both the adapter and a stored user exist.
 */
package com.brivaza.buyer.ui.activity.info_various;

import android.os.Bundle;

import com.brivaza.buyer.R;
import com.brivaza.buyer.model.info_various.BaseInfoBean;
import com.brivaza.buyer.model.info_various.InfoUser;
import com.brivaza.buyer.model.info_various.InfoUserDao;
import com.brivaza.buyer.ui.adapter.info.InfoActivityAdapter;

import java.util.ArrayList;

public class InfoActivityActivity extends BaseInfoOrderActivity {

    boolean reloading = true;
    int page = 1;
    ArrayList<BaseInfoBean> infos;
    InfoActivityAdapter adapter;

    private InfoUserDao userDao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userDao = new InfoUserDao(this);
        // 头部 设置标题
        topBar.setTitleResource(R.string.info_activity);
    }

    private void loadPage(int page) {
        infoRepository.loadInfos(page, "activity", new ImageGridAdapter(this, page));
    }

    @Override
    protected final void loadMore() {
        loadPage(page);
    }

    @Override
    protected final boolean markRead(String type) {
        // Always true with no request, so range marking in the base class has no effect on this
        // screen.
        return true;
    }

    @Override
    protected final boolean markAllRead() {
        // Requires infos to have been loaded.
        for (int i = 0; i < infos.size(); i++) {
            infos.get(i).setStatus("20");
        }
        adapter.setInfos(infos);
        adapter.notifyDataSetChanged();
        return markTypeRead("activity");
    }

    @Override
    protected final void reloadData() {
        reloading = true;
        loadPage(1);
        page = 1;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (adapter == null) {
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        InfoUser user = userDao.queryUser();
        if (adapter != null && user != null) {
            userDao.update(2, user, adapter.getLatestInfoId());
        }
    }

}
