package com.brivaza.buyer.ui.activity.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * A chat broadcast refreshes the merchant row of the message centre.
 */
final class MessageReceiver extends BroadcastReceiver {

  MessageReceiver(MessageActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onReceive(Context context, Intent intent) {
    activity.refreshLatestMessages();
  }

  private final MessageActivity activity;
}
