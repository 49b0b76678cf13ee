/*
 * Holds a list of GuidePage items together with an update-time string. Both fields start null and
 * change only when a setter replaces them.
 */
package com.brivaza.buyer.model.guidepage;

import java.util.List;

public class GuidePageDatas {
    private List<GuidePage> list;
    /**
     * The update time is kept as the given text; nothing here parses or compares it.
     */
    private String updateTime;

    public List<GuidePage> getList() {
        return list;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setList( List<GuidePage> list ) {
        this.list = list;
    }

    public void setUpdateTime( String updateTime ) {
        this.updateTime = updateTime;
    }
}
