/*
 * Empty final class with no members, so it offers nothing to call.
 */
package com.brivaza.lib;

public final class LibHelper
{
}
