/*
 * Input filter that keeps only the inserted characters matching a regular expression.
 */
package com.brivaza.lib.util;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/**
 * Admits only the typed or pasted characters that each match the regular expression, e.g.
 * "[0-9a-zA-Z]*".
 */
public final class MatchingCharsInputFilter implements InputFilter {

	private final Pattern pattern;

	public MatchingCharsInputFilter(String regex) {
		pattern = Pattern.compile(regex);
	}

	@Override
	public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
		// Returning null tells the framework to accept the inserted text unchanged, keeping its
		// spans.
		if (pattern.matcher(source.subSequence(start, end)).matches()) {
			return null;
		}
		// Otherwise each character is tested alone; with "[0-9]*", pasting "a1b2" inserts "12".
		StringBuilder kept = new StringBuilder();
		for (int i = start; i < end; i++) {
			char c = source.charAt(i);
			if (pattern.matcher(String.valueOf(c)).matches()) {
				kept.append(c);
			}
		}
		return kept;
	}
}
