/*
 * Confirm-dialog listener that resends one chat message through the MessageSender when the user
 * confirms. Cancelling does nothing and leaves the message as it was.
 */
package com.brivaza.buyer.ui.activity.message;

import com.brivaza.buyer.ui.dialog.ConfirmDialogListener;
import com.brivaza.sellerbuyer.chatmodel.MessageContent;

final class ResendDialogCallback implements ConfirmDialogListener {

    ResendDialogCallback(MessageSender sender, MessageContent content) {
      this.sender = sender;
      this.content = content;
    }

    @Override
    public final void onConfirm() {
      sender.sendMessage(content);
    }

    @Override
    public final void onCancel() {

    }


    final MessageSender sender;
    private final MessageContent content;
  }
