/*
 * Holds one home-page banner as Gson builds it from JSON. The bannerTypeId, bannerType,
 * bannerImage and bannerName keys are renamed onto private fields, and the fields are only read
 * through getters.
 */
package com.brivaza.buyer.model.home;

import com.google.gson.annotations.SerializedName;

public class Advertise {
	/**
	 * Known banner type strings to compare with the raw value that getAdvType returns.
	 */
	public static final String BANNERTYPE_MARKET = "market";
	public static final String BANNERTYPE_STORE = "store";
	public static final String BANNERTYPE_GOODS = "goods";
	public static final String BANNERTYPE_OTHER = "other";
	@SerializedName("bannerTypeId")
	private String adv_id;
	@SerializedName("bannerType")
	private String advType;
	@SerializedName("bannerImage")
	private String adv_pic;
	@SerializedName("bannerName")
	private String adv_title;

	/**
	 * @return the adv_id
	 */
	public String getAdvId() {
		return adv_id;
	}

	/**
	 * @return the adv_pic
	 */
	public String getAdvPic() {
		return adv_pic;
	}

	/**
	 * @return the adv_title
	 */
	public String getAdvTitle() {
		return adv_title;
	}

	/**
	 * @return the advType
	 */
	public String getAdvType() {
		return advType;
	}

}
