/*
 * Declares a class with no fields or methods of its own.
 */
package com.brivaza.buyer.model.goods;

public class UnSellingGoodsBean {
}
