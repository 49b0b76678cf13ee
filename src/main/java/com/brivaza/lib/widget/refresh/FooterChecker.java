package com.brivaza.lib.widget.refresh;

/**
 * Whether the content is at its end and more can be loaded, so pulling up reveals the footer.
 */
public interface FooterChecker {
	boolean check();
}
