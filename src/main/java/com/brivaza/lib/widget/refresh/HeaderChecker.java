package com.brivaza.lib.widget.refresh;

/**
 * Whether the content is at its top, so pulling down reveals the header.
 */
public interface HeaderChecker {
	boolean check();
}
