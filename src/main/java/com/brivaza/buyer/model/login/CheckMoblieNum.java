/*
 * Wraps an existed flag; isExisted is true only when it equals 1.
 */
package com.brivaza.buyer.model.login;

public class CheckMoblieNum {

    private int existed;

    public boolean isExisted() {
        return (existed == 1) ? true : false;
    }
}
