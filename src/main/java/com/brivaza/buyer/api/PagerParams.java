/*
 * Wraps a RequestBuilder and writes paging options into it as pagerParams[...] named parameters.
 * Each setter adds one parameter to the wrapped builder and returns this, so calls chain, for
 * example new PagerParams(rb).setPage(2).setLimit(20).
 */
package com.brivaza.buyer.api;

import com.brivaza.sellerbuyer.net.RequestBuilder;

/**
 * 分页参数
 */
public final class PagerParams {

    /**
     * 请求对象
     */
    private RequestBuilder<?> request;

    /**
     * Every setter writes straight into this builder, so it must be the request that will be sent.
     */
    public PagerParams(RequestBuilder<?> request) {
        this.request = request;
    }

    /**
     * 设置分页大小
     */
    public final PagerParams setLimit(int limit) {
        request.addParam("pagerParams[limit]", limit);
        return this;
    }

    /**
     * 设置排序字段
     */
    public final PagerParams setSort(String sort) {
        request.addParam("pagerParams[sort]", sort);
        return this;
    }

    /**
     * 设置页号
     */
    public final PagerParams setPage(int page) {
        request.addParam("pagerParams[page]", page);
        return this;
    }

    /**
     * 设置排序方式
     */
    public final PagerParams setOrder(String order) {
        request.addParam("pagerParams[order]", order);
        return this;
    }

    /**
     * 设置 pagerParams[max] 参数
     */
    public final PagerParams setMax(String max) {
        request.addParam("pagerParams[max]", max);
        return this;
    }
}
