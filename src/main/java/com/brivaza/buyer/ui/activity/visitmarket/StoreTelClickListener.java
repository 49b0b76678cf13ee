/*
 * Handles a choice in the shop contact popup: the last entry goes to contactSeller, and any other
 * entry places a phone call.
 */
package com.brivaza.buyer.ui.activity.visitmarket;

import android.content.Intent;
import android.net.Uri;

import com.brivaza.buyer.model.market.ShopDetailV2;

import java.util.List;

final class StoreTelClickListener
implements ContactSelectListener {
	
	final ShopDetailResponseHandler handler;
	private final int count;
	private final List storeTel;

	StoreTelClickListener(ShopDetailResponseHandler handler, int count, List storeTel){
		this.handler = handler;
		this.count = count;
		this.storeTel = storeTel;
	}

	@Override
	public void onContactSelected(int position) {
		// With two phones count is 3: position 2 calls contactSeller, while positions 0 and 1 dial
		// the phone at the same index; ACTION_CALL needs the call permission.
		if (position + 1 == count) {
			ShopDetailActivity.contactSeller(handler.act);
		} else{
			Intent intent = new Intent(Intent.ACTION_CALL, 
					Uri.parse("tel:"+ ((ShopDetailV2.StoreTel) storeTel.get(position)).getTel()));
			handler.act.startActivity(intent);
		}
	}

}
