package com.brivaza.buyer.model.market;

/**
 * Level option. isSelect starts false and changes only through setSelect. The getters return the
 * fields as stored, with no null handling.
 */
public class GoodsCategoryData$Levels
{
    private String levelId;
    private String levelName;
    private String levelImageUrl;
    private boolean isSelect;

    public String getLevelId()
    {
        return levelId;
    }

    public String getLevelImageUrl()
    {
        return levelImageUrl;
    }

    public String getLevelName()
    {
        return levelName;
    }

    public boolean isSelect()
    {
        return isSelect;
    }

    public void setLevelId(String levelId)
    {
        this.levelId = levelId;
    }

    public void setLevelImageUrl(String levelImageUrl)
    {
        this.levelImageUrl = levelImageUrl;
    }

    public void setLevelName(String levelName)
    {
        this.levelName = levelName;
    }

    public void setSelect(boolean isSelect)
    {
        this.isSelect = isSelect;
    }
}
