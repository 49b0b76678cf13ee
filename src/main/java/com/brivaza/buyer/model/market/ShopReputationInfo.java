package com.brivaza.buyer.model.market;

import java.io.Serializable;

/**
 * The "info" part of the /store/createAssess reply, handed back to the caller as a result extra.
 * No caller reads a field of it.
 */
public class ShopReputationInfo implements Serializable {

	private static final long serialVersionUID = 1L;
}
