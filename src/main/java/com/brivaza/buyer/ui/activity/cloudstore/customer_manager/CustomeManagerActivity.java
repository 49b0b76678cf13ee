/*
 * Lists customers with a letter side bar and runs in one of three modes. With clude_manager set
 * (see createIntent), a send bar with a check-all toggle appears and the selected customers' cards
 * are sent through sendCard. When neither that nor the from-card flag is set, a top-bar "筛选" entry
 * opens a popup with six customer categories. All loading goes through loadCustomers, which
 * records the category code in filterType and queries with cceid, the mode flags and level,
 * handing results to CustomerListCallback. The first load runs once in onResume with code "8", and
 * later loads follow a filter choice or a returned refresh flag.
 */
package com.brivaza.buyer.ui.activity.cloudstore.customer_manager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.brivaza.buyer.R;
import com.brivaza.buyer.api.customer.CustomerRequestManager;
import com.brivaza.buyer.model.cloudstore.customer_manager.Customer;
import com.brivaza.buyer.ui.activity.cloudstore.CloudBaseActivity;
import com.brivaza.buyer.ui.activity.cloudstore.customer_manager.adapter.CustomerAdapter;
import com.brivaza.buyer.ui.popup.MorePopupWindow;
import com.brivaza.buyer.ui.view.CharacterSideBar;
import com.brivaza.buyer.ui.view.TouchHelper;
import com.brivaza.lib.util.DensityUtil;
import com.brivaza.sellerbuyer.dialog.LoadingDialog;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

/**
 * 顾客管理
 */
public class CustomeManagerActivity extends CloudBaseActivity implements View.OnClickListener {

    /**
     * Sets clude_manager to true, so the screen opens in card-sending mode and uses the given
     * level instead of the default "4".
     */
    public static Intent createIntent(Context packageContext, String cceid, String level, String cloudId) {
        Intent intent = new Intent(packageContext, CustomeManagerActivity.class);
        intent.putExtra("clude_manager", true);
        intent.putExtra("cceid", cceid);
        intent.putExtra("level", level);
        intent.putExtra("cloudid", cloudId);
        return intent;
    }

    View mainView;
    MorePopupWindow filterPopup;
    CharacterSideBar<Customer> sideBar;
    /**
     * The hint view where the side bar shows the letter currently selected.
     */
    private TextView selectedCharView;
    PullToRefreshListView listView;
    ListView contentListView;

    CustomerAdapter customerAdapter;


    ArrayList<Customer> customers;

    /**
     * 筛选图标集合
     */
    private ArrayList<ImageView> filterIcons = new ArrayList<ImageView>();
    /**
     * 当前选择的过滤项
     */
    private int selectedIndex = 0;

    /**
     * 管理器选择客户
     */
    boolean cludeManager = false;

    /**
     * Read from the ItemViewHolder.KEY_FROM_CARD extra. When it is true, no filter entry is built.
     */
    boolean fromCard = false;


    private ImageView checkAllView;

    /**
     * Makes onResume load the list only the first time; later resumes keep the list already shown.
     */
    private boolean firstLoad = true;

    private String cceid;

    /**
     * 是否全选
     */
    boolean allChecked = false;

    LoadingDialog loadingDialog;

    /**
     * 客户筛选搜索API
     */
    private CustomerRequestManager customerApi;


    /**
     * Storing carry in filterType lets a later refresh repeat the same query. The codes used in
     * onClick are "8" all, "6" WeChat, "3" QQ, "1" phone, "2" other and "7" cloud card.
     */
    protected final void loadCustomers(final String carry) {
        filterType = carry;
        customerApi.queryCustomers(cceid, carry, cludeManager, fromCard, level, new CustomerListCallback(this));
    }

    /**
     * 无客户时显示的空视图
     */
    static void showEmptyView(CustomeManagerActivity activity) {
        // Builds a 150dp-high centred "暂无客户" label and sets it as the pull list's empty view.
        FrameLayout layout = new FrameLayout(activity);
        // The height is 150dp.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, DensityUtil.dipToPx(activity, 150.0F));
        TextView view = new TextView(activity);
        view.setText("暂无客户");
        view.setGravity(Gravity.CENTER);
        view.setLayoutParams(params);
        layout.addView(view);
        activity.listView.setEmptyView(layout);
    }


    /**
     * checkAllView is bound only in manager mode, and that is the only mode in which its click
     * reaches onClick.
     */
    final void refreshCheckAllIcon() {
        if (allChecked) {
            checkAllView.setImageDrawable(getResources().getDrawable(R.drawable.btn_general_multiselect_on));
        } else {
            checkAllView.setImageDrawable(getResources().getDrawable(R.drawable.btn_general_multiselect_off));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.check_all_card:
                // The flag flips on every tap. The adapter and icon are updated only once an
                // adapter exists, so before the first load only the flag changes.
                if (allChecked) {
                    allChecked = false;
                } else {
                    allChecked = true;
                }
                if (customerAdapter != null) {
                    customerAdapter.setAllChecked(allChecked);
                    refreshCheckAllIcon();
                }
                break;
            case R.id.btn_sendCard:
                //发送
                if (customerAdapter != null && !customerAdapter.getSelected().isEmpty()) {
                    Intent mintent = getIntent();
                    if (customerAdapter != null) {
                        customerApi.sendCard(customerAdapter.getSelected(), mintent.getStringExtra("cloudid"), cceid, new SendCardCallback(this));
                    }
                } else {
                    showToast("无选择中用户");
                }
                break;
            case R.id.view_back:
                //暗层，返回
                filterPopup.dismiss();
                toggleFilter();
                break;
            case R.id.pbtn_all_customer:
                //全部客户
                loadCustomers("8");
                selectFilter(0, "全部客户");
                break;
            case R.id.pbtn_client_wechat:
                //微信客户
                loadCustomers("6");
                selectFilter(1, "微信客户");
                break;
            case R.id.pbtn_client_qq:
                //QQ客户
                loadCustomers("3");
                selectFilter(2, "QQ客户");
                break;
            case R.id.pbtn_client_phone:
                //手机客户
                loadCustomers("1");
                selectFilter(3, "手机客户");
                break;
            case R.id.pbtn_client_other:
                //其他客户
                loadCustomers("2");
                selectFilter(4, "其他客户");
                break;
            case R.id.pbtn_client_cloud:
                //云卡客户
                loadCustomers("7");
                selectFilter(5, "云卡客户");
                break;
        }
    }

    /**
     * Tracks whether the filter menu is considered open; toggleFilter flips it.
     */
    private boolean filterVisible = false;
    View filterBackView;


    /**
     * 筛选菜单动画
     */
    Animation fadeInAnim, pushInAnim;
    private Animation fadeOutAnim;
    private Animation pushOutAnim;


    /**
     * 激活与取消筛选菜单
     */
    private void toggleFilter() {
        // Closing plays fade-in on the backdrop and push-in on the menu body before clearing the
        // flag. Opening only sets the flag and runs no animation here.
        if (filterVisible) {
            filterBackView.setAnimation(fadeInAnim);
            fadeInAnim.start();
            mainView.setAnimation(pushInAnim);
            pushInAnim.start();
            filterVisible = false;
        } else {
            filterVisible = true;
        }
    }

    /**
     * The category code of the last query; it starts as "8" in onCreate.
     */
    String filterType;
    /**
     * 搜索等级
     */
    private String level = "4";

    /**
     * 切换客户过滤条件
     */
    private void selectFilter(int position, String title) {
        setTopTitle(title);
        // filterIcons is filled only in filter mode, where selectFilter can be reached. The icon
        // at the old index is hidden before the new one is shown, so exactly one check mark stays
        // visible.
        filterIcons.get(selectedIndex).setVisibility(View.GONE);
        selectedIndex = position;
        filterIcons.get(selectedIndex).setVisibility(View.VISIBLE);
        filterPopup.dismiss();
        toggleFilter();
    }

    TouchHelper touchHelper = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        filterPopup = new MorePopupWindow(this, R.layout.poup_customer_filter);
        // The popup spans the full screen width.
        filterPopup.setPopupWidth(DensityUtil.getScreenSize(this).x);
        fadeInAnim = AnimationUtils.loadAnimation(this, R.anim.alpha_vanish_in);
        fadeOutAnim = AnimationUtils.loadAnimation(this, R.anim.alpha_vanish_out);
        pushInAnim = AnimationUtils.loadAnimation(this, R.anim.push_top_in);
        pushOutAnim = AnimationUtils.loadAnimation(this, R.anim.push_top_out);

        loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage("请稍等...");
        // The dialog is shown before the first query, which starts later in onResume.
        loadingDialog.show();

        setTopTitle("全部客户");
        cludeManager = getIntent().getBooleanExtra("clude_manager", false);
        // The key comes from ItemViewHolder, so this screen and the code that sets the extra share
        // one key.
        fromCard = getIntent().getBooleanExtra(ItemViewHolder.KEY_FROM_CARD, false);

        if (cludeManager) {
            // In manager mode the level comes only from the intent, and it is null if the extra is
            // missing.
            level = getIntent().getStringExtra("level");
        }

        cceid = getIntent().getStringExtra("cceid");
        customerApi = CustomerRequestManager.getInstance(this);

        setContentView(R.layout.activity_icloud_customer_manager);
        listView = (PullToRefreshListView) findViewById(R.id.listView);
        contentListView = listView.getRefreshableView();
        // 刷新实现
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listView.getLoadingLayoutProxy(false, true).setPullLabel("上拉显示更多商品");
        listView.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");
        listView.getLoadingLayoutProxy(false, true).setReleaseLabel("松开显示更多商品");
        listView.setOnRefreshListener(new PullRefreshListener(this));

        selectedCharView = (TextView) findViewById(R.id.tv_selected_character);
        selectedCharView.setVisibility(View.GONE);

        findViewById(R.id.btn_sendCard).setOnClickListener(this);

        sideBar = (CharacterSideBar<Customer>) findViewById(R.id.side_bar);

        // Manager mode shows the send bar and check-all button, and adds no filter entry.
        if (cludeManager) {
            findViewById(R.id.lly_send_card).setVisibility(View.VISIBLE);

            checkAllView = (ImageView) findViewById(R.id.check_all_card);
            checkAllView.setOnClickListener(this);
        } else if (!fromCard && !cludeManager) {
            // The order of these ids gives the filterIcons indices 0–5 that selectFilter uses, so
            // it must match the onClick cases.
            int[] icons = {R.id.img_all_customer, R.id.img_weChat_customer, R.id.img_QQ_customer, R.id.img_phone_customer, R.id.img_other_customer, R.id.img_cloud_customer};
            MorePopupWindow popup = this.filterPopup;
            // view_back is included so that tapping the backdrop reaches onClick and closes the
            // popup.
            int[] btnIds = {R.id.pbtn_all_customer, R.id.pbtn_client_wechat,
                    R.id.pbtn_client_qq, R.id.pbtn_client_phone, R.id.pbtn_client_other, R.id.pbtn_client_cloud, R.id.view_back};
            for (int btnId : btnIds) {
                popup.findView(btnId).setOnClickListener(this);
            }

            this.filterBackView = popup.findView(R.id.view_back);
            for (int resId : icons) {
                this.filterIcons.add((ImageView) popup.findView(resId));
            }
            this.mainView = popup.findView(R.id.lly_main_view);

            //筛选入口
            TextView filter = new TextView(this);
            filter.setText("筛选");
            filter.setTextColor(this.getResources().getColor(R.color.white));
            filter.setGravity(Gravity.CENTER);
            filter.setOnClickListener(new FilterClickListener(this));
            getTopBar().setRightView(filter);
        }
        touchHelper = sideBar.getTouchHelper();
        // Sets the first query to "all customers" before onResume runs it.
        filterType = "8";
        sideBar.setHintView(selectedCharView);
        // Letter taps on the side bar scroll this inner ListView, not the pull-to-refresh wrapper.
        sideBar.bindListView(contentListView); //这里绑定要显示的ListView
        sideBar.setListener(new LetterSelectListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A returned notify_refresh of true, as CustomDetailsActivity puts on its result, reloads
        // the list with the current filterType.
        if (requestCode == 50 && data != null) {
            boolean needRefresh = data.getBooleanExtra("notify_refresh", false);
            if (needRefresh) {
                loadCustomers(filterType);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        customerApi.cancelRequests();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first list load is made here rather than in onCreate, and only once, because
        // firstLoad is cleared right after.
        if (firstLoad) {
            loadCustomers(filterType);
            firstLoad = false;
        }
    }
}
