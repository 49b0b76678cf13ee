package com.brivaza.buyer;

/**
 * Declares no members, so it holds no state and has no behavior.
 */
public final class EmptyResourceHolder {

}
