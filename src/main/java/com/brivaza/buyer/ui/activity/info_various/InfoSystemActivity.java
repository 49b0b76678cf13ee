/*
 * Shows the paged list of system notices, fetched from infoRepository as the "system" category
 * through SystemListCallback. Paging works like the other info lists: reloadData starts again from
 * page 1 with needRefresh set, and loadMore requests pageNo. markAllRead sets each shown item to
 * status "20" before calling markTypeRead. When the screen is destroyed, the adapter's read state
 * is also written to the locally stored user record through InfoUserDao.
 */
package com.brivaza.buyer.ui.activity.info_various;

import android.os.Bundle;

import com.brivaza.buyer.R;
import com.brivaza.buyer.model.info_various.BaseInfoBean;
import com.brivaza.buyer.model.info_various.InfoUser;
import com.brivaza.buyer.model.info_various.InfoUserDao;
import com.brivaza.buyer.ui.adapter.info.SystemListAdapter;

import java.util.ArrayList;

public class InfoSystemActivity extends BaseInfoOrderActivity {

    int pageNo = 1;
    boolean needRefresh = true;
    private InfoUserDao userDao;

    ArrayList<BaseInfoBean> items4;
    SystemListAdapter adapter;


    private void loadPage(int start){
        infoRepository.loadBaseInfo(start, "system", new SystemListCallback(this, start));
    }

    /**
     * Static hook so SystemListCallback can clear needRefresh after a page has been handled.
     */
    static void clearNeedRefresh(InfoSystemActivity activity) {
        activity.needRefresh = false;
    }

    @Override
    protected final void loadMore() {
        loadPage(pageNo);
    }

    @Override
    protected final void reloadData() {
        needRefresh = true;
        // The page number 1 is passed directly, so pageNo is only brought back to 1 after the
        // request has been issued.
        loadPage(1);
        pageNo = 1;
    }

    @Override
    protected final boolean markAllRead() {
        for (int i = 0; i < items4.size(); i++) {
            items4.get(i).setStatus( "20");
        }
        adapter.setData(items4);
        adapter.notifyDataSetChanged();
        return markTypeRead("system");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        topBar.setTitleRes(R.string.info_system);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        userDao = new InfoUserDao(this);
        InfoUser infoUser = userDao.queryUser();

        if(adapter != null && infoUser != null){
            // Stores adapter.getReadState() on the queried user, passing 1 as the first argument.
            userDao.update(1, infoUser, adapter.getReadState());
        }

    }
}
