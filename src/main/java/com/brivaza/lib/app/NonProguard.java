package com.brivaza.lib.app;

/**
 * Marker for classes whose names and members must be kept from shrinking (JS bridges, Gson models,
 * view holders).
 */
public interface NonProguard {
}
