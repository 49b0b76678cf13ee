package com.brivaza.buyer;

/**
 * 定位的监听
 */
public interface LocationCallback {

}
