/*
 * Holds a list of card id strings in the field cloud_card, which is null until set.
 */
package com.brivaza.buyer.model.cloudcard_info;

import java.util.List;

public class CloudCardId {

	private List<String> cloud_card ;

	public List<String> getCloud_card() {
		return cloud_card;
	}

	public void setCloud_card(List<String> cloud_card) {
		this.cloud_card = cloud_card;
	}
	
}
