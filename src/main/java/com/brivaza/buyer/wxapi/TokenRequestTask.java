/*
 * Runs on a worker thread: builds the access-token request URL from the static app id and the
 * activity's stored authorization code, then fetches it.
 */
package com.brivaza.buyer.wxapi;

final class TokenRequestTask implements Runnable
{
    TokenRequestTask(final WXEntryActivity activity)
    {
        super();
        this.activity = activity;
    }

    final WXEntryActivity activity;

    @Override
    public final void run()
    {
        String url = "https://api.weixin.qq.com/sns/oauth2/access_token?" + "appid="
                + WXEntryActivity.appId + "" + activity.authCode
                + "&grant_type=authorization_code"; // 微信的access_token
        // The activity's blocking HTTP call runs on this same worker thread.
        activity.requestAccessToken(url);
    }
}
