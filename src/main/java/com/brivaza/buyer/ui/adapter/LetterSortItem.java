package com.brivaza.buyer.ui.adapter;

import android.icu.text.Transliterator;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.Locale;

/**
 * Base of the items listed by letter (A-Z side bar): the sort key of a name is its pinyin in
 * upper case, and "#" for a name that does not start with a letter.
 */
public abstract class LetterSortItem implements LetterSortable, Serializable {

    private static final long serialVersionUID = 1L;

    private final String option;

    protected LetterSortItem(String option) {
        this.option = option;
    }

    /** The sort key of a name, e.g. "王五" gives "WANG WU". */
    protected static String getKey(String name) {
        if (TextUtils.isEmpty(name)) {
            return "#";
        }
        String pinyin = Transliterator.getInstance("Han-Latin; Latin-ASCII").transliterate(name)
                .toUpperCase(Locale.ENGLISH);
        char first = pinyin.charAt(0);
        return first >= 'A' && first <= 'Z' ? pinyin : "#" + pinyin;
    }
}
