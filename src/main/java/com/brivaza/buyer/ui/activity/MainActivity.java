/*
 * Hosts the app's five bottom tabs as fragments in R.id.content and handles start-up, push
 * binding, press-Back-twice exit and restart or exit intents. Tab clicks go through onClick to
 * selectTab, which shows the matching fragment via showFragment and reports whether the switch
 * happened; selectedTab holds the highlighted tab view. The cart tab needs a logged-in user:
 * without one it starts login for result with request code 1, and onActivityResult opens the cart
 * when that succeeds. onNewIntent reuses selectTab with the event extra, or recreates or finishes
 * the activity when given the restart or exit extras.
 */
package com.brivaza.buyer.ui.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.brivaza.buyer.AccountManager;
import com.brivaza.buyer.AppManager;
import com.brivaza.buyer.LocationsManager;
import com.brivaza.buyer.R;
import com.brivaza.buyer.api.ShopCarApi;
import com.brivaza.buyer.model.PushBindInfo;
import com.brivaza.buyer.receiver.MainBroadcastReceiver;
import com.brivaza.buyer.receiver.PushBindHandler;
import com.brivaza.buyer.receiver.PushMessageReceiver;
import com.brivaza.buyer.ui.activity.login.LoginActivity;
import com.brivaza.buyer.ui.home.DynamicFragment;
import com.brivaza.buyer.ui.home.HomePageFragment;
import com.brivaza.buyer.ui.home.MineFragment;
import com.brivaza.buyer.ui.home.NearbyFragment;
import com.brivaza.buyer.ui.home.ShopCarFragment;
import com.brivaza.lib.util.LogUtils;
import com.brivaza.sellerbuyer.ui.activity.ActionBarHelper;

import java.util.List;

/**
 * 首页，选项卡形式
 *
 */
public class MainActivity extends BaseActivity implements View.OnClickListener, PushBindHandler {

    /**
     * Set from the base getTopBar in onCreate; only the mine tab reconfigures it.
     */
    ActionBarHelper topBar;

    private LocationsManager locationsManager;

    /**
     * The highlighted tab view; null until the first onClick in onCreate sets it.
     */
    private View selectedTab;

    /**
     * Each tab fragment is tagged with its class name, so at most one instance per class is added
     * and it is later found by findFragmentByTag.
     */
    private void showFragment(Class<?> clz) {
        String clzName = clz.getName();
        FragmentManager mFragmentManager = getSupportFragmentManager();
        // getFragments can return null when no fragment has been added yet, hence the null check.
        List<Fragment> fragList = mFragmentManager.getFragments();
        FragmentTransaction transaction = mFragmentManager.beginTransaction();

        if (fragList != null) {
            for (Fragment f : fragList) {
                // Hides every fragment of another class, leaving the target visible if it already
                // exists.
                if (!clzName.equals(f.getClass().getName())) {
                    transaction.hide(f);
                }
            }
        }
        Fragment mFragment = mFragmentManager.findFragmentByTag(clzName);
        if (mFragment == null) {
            // The first visit creates the fragment from its class name with Fragment.instantiate,
            // which needs a public no-argument constructor.
            transaction.add(R.id.content, Fragment.instantiate(this, clzName), clzName);
        } else {
            // Coming back to an existing cart fragment resets it before it is shown.
            if (mFragment instanceof ShopCarFragment) {
                ((ShopCarFragment) mFragment).resetCart();
            }
            transaction.show(mFragment);
        }

        // commit is asynchronous: the hides, add and show are applied together later on the main
        // thread.
        transaction.commit();
    }

    /* (non-Javadoc)
     * @see com.brivaza.buyer.receiver.PushBindHandler#onPushBound(com.brivaza.buyer.model.PushBindInfo)
     */
    @Override
    public final void onPushBound(PushBindInfo bindInfo) {
        LogUtils.info("MainActivity", "推送到了");

        // Only a zero error code is broadcast onward; any other result is just logged above.
        if (bindInfo.getErrorCode() == 0) {
            MainBroadcastReceiver.sendPushBind(this, bindInfo);
        }
    }

    /**
     * 切换到指定id的选项卡，成功切换时返回true
     */
    public final boolean selectTab(int id) {
        // ok stays false only for the cart tab without a user, so callers leave the highlight
        // alone when login is launched instead.
        boolean ok = false;
        switch (id) {
            case R.id.main_home:
                showFragment(HomePageFragment.class);
                ok = true;
                break;
            case R.id.main_dynamic:
                showFragment(DynamicFragment.class);
                ok = true;
                break;
            case R.id.main_nearby:
                showFragment(NearbyFragment.class);
                ok = true;
                break;
            case R.id.main_shop_car:
                if (userSession.getUser() == null) {
                    // 跳转到登陆
                    Intent intent = new Intent(this, LoginActivity.class);
                    startActivityForResult(intent, 1);
                } else {
                    ok = true;
                    showFragment(ShopCarFragment.class);
                }
                break;
            case R.id.main_mine:
                // Only the mine tab changes the top bar here: it rebuilds the layout, hides the
                // action bar and sets the title.
                topBar.setupLayout();
                topBar.setActionBarVisible(false);
                topBar.setTitleRes(R.string.myinfo_title);

                ok = true;
                showFragment(MineFragment.class);
                break;
            // Unknown ids, such as an event value passed to onNewIntent, fall back to the home tab
            // and count as success.
            default:
                ok = true;
                showFragment(HomePageFragment.class);
        }
        // Moves the highlight to the view with this id only when a tab is already highlighted; for
        // tab clicks onClick then sets it again to the clicked view.
        if (selectedTab != null && ok) {
            selectedTab.setSelected(false);
            selectedTab = findViewById(id);
            if (selectedTab != null) {
                selectedTab.setSelected(true);
            }
        }
        return ok;
    }

    /**
     * Assigned in onCreate after the first tab selection; only the cart case of selectTab reads
     * it.
     */
    private AccountManager userSession = null;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // Request 1 is the login started from the cart tab; even with RESULT_OK the
                    // cart opens only if a user is now set.
                    if (userSession.getUser() != null) {
                        selectTab(R.id.main_shop_car);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 选项卡的点击事件处理
     */
    @Override
    public void onClick(View v) {
        // Clicking the highlighted tab again does nothing, so its fragment is not re-shown and the
        // cart is not reset.
        if (v == selectedTab) {
            return;
        }
        if (selectTab(v.getId())) {
            if (selectedTab != null) {
                selectedTab.setSelected(false);
            }
            selectedTab = v;
            selectedTab.setSelected(true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // 初始化应用
        AppManager.initApp(this);
        // 发送应用启动事件
        MainBroadcastReceiver.sendAppStart(this);
        LocationsManager.restoreCities(getApplicationContext());
        locationsManager = LocationsManager.getInstance(getApplicationContext());
        locationsManager.ensureStarted();
        topBar = super.getTopBar();

        ShopCarApi.initSessionKey(this);
        // 选项卡点击
        findViewById(R.id.main_home).setOnClickListener(this);
        findViewById(R.id.main_dynamic).setOnClickListener(this);
        findViewById(R.id.main_nearby).setOnClickListener(this);
        findViewById(R.id.main_shop_car).setOnClickListener(this);
        findViewById(R.id.main_mine).setOnClickListener(this);
        // 刚进入时，选中首页
        onClick(findViewById(R.id.main_home));

        // The initial home selection above runs before this assignment, which works because the
        // home case does not read userSession. Push starts only for a logged-in user, and the bind
        // result comes back through onPushBound.
        userSession = AccountManager.getInstance();
        if (userSession.isLoggedIn()) {
            PushMessageReceiver.startPush(this);
            PushMessageReceiver.setBindHandler(this);
        }
    }

    // 不保存状态
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    @Override
    protected void onDestroy() {
        LogUtils.debug("MainActivity", "onDestroy");
        getAppManager().destroyApp();
        super.onDestroy();
    }

    /**
     * Time of the last Back press that showed the toast; it starts at 0, so the first press always
     * shows it.
     */
    private long lastBackPressTime;

    private Toast exitToast;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (exitToast == null) {
                exitToast = Toast.makeText(this, "再按一次返回键退出应用", 2000);
            }
            long ms = System.currentTimeMillis();
            // Example: a press at 10000 ms shows the toast and stores 10000; a press at 11500
            // gives 1500, not over 2000, so the activity finishes; a press at 12500 instead gives
            // 2500 and shows the toast again.
            if (ms - lastBackPressTime > 2000) {
                exitToast.show();
                lastBackPressTime = ms;
            } else {
                finish();
            }
            // Back is always consumed here, so the default Back handling never runs; only a second
            // press within the window finishes.
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /* (non-Javadoc)
     * @see android.app.Activity#onNewIntent(android.content.Intent)
     */
    @Override
    @TargetApi(11)
    protected void onNewIntent(Intent intent) {
        LogUtils.debug("MainActivity", "onNewIntent");
        super.onNewIntent(intent);
        // The restart extra is checked first, and when it is present the exit extra is ignored;
        // each acts only on its exact value, and any other value falls through to tab selection.
        if (intent.hasExtra("action_main_restart")) {
            if (intent.getIntExtra("action_main_restart", 0) == 8888) {
                // recreate exists from API 11; older versions finish and start a new MainActivity
                // instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    recreate();
                    return;
                } else {
                    Intent ni = new Intent(this, MainActivity.class);
                    finish();
                    startActivity(ni);
                    return;
                }
            }

        } else if (intent.hasExtra("action_system_exit")) {
            if (intent.getIntExtra("action_system_exit", 0) == 9999) {
                finish();
                return;
            }
        }
        // A missing or zero event extra selects home; any other value is treated as a tab view id.
        int eventType = intent.getIntExtra("event", 0);
        if (eventType == 0) {
            eventType = R.id.main_home;
        }
        selectTab(eventType);
    }

}
