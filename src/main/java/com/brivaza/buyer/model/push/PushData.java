/*
 * Carries one push notification payload: message text, a numeric type and a user id. It has no
 * setters.
 */
package com.brivaza.buyer.model.push;

public class PushData {

    private String message;

    private int type;

    private String uId;

    public String getMessage() {
        return message;
    }

    public int getType() {
        return type;
    }

    public String getUId() {
        return uId;
    }

}
