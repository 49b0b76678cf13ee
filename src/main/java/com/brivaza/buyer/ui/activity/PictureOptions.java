package com.brivaza.buyer.ui.activity;

/**
 * 图片选项
 *
 */
public interface PictureOptions {

}
