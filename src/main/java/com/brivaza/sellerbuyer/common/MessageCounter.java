/*
 * Keeps per-user integer counters in a private SharedPreferences file named after the user key,
 * held by one shared instance. getInstance builds that instance on first use and rebuilds it
 * whenever a different non-null key was stored before; every construction resets the four named
 * counters to zero. increment then reads a counter, adds one and commits the new value
 * synchronously.
 */
package com.brivaza.sellerbuyer.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

public final class MessageCounter {
    private static MessageCounter instance = null;
    private SharedPreferences prefs = null;
    private Gson gson = null;
    private String userKey;

    private MessageCounter(Context context, String userKey) {
        this.prefs = context.getSharedPreferences("e_message_" + userKey, Context.MODE_PRIVATE);
        this.gson = new Gson();
        this.userKey = userKey;
        this.prefs.edit().putInt("transaction", 0).putInt("goods", 0).putInt("returnMsgGoods", 0).putInt("systemMsgCount", 0).commit();
    }

    public static MessageCounter getInstance(Context context, String userKey) {
        if (instance == null) {
            instance = new MessageCounter(context, userKey);
        } else if ((instance.userKey != null) && (!instance.userKey.equals(userKey))) {
            instance = new MessageCounter(context, userKey);
        }
        return instance;
    }

    public final void increment(String key) {
        // A key never written reads as 0, so its first increment stores 1.
        int i = this.prefs.getInt(key, 0) + 1;
        this.prefs.edit().putInt(key, i).commit();
    }
}
