/*
 * Top-level Gson container for the home screen response, holding one list per section. The
 * sections are banners, flash sales, hot markets, featured markets, try-sale categories (JSON key
 * shimai) and recommended goods. Getters return the lists as held, so a section missing from the
 * JSON comes back as null.
 */
package com.brivaza.buyer.model.home;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class HomeData {
	@SerializedName("banner")
	private ArrayList<Advertise> adv = null;

	@SerializedName("flashSale")
	private ArrayList<FlashSale> flashSale = null;

	@SerializedName("hotMarkets")
	private ArrayList<HotMarket> markets;

	@SerializedName("characteristicMarkets")
	private ArrayList<CharacteristicMarkets> characteristicMarkets;

	@SerializedName("shimai")
	private ArrayList<TrySale> trySale;

	@SerializedName("recommendGoods")
	private ArrayList<RecommendGoods> recommendGoods;

	public ArrayList<Advertise> getAdv() {
		return adv;
	}

	public ArrayList<CharacteristicMarkets> getCharacteristicMarkets() {
		return characteristicMarkets;
	}

	public ArrayList<FlashSale> getFlashSale() {
		return flashSale;
	}

	public ArrayList<HotMarket> getMarkets() {
		return markets;
	}

	public ArrayList<RecommendGoods> getRecommendGoods() {
		return recommendGoods;
	}

	public ArrayList<TrySale> getTrySale() {
		return trySale;
	}

}
