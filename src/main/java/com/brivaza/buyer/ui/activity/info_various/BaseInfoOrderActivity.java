/*
 * Shared base for the message list screens: it sets up the list, pull-to-refresh, swipe-to-close
 * and a top-bar button, and keeps the paging and read-state flags that subclasses use. onCreate
 * calls the abstract reloadData while the base is still being built, so any subclass state needed
 * there must exist before super.onCreate runs. Read marking joins a range of item ids into a comma
 * list and sends it through the static InfoRepository. When the whole unread count has been shown,
 * the screen sets its result to the message type from its Intent.
 */
package com.brivaza.buyer.ui.activity.info_various;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.TextView;

import com.brivaza.buyer.R;
import com.brivaza.buyer.api.InfoRepository;
import com.brivaza.buyer.model.info_various.BaseInfoBean;
import com.brivaza.buyer.ui.activity.BaseActivity;
import com.brivaza.buyer.ui.adapter.info.InfoOrderHelper;
import com.brivaza.buyer.ui.view.SildingFinishLayout;
import com.brivaza.lib.util.LogUtils;
import com.brivaza.lib.widget.refresh.DefaultHeaderChecker;
import com.brivaza.lib.widget.refresh.PullRefreshLayout;
import com.brivaza.lib.widget.refresh.DefaultHeaderLoader;
import com.brivaza.sellerbuyer.ui.activity.ActionBarHelper;

import java.util.ArrayList;

/**
 * 消息的基础界面 只有一些通用的方法和属性 不同类型之间的元素只放到各自中
 * 
 * 
 */
public abstract class BaseInfoOrderActivity extends BaseActivity {

    private SildingFinishLayout slidingFinishLayout;

    protected InfoOrderHelper helper = new InfoOrderHelper(this);
    protected PullRefreshLayout pullRefreshLayout;

    protected ListView listView;

    protected ActionBarHelper topBar;

    int pageIndex = 0;
    boolean hasMoreData;
    String selectedIds = "";
    boolean canMarkRead = true;
    boolean canLoadMore = true;
    int messageTotal;
    /**
     * Static, so every message screen shares the repository and Resources set by the most recent
     * onCreate.
     */
    protected static InfoRepository infoRepository;
    /**
     * List supplied by subclasses through setItems; the read-marking methods index into it.
     */
    ArrayList<? extends BaseInfoBean> items;
    int status = -1;
    protected static Resources resources;

    /**
     * 拼接 index 到 endindex 之间消息的 id，以逗号分隔
     **/
    static String joinInfoIds(ArrayList<? extends BaseInfoBean> items, int index, int endindex) {
        // Joins ids from index up to but not including endindex: ids 7, 8, 9 with 0 and 2 give
        // "7,8". A null list gives an empty string, and endindex must not exceed the list size.
        String result = "";
        if (items != null) {
            for (int i = index; i < endindex; i++) {
                result += items.get(i).getInfoId() + ",";
            }
            if (result.length() > 0) {
                result = result.substring(0, result.length() - 1).trim();
            }
        }
        return result;

    }

    /**
     * 标记 start 到 end 之间的消息为已读，全部展示完时清空未读数
     **/
    boolean markVisibleItemsRead(int start, int end) {
        selectedIds = joinInfoIds(items, start, end);
        // Only the first page triggers marking; an empty id range or a later page reports no more
        // data.
        if (!selectedIds.isEmpty() && pageIndex == 0) {
            hasMoreData = markRead(selectedIds);
            LogUtils.debug("mine", end + "visibleItemCount 这里不就是一页都展示完了吗？" + messageTotal);
            // Once the shown range covers the unread total, loading more stops, the count resets
            // and the Intent's type becomes the result code; InfoListActivity treats codes 1 to 5
            // as the type whose unread total to clear.
            if (end >= messageTotal) {
                canLoadMore = false;
                messageTotal = 0;
                LogUtils.debug("mine", messageTotal + ":" + end + "visibleItemCount+这里不就是一页都展示完了吗？");
                setResult(getIntent().getIntExtra("type", 0));
            }
        } else {
            hasMoreData = false;
        }
        return hasMoreData;
    }

    protected void bindAdapter() {

    }

    private void disableMarkAllButton() {
        // Assumes the right view is still the TextView installed in onCreate.
        TextView textView = (TextView) topBar.getRightView();
        textView.setTextColor(resources.getColor(R.color.bg_normal_myinfo_text));
        topBar.getRightView().setClickable(false);

    }

    /**
     * 列表为空或第一项完全可见时视为在顶部
     **/
    boolean isListAtTop() {
        Adapter adapter = listView.getAdapter();
        if (adapter == null || adapter.isEmpty()) {
            return true;
        }
        // The list counts as at the top only when position 0 is first visible and its child starts
        // at or below the list's top plus its top padding.
        if (listView.getFirstVisiblePosition() <= 0) {
            View firstChild = listView.getChildAt(0);
            if (firstChild != null) {
                return firstChild.getTop() >= listView.getTop() + listView.getPaddingTop();
            }
        }
        return false;
    }

    protected static void doNothing() {

    }

    /**
     * 加载更多 中转一下
     **/
    protected void loadMore() {
    }

    /**
     * 标记 start 到 end 之间的消息为已读
     **/
    protected final void markRangeRead(int start, int end) {
        LogUtils.debug("mine", "需要发送信息已读的请求的位置为:" + start + ":" + end);
        selectedIds = joinInfoIds(items, start, end);
        if (!"".equals(selectedIds)) {
            markRead(selectedIds);
        }

    }

    public final void setItems(ArrayList<? extends BaseInfoBean> items) {
        this.items = items;
    }

    /**
     * 标记某项或某几项为已读
     **/
    protected boolean markRead(final String infoId) {
        // Returns the current hasMoreData field; the callback object is built with this activity
        // and the ids.
        infoRepository.markInfosRead(infoId, new FolderListFragment(this, infoId));
        return hasMoreData;
    }

    protected final boolean markTypeRead(String type) {
        infoRepository.markTypeInfosRead(type, new MarkTypeCallback(this));
        return canMarkRead;
    }

    protected abstract void reloadData();

    /**
     * 中心标记所有已读的接口
     **/
    @Deprecated
    protected boolean markAllRead() {
        return true;
    }

    /**
     * 是否需要标记所有已读
     **/
    protected boolean isMarkable() {
        return false;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(0, R.anim.base_slide_right_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myinfo_infolist);
        // Assigned before the button colour below, which reads it.
        resources = getResources();
        topBar = getTopBar();

        // 一键操作按钮
        TextView textView = new TextView(this);
        textView.setTextColor(resources.getColor(R.color.textColor_normal_1));
        textView.setText(R.string.info_marked_already_read);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        topBar.setRightView(textView);

        status = getIntent().getIntExtra("status", -1);
        // 标记已读按钮
        topBar.getRightView().setOnClickListener(new BackClickListener(this));
        // The repository must exist before reloadData, which subclasses use to start loading.
        infoRepository = InfoRepository.getInstance(this);
        listView = (ListView) findViewById(R.id.lv_info_list);
        pullRefreshLayout = (PullRefreshLayout) findViewById(R.id.listview_pull_to_refrsh_layout);
        pullRefreshLayout.setHeaderLoader(new DefaultHeaderLoader());
        // Runs the subclass loader here, before the rest of this method, so subclasses cannot rely
        // on fields they set after calling super.onCreate.
        reloadData();
        pullRefreshLayout.setFooterChecker(new TimeCallback(this));
        pullRefreshLayout.resetPullState();
        pullRefreshLayout.setHeaderChecker(DefaultHeaderChecker.create(this));
        pullRefreshLayout.setFooterLoader(new RetryClickListener(this));

        // 标记全部已读是否可用
        String temp = getIntent().getStringExtra("messageTotal");
        if (temp != null && !"".equals(temp)) {
            // A non-numeric messageTotal extra throws NumberFormatException.
            messageTotal = Integer.parseInt(temp);
        }

        // With unread messages the mark-all button is active; otherwise it is greyed and
        // unclickable, and also hidden when the list is known to be empty.
        if (messageTotal > 0) {
            canLoadMore = true;
            topBar.getRightView().setVisibility(View.VISIBLE);
            topBar.getRightView().setClickable(true);
        } else {
            canLoadMore = false;

            boolean isListHasData = getIntent().getBooleanExtra("ishasdata", false);// 判断当前列表是否是空值
            if (!isListHasData) {
                topBar.getRightView().setVisibility(View.INVISIBLE);
            }
            disableMarkAllButton();
        }

        showProgressDialog();

        // 滑动 finish Activity
        slidingFinishLayout = (SildingFinishLayout) findViewById(R.id.sildingFinishLayout);
        slidingFinishLayout.setFinishListener(new SlidingFinishListener(this));
        // 滑动可见区域
        slidingFinishLayout.setTargetView(listView);

        listView.setOnScrollListener(new ListScrollListener(this));
    }

}
