/*
 * Holds one compile-time resource id constant for library code to reference.
 */
package com.brivaza.lib;

public final class LibResIds
{
    public static final int resourceId = 0x7f09001a;
}
