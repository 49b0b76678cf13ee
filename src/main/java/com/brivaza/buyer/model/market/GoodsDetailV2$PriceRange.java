package com.brivaza.buyer.model.market;

import java.io.Serializable;

public class GoodsDetailV2$PriceRange implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Package-private so the comparators in GoodsDetailV2 read lower and price directly.
     */
    int lower;
    @SuppressWarnings("UnusedDeclaration")
    float price;
}
