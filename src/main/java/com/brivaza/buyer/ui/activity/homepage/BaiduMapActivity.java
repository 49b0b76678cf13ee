/*
 * Shows a location on a map page bundled in the app's assets, inside a WebView. Callers build the
 * launch Intent with getIntent, passing a city and an address or only an address. onCreate reads
 * both back and, when the city is missing, splits it out of the address with two regular
 * expressions. onCreate also creates the WebView, and onAttachedToWindow then enables JavaScript
 * and loads the asset page with both values escaped into its query string, so the WebView must
 * exist before the window attaches.
 */
package com.brivaza.buyer.ui.activity.homepage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.brivaza.buyer.ui.activity.BaseActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 百度地图
 */
public class BaiduMapActivity extends BaseActivity {

    public static final String PARAM_CITY    = "param_city";
    public static final String PARAM_ADDRESS = "param_address";

    private WebView mWebView;
    private String  city;
    private String  address;

    /**
     * 从地址中获取城市，string: 《城市》 or 《完整地址》
     */
    private void getCityFromAddress() {
        // 省|自治区 城市 市 任意字符 区 地址
        Pattern p1 = Pattern.compile("(.+)(?:省|自治区)([^市]+)市(?:.+?区)?(.+)");
        // First tries the province or autonomous-region form: for "A省B市C区D" the city becomes "B"
        // and the address "D", and the optional district part is dropped.
        Matcher m1 = p1.matcher(address);

        if (m1.matches()) {
            city = m1.group(2);
            address = m1.group(3);
            return;
        }
        // 城市 市|特别行政区 任意字符 区 地址
        Pattern p2 = Pattern.compile("([^市]+)(?:市|特别行政区)(?:.+?区)?(.+)");
        // Fallback for addresses that start with a city or special administrative region, e.g.
        // "B市C区D" gives city "B" and address "D". If neither pattern matches, city stays empty and
        // address is kept whole.
        Matcher m2 = p2.matcher(address);

        if (m2.matches()) {
            city = m2.group(1);
            address = m2.group(2);
        }
    }

    public static Intent getIntent(Context context, String address) {
        // The null city makes onCreate derive the city from the address.
        return getIntent(context, null, address);
    }

    /**
     * 获得Intent对象
     */
    public static Intent getIntent(Context context, String city, String address) {
        Intent intent = new Intent(context, BaiduMapActivity.class);
        intent.putExtra(PARAM_CITY, city);
        intent.putExtra(PARAM_ADDRESS, address);
        return intent;
    }

    // 字符到十六进制
    private String hex(int ch) {
        String s = Integer.toHexString(ch);
        // Pads single hex digits, so 10 gives "0a" and every byte takes two characters.
        return ch < 16 ? "0" + s : s;
    }

    /**
     * 初始化WEB控件
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initWebview() {
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        initWebview();
        
        // Empty or null values become empty parameters, since escape returns "" for them.
        String url = String.format("file:///android_asset/baidumap.html?city=%s&address=%s", escape(city), escape(address));
        mWebView.loadUrl(url);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        city = getIntent().getStringExtra(PARAM_CITY);
        address = getIntent().getStringExtra(PARAM_ADDRESS);
        // A missing city is derived from the address; with neither value there is nothing to show,
        // so the screen closes before any view is created.
        if (TextUtils.isEmpty(city)) {
            if (TextUtils.isEmpty(address)) {
                finish();
                return;
            } else {
                getCityFromAddress();
            }
        }
        getTopBar().setTitle(address);

        mWebView = new WebView(this);
        setContentView(mWebView);
        
    }
    // 编码转换
    private String escape(String src) {
        // Escapes in the style of JavaScript's escape(): letters, digits and -_.!~*'() pass
        // through, other chars up to 0x7F become %XX, and higher chars become %u plus their high
        // and low bytes.
        if (TextUtils.isEmpty(src)) {
            return "";
        }
        int i;
        char j;
        StringBuilder tmp = new StringBuilder();
        int unicode;
        int length = src.length();
        for (i = 0; i < length; i++) {
            j = src.charAt(i);
            if ('A' <= j && 'Z' >= j) {
                tmp.append(j);
            }
            else if ('a' <= j && 'z' >= j) {
                tmp.append(j);
            }
            else if ('0' <= j && '9' >= j) {
                tmp.append(j);
            }
            else if (j == '-' || j == '_' || j == '.' || j == '!' || j == '~' || j == '*' || j == '\''
                    || j == '(' || j == ')') {
                tmp.append(j);
            }
            else {
                if (j <= '\177') {
                    tmp.append('%');
                    tmp.append(hex(j));
                }
                else {
                    // Example: 0x4E2D gives "%u4e2d", and 0x00E9 gives "%u00e9" because hex pads
                    // the zero high byte.
                    unicode = (int) j;
                    tmp.append('%');
                    tmp.append('u');
                    tmp.append(hex(unicode >>> 8));
                    tmp.append(hex(unicode & 0xff));
                }
            }
        }
        return tmp.toString();
    }
}
