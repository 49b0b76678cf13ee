package com.brivaza.buyer.ui.activity.order;

/**
 * The type of NewOrderDetail's orderDetailLoader field, which nothing sets or reads: the detail is
 * loaded through OrderActionController.
 */
final class OrderDetailLoader {
}
