/*
 * Shows the card level explanation page: a WebView built in code loads the bundled
 * card_agreement.html asset and becomes the whole content view.
 */
package com.brivaza.buyer.ui.activity.cloudcard;

import android.os.Bundle;
import android.webkit.WebView;

import com.brivaza.buyer.ui.activity.cloudstore.CloudBaseActivity;

public class CloudCardProtocol extends CloudBaseActivity
{
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setTopTitle("云卡等级设置说明页");
    WebView webView = new WebView(this);
    webView.loadUrl("file:///android_asset/card_agreement.html");
    setContentView(webView);
  }
}
