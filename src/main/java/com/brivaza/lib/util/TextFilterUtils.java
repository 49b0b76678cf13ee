/*
 * Appends an input filter to an EditText.
 */
package com.brivaza.lib.util;

import android.text.InputFilter;
import android.widget.EditText;

public final class TextFilterUtils {

	private TextFilterUtils() {
	}

	/** Adds the filter after the input's existing filters. */
	public static void addInputFilter(EditText editText, InputFilter filter) {
		InputFilter[] old = editText.getFilters();
		InputFilter[] filters = new InputFilter[old.length + 1];
		// The existing filters keep their order and run before the new one.
		System.arraycopy(old, 0, filters, 0, old.length);
		filters[old.length] = filter;
		editText.setFilters(filters);
	}
}
