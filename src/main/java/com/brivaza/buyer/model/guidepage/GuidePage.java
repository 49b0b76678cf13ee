package com.brivaza.buyer.model.guidepage;

/**
 * 引导页的一页，GuidePageDatas 列表的元素
 */
public class GuidePage {
}
