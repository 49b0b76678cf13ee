package com.brivaza.buyer.ui.activity.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * A chat broadcast reloads the conversation list from the database.
 */
final class ChatMessageReceiver extends BroadcastReceiver {

  ChatMessageReceiver(ChatMessageActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onReceive(Context context, Intent intent) {
    activity.refreshList();
  }

  private final ChatMessageActivity activity;
}
