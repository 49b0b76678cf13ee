/*
 * Carries a single is_update string unparsed, so callers decide which values mean an update.
 */
package com.brivaza.buyer.model.home.new_home;

public class InfoResponse {
    private String is_update;

    public String getIs_update() {
        return is_update;
    }

    public void setIs_update( String is_update ) {
        this.is_update = is_update;
    }
}
