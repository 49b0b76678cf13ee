package com.brivaza.buyer.model.market;

/**
 * City option. isSelect starts false. cityId is kept as a string and is not parsed.
 */
public class GoodsCategoryData$Region {

    private String cityId;// 城市ID
    private String cityName;// 城市名称
    private String cityImage;// 城市头像

    private boolean isSelect; // 标识是否选中

    public String getCityId() {
        return cityId;
    }

    public String getCityImage() {
        return cityImage;
    }

    public String getCityName() {
        return cityName;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setCityImage(String cityImage) {
        this.cityImage = cityImage;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }
}
