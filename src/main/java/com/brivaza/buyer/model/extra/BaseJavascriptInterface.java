/*
 * Exposes Java methods to JavaScript in a WebView, and pushes calls back into the page. Each
 * method marked @JavascriptInterface returns a JSON text envelope shaped
 * {"async":false,"result":...}, built by the returnJs helpers. Async work returns returnJsAsync
 * and later delivers its value through asyncFinish, which calls Shell.done. Key/value data lives
 * in a private SharedPreferences file. Back handling is a handshake: doBack sends an event, waits
 * briefly for the page to call isBacked(true), and otherwise steps back in the WebView history.
 */
package com.brivaza.buyer.model.extra;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.brivaza.lib.app.NonProguard;
import com.brivaza.lib.util.NetworkUtils;
import com.brivaza.lib.util.StringUtils;

import org.json.JSONObject;

public class BaseJavascriptInterface implements NonProguard{
    
    /**
     * The result is placed raw into a javascript: URL, so it must already be a valid JavaScript
     * expression.
     */
    protected void asyncFinish(String result) {
        view.loadUrl("javascript:Shell.done(" + result + ")");
    }
    
    @JavascriptInterface
    public String checkNetworkStatus() {
        return returnJs(NetworkUtils.isNetworkAvailable(context));
    }
    
    @JavascriptInterface
    public String closeKeyboard() {
        // Needs a non-null Activity; hides the soft keyboard for the WebView's window.
        InputMethodManager imm = (InputMethodManager)context.getSystemService(
                Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        return returnJs(true);
    }
    
    public Activity context;
    @JavascriptInterface
    public String deleteData(String key) {
        // Removing a key that is not stored leaves the file unchanged; commit writes before
        // returning.
        SharedPreferences sp = context.getSharedPreferences(DATA_FILENAME, Context.MODE_PRIVATE);
        Editor ed = sp.edit();
        ed.remove(key);
        ed.commit();
        return returnJs(true);
    }
    
    /**
     * Returns true if the page claimed the back press or the WebView went back a page, and false
     * otherwise.
     */
    public boolean doBack() {
        // Reset first, so only a claim made during this call counts.
        backed = false;
        sendJsEvent(EVENT_ANDROID_BACK_PRESSED);
        try {
            // Blocks the calling thread for 100 ms to give the page time to call isBacked; an
            // interruption just ends the wait early.
            Thread.sleep(100);
        } catch (InterruptedException e) {
        }
        if (!backed && view.canGoBack()) {
            view.goBack();
            backed = true;
        }
        return backed;
    }
    
    @JavascriptInterface
    public String getData(String key) {
        SharedPreferences sp = context.getSharedPreferences(DATA_FILENAME, Context.MODE_PRIVATE);
        // A missing key yields an empty string; JSONObject.quote escapes it, so a"b becomes
        // "a\"b".
        return returnJsString(sp.getString(key, ""));
    }
    
    @JavascriptInterface
    public String getOperationResult() {
        // Returned without the envelope, and null until setResult has run.
        return result;
    }
    
    @JavascriptInterface
    public String isBacked(boolean flag) {
        backed = flag;
        return returnJs(true);
    }
    
    protected String returnJs(Object result) {
        // The result is joined in by its string form and not quoted, so strings must already be
        // JSON text; returnJs(true) gives {"async":false,"result":true}.
        return "{\"async\":false,\"result\":" + result + "}";
    }
    
    protected String returnJsAsync() {
        return "{\"async\":true}";
    }
    
    protected String returnJsError(String error) {
        // The error is URL-encoded, and null or empty omits the field, e.g. {"success":false}.
        return returnJs("{\"success\":false" +
                (error == null || error.length() == 0 ?
                        "" : (",\"error\":\"" + StringUtils.urlEncode(error) + "\"")) +
                "}");
    }
    
    protected String returnJsEscapedString(String s) {
        return returnJs("\"" + StringUtils.urlEncode(s) + "\"");
    }
    
    protected String returnJsOK(String result) {
        // Expects JSON members without braces: "\"id\":3" gives {"success":true,"id":3}.
        return returnJs("{\"success\":true" +
                (result == null || result.length() == 0 ? "" : ("," + result)) +
                "}");
    }
    
    protected String returnJsString(String s) {
        return returnJs(JSONObject.quote(s));
    }
    
    @JavascriptInterface
    public String saveData(String key, String value) {
        SharedPreferences sp = context.getSharedPreferences(DATA_FILENAME, Context.MODE_PRIVATE);
        Editor ed = sp.edit();
        ed.putString(key, value);
        ed.commit();
        return returnJs(true);
    }
    
    /**
     * Each event name is wrapped in quotes but not escaped, and the names are joined by commas;
     * the guard makes pages without Shell.event ignore the call.
     */
    public void sendJsEvent(String... events) {
        StringBuilder result = new StringBuilder();
        for (String e : events) {
            if (result.length() > 0) {
                result.append(',');
            }
            result.append('"').append(e).append('"');
        }
        view.loadUrl("javascript:if (window.Shell && window.Shell.event) Shell.event(" +
                result.toString() + ");");
    }
    
    protected void setResult(String result) {
        this.result = result;
    }
    
    public BaseJavascriptInterface(Activity context, WebView view) {
        this.context = context;
        this.view = view;
    }
    
    
    /**
     * Private SharedPreferences file shared by getData, saveData and deleteData.
     */
    private static final String DATA_FILENAME = "webdata";
    public static final String EVENT_ANDROID_BACK_PRESSED = "ANDROID_BACK_PRESSED";
    
    /**
     * Set by isBacked from the page and read by doBack.
     */
    protected boolean backed;
    protected String result;
    protected WebView view;
}
