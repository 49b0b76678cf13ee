/*
 * Keeps link navigation inside the WebView: each requested URL is loaded into the same view and
 * true is returned.
 */
package com.brivaza.buyer.ui.activity.nearby;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class PoiSearchWebViewClient extends WebViewClient {
    
    final PoiSerchWebView view;
    
    PoiSearchWebViewClient(PoiSerchWebView view) {
        super();
        this.view = view;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView arg0, String arg1) {
        arg0.loadUrl(arg1);
        return true;
    }

}
