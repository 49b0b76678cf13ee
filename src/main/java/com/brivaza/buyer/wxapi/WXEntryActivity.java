/*
 * Receives WeChat SDK callbacks and turns a successful login authorization into an access token.
 * onCreate creates and registers the API object, then passes the launching intent to it, which
 * calls onResp. A successful auth response stores its code in authCode and starts a thread running
 * TokenRequestTask. That task calls requestAccessToken, which downloads the token JSON and passes
 * it to parseTokenJson. parseTokenJson closes the activity and broadcasts the token and openid to
 * the app's login receiver.
 */
package com.brivaza.buyer.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.brivaza.buyer.ui.activity.login.LoginActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

/**
 * 微信事件回调
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler
{
    private IWXAPI wxApi;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // appId must already be set here, because it is used both to create and to register the
        // API.
        wxApi = WXAPIFactory.createWXAPI(this, WXEntryActivity.appId, true);
        wxApi.registerApp(WXEntryActivity.appId);
        wxApi.handleIntent(getIntent(), this);
        Log.d("weixin_token", "回调了WXEntryActivity");
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
    }

    // App发送消息给微信，处理返回消息的回调
    @Override
    public void onResp(BaseResp resp)
    {
        // Any code other than success or user cancel reaches the default branch, which does
        // nothing and leaves the activity open.
        switch(resp.errCode)
        {
        case BaseResp.ErrCode.ERR_OK:
            // 返回code
            if(resp instanceof SendAuth.Resp)
            {
                // authCode is written before the thread starts, and Thread.start makes this write
                // visible to TokenRequestTask when it reads the field.
                authCode = ((SendAuth.Resp)resp).code;
                try
                {
                    // Android forbids network calls on the main thread, so the token request goes
                    // to a new thread.
                    new Thread(new TokenRequestTask(this)).start();
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                }
            }
            else
            {
                // A successful response that is not a login authorization just closes the
                // activity.
                this.finish();
            }

            break;
        case BaseResp.ErrCode.ERR_USER_CANCEL:
            Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
            this.finish();
            break;
        default:
            break;
        }
    }

    @Override
    public void onReq(BaseReq req)
    {

    }

    String authCode = "";

    /**
     * getString throws JSONException if either key is missing; nothing is then broadcast and the
     * activity stays open. The method always returns null.
     */
    private String parseTokenJson(String result)
    {
        try
        {
            JSONObject jsonObject = new JSONObject(result);
            String accessToken = jsonObject.getString("access_token");
            String openId = jsonObject.getString("openid");
            Intent intent = new Intent(LoginActivity.wxLoginAction);
            // Restricting the intent to this package keeps the token from reaching receivers in
            // other apps.
            intent.setPackage(getPackageName());
            intent.putExtra("token", accessToken);
            intent.putExtra("openid", openId);
            // finish only schedules teardown, so the broadcast on the next line is still sent.
            this.finish();
            this.sendBroadcast(intent);
        }
        catch(JSONException e)
        {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Only a 200 response is read; other status codes are dropped silently.
     */
    public final void requestAccessToken(String url) // 在子线程中运行
    {
        try
        {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            if(connection.getResponseCode() == 200)
            {
                // With the delimiter set to the start of input (\A), next() returns the whole body
                // as one token; an empty body throws NoSuchElementException, which the catch below
                // handles.
                final String result = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A").next();
                parseTokenJson(result);
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Static and shared by every instance; it must be assigned before this activity is created.
     */
    public static String appId = "";
}
