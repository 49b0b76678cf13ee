package com.brivaza.lib.widget;

/**
 * 简单的值提供者接口
 */
public interface ValueProvider {

    /**
     * 取值
     * 
     * @return 返回值
     */
    public int value();
}
