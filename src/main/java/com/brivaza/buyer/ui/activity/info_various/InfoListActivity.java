/*
 * Lists message categories with their unread totals, with a settings button in place of the base
 * mark-read button. reloadData, and onResume when loadMode is 1, fetch the list through the
 * repository into items2, which the adapter shows. When a child screen returns a result code from
 * 1 to 5, the category of that type has its total set to 0 and moves to the end of the list.
 */
package com.brivaza.buyer.ui.activity.info_various;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.brivaza.buyer.R;
import com.brivaza.buyer.model.info_various.InfoOrderListBean;
import com.brivaza.buyer.ui.adapter.info.InfoListAdapter;
import com.brivaza.lib.util.LogUtils;

import java.util.ArrayList;

/**
 * 显示消息列表
 * 
 */
public class InfoListActivity extends BaseInfoOrderActivity {

    InfoListAdapter listAdapter;
    private int loadMode;
    ArrayList<InfoOrderListBean.BaseInfoItemBean> items2 = new ArrayList<InfoOrderListBean.BaseInfoItemBean>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Built before super.onCreate because the base onCreate calls reloadData, which starts
        // loading the list this adapter shows.
        listAdapter = new InfoListAdapter(this, items2);
        super.onCreate(savedInstanceState);
        topBar.setTitleResource(R.string.info_list_message);// 头部 设置标题

        ImageView imageView = new ImageView(this);
        imageView.setImageDrawable(resources.getDrawable(R.drawable.icon_mes_setting));
        // Replaces the base class's mark-read TextView, so getRightView now returns this image.
        topBar.setRightView(imageView);
        listView.setDividerHeight(0);
        imageView.setOnClickListener(new SettingsClickListener(this));

    }

    /**
     * 有未读的放入列表，其余按是否有内容分开存放
     **/
    void classifyItem(InfoOrderListBean.BaseInfoItemBean bean,
            ArrayList<InfoOrderListBean.BaseInfoItemBean> contentItems,
            ArrayList<InfoOrderListBean.BaseInfoItemBean> emptyItems) {
        if (bean != null) {
            // Totals must be numeric strings. Unread categories go straight into items2, and read
            // ones are split by whether they have content.
            if (Integer.parseInt(bean.getTotal()) > 0) {
                items2.add(bean);
            } else if (bean.getContent() != null && !bean.getContent().isEmpty()) {
                contentItems.add(bean);
            } else {
                emptyItems.add(bean);
            }
        }
    }

    private void refreshInfoList() {
        final ArrayList<InfoOrderListBean.BaseInfoItemBean> tempinfos = new ArrayList<InfoOrderListBean.BaseInfoItemBean>();

        final ArrayList<InfoOrderListBean.BaseInfoItemBean> systemInfos = new ArrayList<InfoOrderListBean.BaseInfoItemBean>();

        infoRepository.loadInfoList(new LoadCallback(this, tempinfos, systemInfos));
    }

    @Override
    protected final void reloadData() {
        refreshInfoList();
    }

    @Override
    protected final void bindAdapter() {
        listAdapter.setData(items2);
        listView.setAdapter(listAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (items2 == null || items2.isEmpty()) {
            return;
        }

        // Codes outside 1 to 5 mean nothing was marked read; each item's type string is parsed as
        // an int for the match.
        if (resultCode <= 0 || resultCode >= 6) {
            LogUtils.debug("mine", "用户未点击标记已读" + resultCode);
            return;
        }

        ArrayList<InfoOrderListBean.BaseInfoItemBean> listData = items2;
        ArrayList<InfoOrderListBean.BaseInfoItemBean> trashData = new ArrayList<InfoOrderListBean.BaseInfoItemBean>();

        // 移除出该数据 往该数据 附上0
        InfoOrderListBean.BaseInfoItemBean infoListDataBean = null;
        for (int i = 0; i < listData.size(); i++) {
            int type = Integer.parseInt(listData.get(i).getType());
            if (type == resultCode) {
                // Only the first item of that type moves: with types [3,1,4] and code 1 the list
                // becomes [3,4,1], with type 1's total at "0".
                infoListDataBean = listData.remove(i);
                infoListDataBean.setTotal("0");
                break;
            }
        }
        if (infoListDataBean == null) {
            return;
        }
        trashData.add(infoListDataBean);
        items2.addAll(trashData);
        listAdapter.notifyDataSetChanged();

    }

    @Override
    protected void onResume() {
        super.onResume();

        if (loadMode == 1) {
            refreshInfoList();
        }

    }
}
