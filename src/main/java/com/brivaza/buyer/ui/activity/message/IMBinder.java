/*
 * Binds the buyer screens to SocketService. It supplies the base binder with the service Intent
 * and the broadcast action it listens on, and forwards outgoing text to the bound service.
 */
package com.brivaza.buyer.ui.activity.message;

import android.content.Intent;

import com.brivaza.buyer.service.SocketService;
import com.brivaza.sellerbuyer.common.BaseIMBinder;
import com.brivaza.sellerbuyer.ui.activity.BrivazaBaseActivity;

public class IMBinder extends BaseIMBinder {

	public IMBinder(BrivazaBaseActivity activit) {
		super(activit);
	}

	@Override
	protected String getAction() {	
		// The same action string is returned by MessageManager.getAction, so both listen for the
		// same broadcast.
		return "com.brivaza.buyer.revice.data";
	}
	
	public void sendMessage(String msg){
		// Passes the text unchanged to the socketService held by the base class.
		socketService.send(msg);
	}

	@Override
	protected Intent createIntent() {
		return new Intent(activity, SocketService.class);
	}

	@Override
	protected void onEvent(String content, Object content2) {
		
	};
}
