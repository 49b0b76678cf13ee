/*
 * Cart screen that loads the user's cart through ShopCarApi and keeps valid and invalid items in
 * two lists. It shows one of them through displayedCars, the list the adapter was built with.
 * cartMode (1 valid, 2 invalid) and editMode decide which bottom bar and title-bar buttons appear;
 * refreshList copies the active list and then calls refreshLayout. Row selection changes come back
 * through onSelectionChanged, which recomputes totals and, in valid mode, runs validation that may
 * slide in an error banner. Checkout, delete and collect act on the ids of selected goods, and
 * their results arrive through listener objects that hold this fragment. onCreateView relies on
 * the adapter and lists built in onCreate, and resetCart runs after activity creation and on every
 * reshow.
 */
package com.brivaza.buyer.ui.home;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivaza.buyer.AccountManager;
import com.brivaza.buyer.R;
import com.brivaza.buyer.api.FollowApi2;
import com.brivaza.buyer.api.ShopCarApi;
import com.brivaza.buyer.model.shopcar.GoodsSpec;
import com.brivaza.buyer.model.shopcar.ShopCar;
import com.brivaza.buyer.ui.activity.MainActivity;
import com.brivaza.buyer.ui.activity.login.LoginActivity;
import com.brivaza.buyer.ui.shopcar.SelectionChangeListener;
import com.brivaza.buyer.ui.shopcar.ShopCarAdapter;
import com.brivaza.lib.util.DensityUtil;
import com.brivaza.lib.util.ToastUtils;
import com.brivaza.sellerbuyer.dialog.LoadingDialog;
import com.brivaza.sellerbuyer.ui.activity.ActionBarHelper;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 购物车Fragment
 *
 */
public class ShopCarFragment extends BaseToastFragment implements View.OnClickListener, SelectionChangeListener {

    /**
     * Used only to post the delayed first refresh from onCreateView.
     */
    private Handler handler = new Handler();

    private boolean skipRefresh = false;

    PullToRefreshListView listView;
    private RelativeLayout validLayout, invalidLayout; // 有效， 失效布局

    /**
     * Passed to the adapter when it is built, and refilled in place by refreshList rather than
     * replaced.
     */
    private ArrayList<ShopCar> displayedCars;
    ShopCarAdapter adapter;

    ShopCarApi shopCarApi;

    boolean hasPendingUpdate = false;
    AccountManager userManager = AccountManager.getInstance();
    CheckBox selectAllBox;
    CheckBox invalidSelectAllBox;
    /**
     * Snapshot of the valid select-all box taken at each validation; the error banner is shown
     * only when it is true.
     */
    private boolean selectAllChecked = false; // 是否点击全选

    private LinearLayout errorContainer;
    private TextView errorMsgText;
    RelativeLayout errorLayout; // 错误提示
    /**
     * Measured natural height of the error banner, used as the slide distance of its animations.
     */
    int errorLayoutHeight;

    private FollowApi2 favoriteApi;
    /**
     * Default of 10 until onCreate replaces it with 90% of the system's scaled touch slop.
     */
    int touchSlop = 10;

    /**
     * Only resetCart sets this back to 0; setEditMode(false) changes the views but leaves the
     * value as it is.
     */
    int editMode = 0; // 是否是编辑模式: 0:非编辑模式　1:编辑模式
    /**
     * Any pending run of this task on uiHandler is removed before a new banner slide starts.
     */
    Runnable hideErrorRunnable = new HideErrorRunnable(this);

    /** 购物车数量*/
    private TextView countText;
    /** 购物车总价 */
    private TextView totalPriceText;

    View rootView, // 主视图
    emptyCartLayout, // 空购物车布局
    cartLayout; // 购物车布局

    /**
     * 1:有效商品 2:失效商品
     */
    int cartMode = 1;

    // 有效商品购物车
    ArrayList<ShopCar> validCars;
    // 失效商品购物车
    ArrayList<ShopCar> invalidCars;

    /**
     * Shared by the delete and checkout requests, each of which sets its own message before
     * showing it.
     */
    LoadingDialog progressDialog;

    ActionBarHelper titleBar; // 标题栏

    /**
     * Recomputed from zero on every updateTotal call.
     */
    private int totalQuantity;
    /**
     * Counts selected rows, not units: rows with quantities 3 and 1 give 2 kinds and 4 items.
     */
    int selectedKindCount; // 已选中的商品款数

    Handler uiHandler = new Handler();
    /**
     * Measures with unspecified width and height, so the banner's natural height is known even
     * before it has been laid out.
     */
    private static int measureHeight(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return view.getMeasuredHeight();
    }

    /**
     * When animEndScroll is true, the list first jumps to position. If the error banner still
     * carries an animation, its height is re-measured and a SlideOutRunnable is posted to run
     * after duration ms; with no animation attached, nothing else happens.
     */
    final void scrollToItem(int duration, boolean animEndScroll, int position) {
        if (animEndScroll) {
            listView.getRefreshableView().setSelection(position);
        }
        if (errorLayout.getAnimation() != null) {
            errorLayoutHeight = measureHeight(errorLayout);
            new Handler().postDelayed(new SlideOutRunnable(this, duration), duration);
        }
    }
    
    /**
     * Edit mode hides the checkout text, checkout button and totals, and shows delete and collect
     * buttons wired to onClick. Leaving edit mode restores those views. totalPriceText and
     * countText must already be bound by refreshLayout, or this throws.
     */
    void setEditMode(boolean isEdit) {
        if (isEdit) {
            rootView.findViewById(R.id.shop_car_count_text).setVisibility(View.GONE);
            rootView.findViewById(R.id.shop_car_count_button).setVisibility(View.GONE);
            totalPriceText.setVisibility(View.GONE);
            countText.setVisibility(View.GONE);
            validLayout.findViewById(R.id.shop_car_count_btn_delete).setVisibility(View.VISIBLE);
            validLayout.findViewById(R.id.shop_car_count_btn_delete).setOnClickListener(this);
            validLayout.findViewById(R.id.shop_car_count_btn_collect).setVisibility(View.VISIBLE);
            validLayout.findViewById(R.id.shop_car_count_btn_collect).setOnClickListener(this);
            editMode = 1;
        } else {
            rootView.findViewById(R.id.shop_car_count_text).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.shop_car_count_button).setVisibility(View.VISIBLE);
            totalPriceText.setVisibility(View.VISIBLE);
            countText.setVisibility(View.VISIBLE);
            validLayout.findViewById(R.id.shop_car_count_btn_delete).setVisibility(View.GONE);
            validLayout.findViewById(R.id.shop_car_count_btn_collect).setVisibility(View.GONE);
        }
    }

    /**
     * Sets both the row flag and the goods flag, because recalcTotal filters on the row flag while
     * updateTotal and collectSelectedIds read the goods flag.
     */
    static void setAllSelected(boolean checked, ArrayList<ShopCar> cars) {
        for (ShopCar s : cars) {
            s.setSelect(checked);
            ShopCar.GoodsInfo gi = s.getGoodsInfo();
            gi.setGoodsInfoSelect(checked);
        }
    }

    /**
     * Sends the same request as deleteGoods but reports through DeleteResultListener. uid stays
     * null when no user is signed in and is passed on as is.
     */
    final void deleteValidGoods(ArrayList<String> goodsIds) {
        progressDialog.setMessage("正在删除商品...");
        progressDialog.show();
        String uid = null;
        if (userManager.getUser() != null) {
            uid = userManager.getUser().getUid();
        }
        shopCarApi.dropCartGoods(uid, goodsIds, new DeleteResultListener(this));
    }

    /**
     * Used for invalid goods, either directly for a partial selection or after confirmation; the
     * result goes to DeleteResultCallback.
     */
    final void deleteGoods(ArrayList<String> goodsIds) {
        progressDialog.setMessage("正在删除商品...");
        progressDialog.show();
        String uid = null;
        if (userManager.getUser() != null) {
            uid = userManager.getUser().getUid();
        }
        shopCarApi.dropCartGoods(uid, goodsIds, new DeleteResultCallback(this));
    }

    /**
     * Returns the goods ids of rows whose goods flag is set, as strings in list order. The result
     * is a new list and is empty when nothing is selected.
     */
    static ArrayList<String> collectSelectedIds(ArrayList<ShopCar> cars) {
        ArrayList<String> goodsIds = new ArrayList<String>();
        for (ShopCar sc : cars) {
            ShopCar.GoodsInfo gi = sc.getGoodsInfo();
            if (gi.isGoodsInfoSelect()) {
                String id = String.valueOf(gi.getGoodsId());
                goodsIds.add(id);
            }
        }
        return goodsIds;
    }

    /**
     * Reset to true at each checkout attempt. Cleared when a selected item or one of its specs has
     * hint text, and also by validation whenever it finds an error.
     */
    boolean canCheckout;

    final void checkout(ArrayList<String> goodsIds) {
        if (goodsIds == null || goodsIds.size() == 0) {
            ToastUtils.showToast(getActivity(), "请选择结算的商品");
            return;
        }

        // Checkout is assumed allowed until a selected item shows a hint.
        canCheckout = true;
        int count = 0;
        for (int i = 0, n = validCars.size(); i < n; i++) {
            ShopCar sca = validCars.get(i);
            if (sca.getGoodsInfo().isGoodsInfoSelect()) {
                count += sca.getGoodsInfo().getQuantity();
                // A non-empty goods hint ends the whole scan at once, before that item's commit
                // flag is set.
                if (!TextUtils.isEmpty(sca.getGoodsInfo().getHint_text())) {
                    // 商品失效
                    canCheckout = false;
                    break;
                } else {
                    // 商品规格失效
                    for (ShopCar.GoodsQuantity gq : sca.getGoodsQuantities()) {
                        for (GoodsSpec gs : sca.getGoodsInfo().getGoodsSpecs()) {
                            if (gs.getSpecId().equals(gq.getSpecId())) {
                                if (!TextUtils.isEmpty(gs.getSpec_hint())) {
                                    canCheckout = false;
                                    // This break leaves only the inner spec loop; the quantity
                                    // loop and the outer item loop keep going, and canCheckout
                                    // stays false.
                                    break;
                                }
                            }
                        }
                    }
                }
                // Once any item has failed, canCheckout is never set back, so every later selected
                // item is also committed as false.
                sca.getGoodsInfo().setCommit(canCheckout);
            }
        }
        if (!canCheckout) {
            ToastUtils.showToast(getActivity(), "请检查结算的商品");
            return;
        }

        progressDialog.setMessage("正在发送请求...");
        progressDialog.show();

        // Only a signed-in user sends the request. Otherwise the dialog closes and login starts
        // with REQUEST_LOGIN_MERGE_CART, and a successful login merges the carts.
        if (userManager.getUser() != null) {
            String uid = userManager.getUser().getUid();
            HashMap<String, String> specMap = new HashMap<String, String>();
            // 规格=> spec_ids[gid]=[1,100] 用“逗号”隔开
            for (String goodsId : goodsIds) {
                for (ShopCar sca : validCars) {
                    if (sca.getGoodsInfo().isGoodsInfoSelect()) {
                        if (String.valueOf(sca.getGoodsInfo().getGoodsId()).equals(goodsId)) {
                            String specIds = "";
                            for (GoodsSpec gs : sca.getGoodsInfo().getGoodsSpecs()) {
                                specIds += gs.getSpecId() + ",";
                            }
                            // Drops the trailing comma; a goods with no specs still gets an empty
                            // entry in the map.
                            if (specIds.trim().length() > 0) {
                                specIds = specIds.substring(0, specIds.length() - 1);
                            }
                            specMap.put("spec_ids[" + sca.getGoodsInfo().getGoodsId() + "]", specIds);
                            break;
                        }
                    }
                }
            }
            // The selected unit count is handed to the response listener together with the
            // request.
            final int total = count;
            shopCarApi.checkCartLower(uid, goodsIds, specMap, new SettleAccountsResponseListener(this, total));
        } else {
            progressDialog.dismiss();
            startActivityForResult(new Intent(getActivity(), LoginActivity.class), REQUEST_LOGIN_MERGE_CART);
        }
    }

    /**
     * Joins the ids with commas and no trailing comma, so [7, 9] gives "7,9", and sends them in
     * one follow request. An empty selection only shows a prompt.
     */
    private void collectGoods(ArrayList<String> goodsIds) {
        if (goodsIds == null || goodsIds.size() == 0) {
            ToastUtils.showToast(getActivity(), "请选择收藏的商品");
            return;
        }
        StringBuilder tempIds = new StringBuilder();
        for (int i = 0; i < goodsIds.size(); i++) {
            tempIds.append(goodsIds.get(i));
            if (goodsIds.size() - 1 != i) {
                tempIds.append(",");
            }
        }
        favoriteApi.follow(tempIds.toString(), new CollectResponseListener(this));
    }

    /**
     * Resets the title bar: no left button, a zero count in the title, and a new more-menu icon on
     * the right.
     */
    private void initTitleBar() {
        titleBar = getTopBar();
        titleBar.setupLayout();
        titleBar.setLeftVisible(false);
        titleBar.setTitle("购物车(0)");
        addMoreMenuButton();
    }

    /**
     * Sums the amount and quantity of each row whose goods flag is set, then rounds the price half
     * up to two places: 12.5 and 3.456 show as ￥15.96. A non-numeric amount makes parseDouble
     * throw.
     */
    private void updateTotal(ArrayList<ShopCar> cars) {
        double totalPrice = 0;
        totalQuantity = 0;
        selectedKindCount = 0;
        for (ShopCar s : cars) {
            ShopCar.GoodsInfo gi = s.getGoodsInfo();
            if (gi.isGoodsInfoSelect()) {
                totalPrice += Double.parseDouble(gi.getAmount());
                totalQuantity += gi.getQuantity();
                selectedKindCount++;
            }
        }
        BigDecimal bd = new BigDecimal(totalPrice);
        bd = bd.setScale(2, BigDecimal.ROUND_HALF_UP);
        totalPriceText.setText("￥" + bd);
        countText.setText(selectedKindCount + "款" + totalQuantity + "件商品  不包含运费");

    }

    /** "更多"菜单弹窗 */
    PopupWindow popupWindow;

    /**
     * Creates a fresh icon on each call; its click goes to PopupShowClickListener.
     */
    final void addMoreMenuButton() {
        ImageView imageView = new ImageView(getActivity());
        imageView.setImageResource(R.drawable.nav_icon_more);
        imageView.setOnClickListener(new PopupShowClickListener(this));
        titleBar.setRightView(imageView);
    }

    /**
     * True only for a non-empty list whose every row has its goods flag set. An empty list gives
     * false, so a select-all box shows unchecked on an empty cart.
     */
    static boolean allSelected(ArrayList<ShopCar> cars) {
        boolean hasCheck = false;
        for (ShopCar s : cars) {
            if (s.getGoodsInfo().isGoodsInfoSelect()) {
                hasCheck = true;
            } else {
                return false;
            }
        }
        return hasCheck;
    }

    /**
     * Valid mode without editing shows the valid bar and rebinds totalPriceText and countText to
     * its views. Valid mode while editing adds the back button and switches to edit controls.
     * Invalid mode shows the invalid bar, rebinds the text views there and turns adapter editing
     * off. Because of the rebinding, updateTotal always writes into the bar that is visible.
     */
    private void refreshLayout() {
        if (cartMode == 1 && !isEditing()) {
            validLayout.setVisibility(View.VISIBLE);
            invalidLayout.setVisibility(View.GONE);
            this.totalPriceText = (TextView) validLayout.findViewById(R.id.shop_car_count);
            this.countText = (TextView) validLayout.findViewById(R.id.shop_car_count_text_2);
            validLayout.findViewById(R.id.shop_car_count_button).setOnClickListener(this);
        } else if (cartMode == 1 && isEditing()) {
            showBackButton();
            setEditMode(true);
        } else if (cartMode == 2) {
            validLayout.setVisibility(View.GONE);
            invalidLayout.setVisibility(View.VISIBLE);
            this.totalPriceText = (TextView) invalidLayout.findViewById(R.id.shop_car_count);
            this.countText = (TextView) invalidLayout.findViewById(R.id.shop_car_count_text_2);
            invalidLayout.findViewById(R.id.shop_car_invaild_btn_delete).setOnClickListener(this);
            adapter.setEditing(false);

        }
    }

    /**
     * Refills displayedCars from the current mode's list, notifies the adapter, and posts a
     * runnable given this fragment to run 100 ms later. Any cartMode other than 1 is treated as
     * invalid mode, and the valid-mode title shows the valid row count.
     */
    final void refreshList() {
        displayedCars.clear();
        if (cartMode == 1) {
            displayedCars.addAll(validCars);
            adapter.notifyDataSetChanged();
            new Handler().postDelayed(new ShopCarEmptyRunnable(this), 100);
            String title = "购物车(" + validCars.size() + ")";
            getTopBar().setTitle(title);
        } else {
            // cartMode == 2
            displayedCars.addAll(invalidCars);
            adapter.notifyDataSetChanged();
            new Handler().postDelayed(new CartEmptyRunnable(this), 100);
            getTopBar().setTitle("失效商品");
        }
        refreshLayout();
    }

    /**
     * Totals are zeroed only once refreshLayout has bound the text views. The response is handled
     * by LoadCartCallback, which refills both lists.
     */
    final void loadCartData() {
        String uid = null;
        // 总是获取最新的uid
        if (userManager.getUser() != null) {
            uid = userManager.getUser().getUid();
        }
        if (totalPriceText != null) {
            totalPriceText.setText("￥0.00");
            countText.setText("0款0件商品");
        }
        shopCarApi.getCarts(uid, new LoadCartCallback(this));
    }

    /**
     * 校验并提示错误信息
     */
    private void validateAndShowError() {
        // The result is split on '#'. Part 0 is read as the message and part 1 is parsed as a shop
        // id, so when the banner is shown the text must carry a numeric second part or parseInt
        // throws.
        String errorMsg = new ShopCar().CheckShopAndGoodsValid(validCars);
        String[] error = errorMsg.split("#");

        // 记录是否已全选
        selectAllChecked = selectAllBox.isChecked();

        ArrayList<ShopCar> validCars2 = new ArrayList<ShopCar>();
        for (ShopCar sc : validCars) {
            if (sc.getGoodsInfo().isGoodsInfoSelect()) {
                // 选中的商品和商品规格
                validCars2.add(sc);
            }
        }

        // checkMix receives the selected rows and the full valid list.
        new ShopCar().checkMix(validCars2, this.validCars);

        // 提示
        if (error[0].trim().length() > 0 && !isEditing()) {
            // Any message blocks checkout, even when the banner stays hidden because select-all is
            // off or the cart is being edited.
            canCheckout = false;
            // 必须选择购物车所有商品后才提示
            if (selectAllChecked) {
                String msg = error[0];
                int _shopId = Integer.parseInt(error[1]);

                errorMsgText.setText(msg);
                errorLayout.setVisibility(View.VISIBLE);
                errorLayoutHeight = measureHeight(errorLayout);
                // Slides the banner from one banner height above its place down to its place over
                // one second; a 48 px banner starts at y = -48. Fill-after keeps it at the end
                // position.
                TranslateAnimation slideInAnim = new TranslateAnimation(0.0F, 0.0F, errorLayoutHeight * -1, 0.0F);
                slideInAnim.setFillAfter(true);
                slideInAnim.setDuration(1000);
                // Drops any pending hideErrorRunnable on uiHandler before the new slide begins.
                uiHandler.removeCallbacks(hideErrorRunnable);
                slideInAnim.setAnimationListener(new ScrollTipAnimationListener(this));
                errorLayout.startAnimation(slideInAnim);
                errorLayout.setOnClickListener(new ShopSelectClickListener(this, _shopId));
            }
        }

        // The error container is hidden at the end of every call, whether or not a message was
        // found.
        errorContainer.setVisibility(View.GONE);
        adapter.notifyDataSetChanged();
    }

    /**
     * The new back icon's click goes to ResetCartClickListener.
     */
    private void showBackButton() {
        ImageView backView = new ImageView(getActivity());
        backView.setImageResource(R.drawable.icon_back);
        backView.setOnClickListener(new ResetCartClickListener(this));
        titleBar.setLeftView(backView);
        titleBar.setLeftVisible(true);
    }

    /**
     * Rows are filtered by the row flag first, and updateTotal then counts only those whose goods
     * flag is also set, so a row counts only when both flags are true.
     */
    public final void recalcTotal() {
        if (cartMode == 1) {
            ArrayList<ShopCar> validCars2 = new ArrayList<ShopCar>();
            for (ShopCar sc : validCars) {
                if (sc.isSelect()) {
                    validCars2.add(sc);
                }
            }
            updateTotal(validCars2);
        } else {
            ArrayList<ShopCar> invalidCars2 = new ArrayList<ShopCar>();
            for (ShopCar sc : invalidCars) {
                if (sc.isSelect()) {
                    invalidCars2.add(sc);
                }
            }
            updateTotal(invalidCars2);
        }
    }

    /**
     * Called by the adapter after a selection change. Valid mode syncs the select-all box, totals
     * the whole valid list by goods flag and re-runs validation. Invalid mode only syncs its own
     * box and totals.
     */
    @Override
    public final void onSelectionChanged() {
        if (cartMode == 1) {
            boolean allSelected = allSelected(validCars);
            selectAllBox.setChecked(allSelected);
            updateTotal(validCars);
            skipRefresh = false;
            validateAndShowError();
        } else {
            // cartMode == 2
            invalidSelectAllBox.setChecked(allSelected(invalidCars));
            updateTotal(invalidCars);
        }
    }

    public final Activity getHostActivity() {
        return getActivity();
    }
    
    public final boolean isSkipRefresh() {
        return skipRefresh;
    }
    
    public final void clearSkipRefresh() {
        skipRefresh = false;
    }

    /**
     * Any non-zero editMode counts as editing.
     */
    public final boolean isEditing() {
        return this.editMode != 0;
    }

    /**
     * Returns the screen to valid mode outside edit mode. It shows the refresh indicator, requests
     * the cart, rebuilds the title bar and redraws from the current lists, which hold the old data
     * until LoadCartCallback refills them. editMode is zeroed before refreshList so that
     * refreshLayout takes the non-edit branch and rebinds the text views. The empty view gets back
     * the normal image and the home button.
     */
    public final void resetCart() {
        listView.setRefreshing();
        loadCartData();
        this.cartMode = 1;
        titleBar.setLeftVisible(false);
        initTitleBar();
        addMoreMenuButton();
        this.editMode = 0;
        refreshList();
        setEditMode(false);
        ImageView iv = (ImageView) emptyCartLayout.findViewById(R.id.shop_car_image);
        iv.setImageResource(R.drawable.icon_empty_cart);
        emptyCartLayout.findViewById(R.id.go_to_home_page).setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first load runs here, after onCreateView has bound every view that resetCart
        // touches.
        resetCart();
    }

    /**
     * On success, onActivityResult reloads the cart and posts ScrollToTopRunnable after three
     * seconds.
     */
    static final int REQUEST_PAYMENT = 3;

    /**
     * Request code used by checkout's login redirect; a successful result merges the carts.
     */
    static final int REQUEST_LOGIN_MERGE_CART = 4;

    /**
     * On success, the cart is reset the same way as when the screen is shown again.
     */
    static final int REQUEST_CLOSE_ACTIVITY = 5;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored for every request code.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_PAYMENT) {
                listView.setRefreshing();
                if (totalPriceText != null) {
                    totalPriceText.setText("￥0.00");
                }
                loadCartData();
                new Handler().postDelayed(new ScrollToTopRunnable(this), 3000);
            } else if (requestCode == REQUEST_LOGIN_MERGE_CART) {
                shopCarApi.mergeCarts(new CartReloadResponseListener(this));
            } else if (requestCode == REQUEST_CLOSE_ACTIVITY) {
                resetCart();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.shop_car_isSelectAll: // 全选有效商品
            CheckBox cb = (CheckBox) v;
            // Select-all applies to every valid row, then totals are recomputed. Only valid mode
            // outside editing re-validates; any other state just redraws.
            setAllSelected(cb.isChecked(), validCars);
            recalcTotal();

            if (editMode == 0 && cartMode == 1) {
                validateAndShowError();
            } else {
                adapter.notifyDataSetChanged();
            }
            break;
        case R.id.go_to_home_page:
            ((MainActivity) getActivity()).selectTab(R.id.main_home);
            break;
        // Reached from the more menu. It shows the back button and enters edit mode without
        // changing cartMode, then redraws.
        case R.id.valid_goods: // 切换有效商品
            popupWindow.dismiss();
            emptyCartLayout.findViewById(R.id.go_to_home_page).setVisibility(View.VISIBLE);
            // With animEndScroll false, the list does not move; the call only queues the banner
            // follow-up after 100 ms if the banner is animating.
            scrollToItem(100, false, 0);
            showBackButton();
            setEditMode(true);
            ((TextView) emptyCartLayout.findViewById(R.id.text)).setText("你的购物车空空如也，去抢购商品吧");
            adapter.setEditing(false);
            refreshList();
            adapter.notifyDataSetChanged();
            break;
        case R.id.invalid_goods: // 切换无效商品
        {
            popupWindow.dismiss();
            scrollToItem(100, false, 0);
            // In invalid mode, the title bar's right slot gets a clear button that is visible only
            // when there are invalid rows, and the empty view shows the failure image without the
            // home button.
            cartMode = 2;
            invalidSelectAllBox.setChecked(allSelected(invalidCars));
            int size = invalidCars.size();
            ((TextView) emptyCartLayout.findViewById(R.id.text)).setText("当前页面暂无商品，请返回");
            ((ImageView) emptyCartLayout.findViewById(R.id.shop_car_image)).setImageResource(R.drawable.empty_failure);
            emptyCartLayout.findViewById(R.id.go_to_home_page).setVisibility(View.GONE);

            TextView clearView = new TextView(getActivity());
            clearView.setText("清空");
            clearView.setGravity(Gravity.CENTER_VERTICAL);
            clearView.setPadding(10, 5, 10, 5);
            if (invalidCars.size() == 0) {
                clearView.setVisibility(View.GONE);
            } else {
                clearView.setVisibility(View.VISIBLE);
            }
            clearView.setOnClickListener(new DeleteSelectedClickListener(this));
            titleBar.setRightView(clearView);
            showBackButton();
            refreshList();
        }
            break;
        case R.id.shop_car_count_button:
            // Checkout receives the ids of selected valid goods and checks their hints itself.
            ArrayList<String> goodsIds = collectSelectedIds(validCars);
            checkout(goodsIds);
            break;
        case R.id.shop_car_count_btn_delete:
        {
            // 删除有效商品
            ArrayList<String> goodsIds2 = collectSelectedIds(validCars);
            // The handler returns before any dialog is built when nothing is selected.
            if (goodsIds2 == null || goodsIds2.size() == 0) {
                ToastUtils.showToast(getActivity(), "请选择删除的商品");
                return;
            }

            AlertDialog.Builder adb = new AlertDialog.Builder(getActivity());
            LayoutInflater modifyInflater = LayoutInflater.from(getActivity());
            View dialogView = modifyInflater.inflate(R.layout.confirm_delete_dialog, null);
            Button btn = (Button) dialogView.findViewById(R.id.btnConfirm);
            TextView title = (TextView) dialogView.findViewById(R.id.txtMsg);

            // The wording depends on the share selected: 2 of 5 rows asks about the selected
            // goods, 5 of 5 about all goods.
            if (goodsIds2.size() < validCars.size()) {
                title.setText("你确定要删除所选商品么？");
            } else {
                title.setText("你确定要删除所有商品么？");
            }

            adb.setView(dialogView);
            final AlertDialog dialog = adb.create();
            // The confirm listener receives the ids and the dialog.
            btn.setOnClickListener(new DeleteAllConfirmListener(this, goodsIds2, dialog));

            dialogView.findViewById(R.id.btnCancel).setOnClickListener(new CloseDialogListener(this, dialog));
            dialog.show();
        }
            break;
        case R.id.shop_car_count_btn_collect:
        {
            // 收藏
            ArrayList<String> goodsIds2 = collectSelectedIds(validCars);
            collectGoods(goodsIds2);
        }

            break;
        // Invalid-mode select-all does no validation, only totals and a redraw.
        case R.id.shop_car_invalid_selectAll: // 全选失效商品
            CheckBox cb2 = (CheckBox) v;
            setAllSelected(cb2.isChecked(), invalidCars);
            recalcTotal();
            adapter.notifyDataSetChanged();
            break;
        case R.id.shop_car_invaild_btn_delete:
        {
            // 删除失效商品
            ArrayList<String> goodsIds2 = collectSelectedIds(invalidCars);
            if (goodsIds2 == null || goodsIds2.size() == 0) {
                ToastUtils.showToast(getActivity(), "请选择删除的商品");
                return;
            }
            // Only deleting every invalid row asks for confirmation; a partial selection goes
            // straight to deleteGoods.
            if (goodsIds2.size() == invalidCars.size()) {
                // 删除所有失效商品
                AlertDialog.Builder adb = new AlertDialog.Builder(getActivity());
                LayoutInflater modifyInflater = LayoutInflater.from(getActivity());
                View dialogView = modifyInflater.inflate(R.layout.confirm_delete_dialog, null);
                adb.setView(dialogView);
                final AlertDialog dialog = adb.create();
                Button btn = (Button) dialogView.findViewById(R.id.btnConfirm);
                btn.setOnClickListener(new DeleteConfirmListener(this, goodsIds2, dialog));

                dialogView.findViewById(R.id.btnCancel).setOnClickListener(new CancelDialogListener(this, dialog));
                dialog.show();
            } else {
                deleteGoods(goodsIds2);
            }
        }
            break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title bar is set up here, before any of this fragment's views exist.
        initTitleBar();
        ViewConfiguration configuration = ViewConfiguration.get(getActivity());
        // Scales the system slop by 0.9 and truncates: a slop of 24 px gives 21.
        touchSlop = (int) (configuration.getScaledTouchSlop() * 0.9);

        shopCarApi = new ShopCarApi(getActivity());
        favoriteApi = new FollowApi2(getActivity());

        displayedCars = new ArrayList<ShopCar>();
        validCars = new ArrayList<ShopCar>();
        invalidCars = new ArrayList<ShopCar>();

        adapter = new ShopCarAdapter(this, displayedCars);
        adapter.setSelectListener(this);
        // The adapter starts in editing mode; refreshLayout turns this off only in invalid mode.
        adapter.setEditing(true);

        progressDialog = new LoadingDialog(getActivity());

        LinearLayout more = (LinearLayout) LayoutInflater.from(getActivity()).inflate(
                R.layout.dialog_checkout_shor_car_list, null);
        more.findViewById(R.id.valid_goods).setOnClickListener(this);
        more.findViewById(R.id.invalid_goods).setOnClickListener(this);
        popupWindow = new PopupWindow(more);
        // A background drawable is set so that outside-touchable lets a tap outside the popup
        // close it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        // The popup is fixed at 120 x 70 dp, converted to pixels for the screen density.
        popupWindow.setHeight(DensityUtil.dipToPx(getActivity(), 70.0F));
        popupWindow.setWidth(DensityUtil.dipToPx(getActivity(), 120.0F));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the views, attaches the adapter and listeners, shows the refresh indicator and
        // posts CartRefreshRunnable to run one second later.
        rootView = inflater.inflate(R.layout.fragment_shop_car, null);
        View view = rootView;
        validLayout = (RelativeLayout) view.findViewById(R.id.shop_car_vaild_layout);
        invalidLayout = (RelativeLayout) view.findViewById(R.id.shop_car_invaild_layout);
        selectAllBox = (CheckBox) view.findViewById(R.id.shop_car_isSelectAll);
        selectAllBox.setOnClickListener(this);
        invalidSelectAllBox = (CheckBox) view.findViewById(R.id.shop_car_invalid_selectAll);
        invalidSelectAllBox.setOnClickListener(this);

        errorContainer = (LinearLayout) view.findViewById(R.id.shop_car_error_layout);
        this.errorMsgText = (TextView) view.findViewById(R.id.txtErrMsg);
        this.errorLayout = (RelativeLayout) view.findViewById(R.id.err_layout);

        emptyCartLayout = rootView.findViewById(R.id.layout_2);
        cartLayout = rootView.findViewById(R.id.layout_1);
        rootView.findViewById(R.id.go_to_home_page).setOnClickListener(this);

        listView = (PullToRefreshListView) rootView.findViewById(R.id.shop_car_list);
        final ListView actualListView = listView.getRefreshableView();
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listView.getRefreshableView().setAdapter(adapter);
        listView.setRefreshing();
        // Must come before setEditMode(false), because it binds totalPriceText and countText,
        // which setEditMode uses.
        refreshLayout();
        setEditMode(false);
        listView.setOnRefreshListener(new CartRefreshListener(this));
        actualListView.setOnScrollListener(new EmptyScrollListener(this));
        handler.postDelayed(new CartRefreshRunnable(this), 1000);

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels outstanding requests made through shopCarApi when the fragment is destroyed.
        shopCarApi.cancelRequests();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment is shown again, the cart is reset and reloaded and the list jumps
        // to the top. refreshLayout and setEditMode(false) then run again after resetCart.
        if (!hidden) {
            // 重新显示时重置购物车
            resetCart();
            listView.getRefreshableView().setSelection(0);
            refreshLayout();
            setEditMode(false);
        }
    }

    @Override
    public void onResume() {
        // Adds nothing beyond the base class.
        super.onResume();
    }

}
