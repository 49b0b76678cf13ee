/*
 * Shows a customer-service web page in a WebView wrapped by a loading-state view. onCreate builds
 * the WebView and its wrapper and starts in the content state. onAttachedToWindow enables
 * JavaScript, installs a file-choosing chrome client, switches to the loading state and asks
 * ConsultApi for the page URL; ConsultCallback receives the reply.
 */
package com.brivaza.buyer.ui.activity.order;

import android.net.Uri;
import android.os.Bundle;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.brivaza.buyer.AccountManager;
import com.brivaza.buyer.api.ConsultApi;
import com.brivaza.buyer.ui.activity.GetPictureActivity;
import com.brivaza.sellerbuyer.ui.ViewStateManager;
import com.brivaza.sellerbuyer.ui.StateViewBuilder;
import com.brivaza.sellerbuyer.util.GetFileWebChromeClient;

/**
 * 留言咨询
 * 
 */
public class ConsultActivity extends GetPictureActivity {

    ViewStateManager loadingView;

    WebView webView;

    ValueCallback<Uri> fileCallback;

    private ConsultApi consultApi;

    String pendingUrl;

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Runs after onCreate, so webView, loadingView and consultApi already exist here.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new GetFileWebChromeClient(new BackClickListener(this)));
        // Sends the current user's uid, or null when no user is logged in.
        String userId = AccountManager.getInstance().getUser() != null ? AccountManager.getInstance().getUser().getUid() : null;
        loadingView.showLoading();
        consultApi.requestConsultUrl(userId, new ConsultCallback(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        consultApi = new ConsultApi(this);
        getTopBar().setTitle("云衫客服");
        loadingView = new StateViewBuilder(this).build();
        webView = new WebView(this);
        // The wrapper hosts the WebView along with the views for the other states, so it is the
        // view that gets set as content.
        setContentView(loadingView.wrapContent(webView));
        loadingView.showContent();
    }
}
