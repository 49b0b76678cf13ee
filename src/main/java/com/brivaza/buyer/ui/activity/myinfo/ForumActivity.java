/*
 * Hosts the forum web page inside a state-view wrapper that has a retry handler and a close item
 * in the top bar. onCreate only builds the views. The WebView setup and the page load happen in
 * onAttachedToWindow: JavaScript is turned on, a page client reports progress, and a chrome client
 * passes file-chooser requests on. A JavaScript bridge is registered under the name "Android". If
 * an account is logged in, the loaded URL becomes a login URL signed with an MD5 token. The back
 * key goes to the bridge first, and onDestroy releases the page client and the loading dialog.
 */
package com.brivaza.buyer.ui.activity.myinfo;

import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.TextView;

import com.brivaza.buyer.AccountManager;
import com.brivaza.buyer.R;
import com.brivaza.buyer.api.OnlineConfig;
import com.brivaza.buyer.model.extra.BaseJavascriptInterface;
import com.brivaza.buyer.ui.activity.GetPictureActivity;
import com.brivaza.lib.util.StringUtils;
import com.brivaza.sellerbuyer.dialog.LoadingDialog;
import com.brivaza.sellerbuyer.ui.StateViewBuilder;
import com.brivaza.sellerbuyer.ui.ViewStateManager;
import com.brivaza.sellerbuyer.util.GetFileWebChromeClient;
import com.brivaza.sellerbuyer.util.PageWebViewClient;

import java.util.Locale;

/**
 * 论坛
 */
public class ForumActivity extends GetPictureActivity {

    ViewStateManager contentLayout;

    WebView webView;

    ValueCallback<Uri> uploadCallback;

    PageWebViewClient webViewClient;

    LoadingDialog loadingDialog;

    private BaseJavascriptInterface jsInterface;

    /**
     * Starts the inherited picture flow. ForumImagePickCallback gets the result and can pass it
     * back to the page.
     */
    void pickPicture() {
        getPicture(new ForumImagePickCallback(this));
    }

    /**
     * The WebView already exists from onCreate, so attaching the clients and loading the page here
     * means the page only starts loading once the window is attached.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        webView.getSettings().setJavaScriptEnabled(true);
        webViewClient = new PageWebViewClient(webView, new ForumWebProgressListener(this));
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(new GetFileWebChromeClient(new ForumFileChooserListener(this)));

        // Page scripts reach this object through the global name "Android". The same object later
        // decides whether the back key is used inside the page.
        jsInterface = new BaseJavascriptInterface(this, webView);
        webView.addJavascriptInterface(jsInterface, "Android");

        String url = OnlineConfig.getForumUrl(this);
        // Logged out: the plain forum URL is loaded unchanged.
        if (AccountManager.getInstance().isLoggedIn()) {
            String uid = AccountManager.getInstance().getUser().getUid();
            // The timestamp is in whole seconds; for example, 5999 ms gives 5. The same value goes
            // into both the token hash and the timestamp parameter.
            long ts = System.currentTimeMillis() / 1000;
            // token = md5Lower(md5Lower(fixed prefix + uid) + ts), so the token changes with each
            // second.
            String token = StringUtils.md5Lower(StringUtils.md5Lower("<TOKEN_SALT>" + uid) + ts);
            String params = "%1$s/member.php?mod=logging&action=app_login&uid=%2$s&token=%3$s&timestamp=%4$d&type=buyer";
            // Fills %1$s with the forum base URL, %2$s with the uid, %3$s with the token and %4$d
            // with the seconds, which gives the login URL under member.php.
            params = String.format(Locale.getDefault(), params, url, uid, token, ts);
            url = params;
        }


        webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        // doBack returning true means the bridge handled the back press; only false closes the
        // activity.
        if (!jsInterface.doBack()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The WebView is wrapped so the state manager can switch between content and its other
        // states. ForumRetryListener is called when the user asks to retry.
        contentLayout = new StateViewBuilder(this).build();
        contentLayout.setRetryListener(new ForumRetryListener(this));
        webView = new WebView(this);
        setContentView(contentLayout.wrapContent(webView));
        TextView close = new TextView(this);
        close.setText("关闭");
        close.setTextAppearance(this, R.style.TopBar_Menu);
        close.setGravity(Gravity.CENTER);
        close.setOnClickListener(new ForumCloseListener(this));
        getTopBar().setRightView(close);
        // Created here but not shown; onDestroy dismisses it if it still exists.
        loadingDialog = LoadingDialog.newDialog(this, null, "加载中...");
        contentLayout.showContent();
    }

    @Override
    protected void onDestroy() {
        // Releases the page client before the base class tears the activity down. This client is
        // the one created in onAttachedToWindow.
        webViewClient.release();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        super.onDestroy();
    }

}
