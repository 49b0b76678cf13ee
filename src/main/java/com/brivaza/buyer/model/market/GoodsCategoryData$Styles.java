package com.brivaza.buyer.model.market;

/**
 * 风格
 */
public class GoodsCategoryData$Styles
{

    private String styleId;
    private String styleName;
    private String styleImageUrl;
    private boolean isSelect;

    public String getStyleId()
    {
        return styleId;
    }

    public String getStyleImageUrl()
    {
        return styleImageUrl;
    }

    public String getStyleName()
    {
        return styleName;
    }

    public boolean isSelect()
    {
        return isSelect;
    }

    public void setSelect(boolean isSelect)
    {
        this.isSelect = isSelect;
    }

    public void setStyleId(String styleId)
    {
        this.styleId = styleId;
    }

    public void setStyleImageUrl(String styleImageUrl)
    {
        this.styleImageUrl = styleImageUrl;
    }

    public void setStyleName(String styleName)
    {
        this.styleName = styleName;
    }
}
