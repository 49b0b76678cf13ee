package com.brivaza.sellerbuyer.util;

import android.graphics.Bitmap;

import java.io.File;

/**
 * 压缩配置
 */
public final class CompressOptions {

    /**
     * 开启压缩的【文件大小】阈值（字节），小于等于 0 为不限制
     */
    public int maxFileSize;

    /**
     * 开启压缩的【像素点】阈值，会自动解析出原图的像素点数目，小于等于 0 为不限制
     */
    public int maxPixels;

    /**
     * 开启压缩的【边长】阈值，宽度和高度都参与计算
     */
    public int maxSideLength;

    /**
     * 压缩之后的【边长】阈值
     */
    public int maxDimension;

    /** 压缩的格式 */
    public Bitmap.CompressFormat compressFormat;

    /**
     * 压缩质量
     */
    public int quality;

    /**
     * 解码图片时使用的 Bitmap.Config
     */
    public Bitmap.Config preferredConfig;

    /**
     * 压缩文件的输出路径，为空时使用原文件所在目录
     */
    File outputDir;

}
