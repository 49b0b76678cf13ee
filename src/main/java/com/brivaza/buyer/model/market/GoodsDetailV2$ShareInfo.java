package com.brivaza.buyer.model.market;

import java.io.Serializable;

public class GoodsDetailV2$ShareInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Package-private and read directly by GoodsDetailV2. Its share getters turn null into "".
     */
    @SuppressWarnings("UnusedDeclaration")
    String content;
    @SuppressWarnings("UnusedDeclaration")
    String image;
    @SuppressWarnings("UnusedDeclaration")
    String url;
}
