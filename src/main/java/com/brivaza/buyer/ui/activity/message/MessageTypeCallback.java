/*
 * Fills the three rows of the message-center overview (system, merchant push and transaction) from
 * one summary reply. For each kind whose content is non-empty, it sets the preview text and
 * formatted time, stores the total in a static MessageActivity field and shows the unread count.
 * It then redraws the list and stamps the refresh time.
 */
package com.brivaza.buyer.ui.activity.message;

import android.text.TextUtils;
import android.text.format.DateUtils;

import com.brivaza.buyer.model.message.MessageType;
import com.brivaza.buyer.model.message.MessageType.Type;
import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

/** 
 * MessageTypeCallback
 * 	消息中心首页消息返回接口
 */
final class MessageTypeCallback implements ResponseCallback<MessageType> {

	MessageTypeCallback(MessageActivity activity){
		this.activity=activity;
	}
	@Override
	public final void onResponse(ApiResponse<MessageType> response){
		// Stops the pull-to-refresh spinner first, for errors as well as successes.
		activity.listView.onRefreshComplete();
		if(response.hasError())
		{
		   if(response.hasMessage())
		   activity.showToast(response.getMessage());
		}else{
			// Stored in a field, not a local. After an error, the last good reply is drawn again
			// by the block below, so the rows keep their earlier values.
			messageType=response.getData();	
		}
		if(messageType != null){
			if(messageType.getSystem()!=null){//系统消息
				Type system=messageType.getSystem();
				// A kind with empty content leaves its row's views untouched, so the old text
				// stays.
				if(!TextUtils.isEmpty(system.getContent())){
					String systemTime=MessageActivity.formatTime(system);
					// These totals go into static fields on MessageActivity, so they outlive this
					// callback and can be read without it.
					MessageActivity.maxItems=system.getTotal();
					activity.systemContent.setText(system.getContent());
					activity.systemTime.setText(systemTime);
					activity.showUnreadCount(system, activity.systemCount);
				}
			}
			
			if(messageType.getPush()!=null){//商家消息
				Type push=messageType.getPush();
				 if(!TextUtils.isEmpty(push.getContent())){
					 String pushTime=MessageActivity.formatTime(push);
					 MessageActivity.merchantUnread=push.getTotal();
					 activity.pushContent.setText(push.getContent());
					 activity.pushTime.setText(pushTime);	
					 activity.showUnreadCount(push, activity.pushCount);
				 }
					
			}
			if(messageType.getTransaction()!=null){//交易消息
				Type transcation=messageType.getTransaction();
				if(!TextUtils.isEmpty(transcation.getContent())){
					MessageActivity.transactionUnread=transcation.getTotal();
					String transactionTime=MessageActivity.formatTime(transcation);
					activity.transactionContent.setText(transcation.getContent());
					activity.transactionTime.setText(transactionTime);
					activity.showUnreadCount(transcation, activity.transactionCount);
				}
			}
			// Runs whenever a summary is held, even if all three kinds were skipped for empty
			// content.
			activity.listAdapter.notifyDataSetChanged();
			//更新刷新时间
			String label=DateUtils.formatDateTime(activity.getApplicationContext(), System.currentTimeMillis(),DateUtils.FORMAT_SHOW_TIME|DateUtils.FORMAT_SHOW_DATE|DateUtils.FORMAT_ABBREV_ALL);
			activity.listView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
		}
	}
	
	/**
	 * Null until the first successful reply; the kept value only matters if the same instance
	 * handles later refreshes.
	 */
	private MessageType messageType;
	final MessageActivity activity;
}
