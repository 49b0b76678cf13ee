package com.brivaza.buyer.market;

import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.HeaderViewListAdapter;

import com.brivaza.buyer.testing.Screens;

import java.util.ArrayList;
import java.util.List;

/** The texts of a list's rows as its adapter draws them (rows below the visible part included). */
final class Rows {

	private Rows() {
	}

	/** The first text of each row (a name, in most lists). */
	static List<String> firsts(AbsListView list) {
		List<String> firsts = new ArrayList<>();
		forEachRow(list, texts -> firsts.add(texts.isEmpty() ? "" : texts.get(0)));
		return firsts;
	}

	static List<String> texts(AbsListView list) {
		List<String> all = new ArrayList<>();
		forEachRow(list, all::addAll);
		return all;
	}

	private static void forEachRow(AbsListView list, java.util.function.Consumer<List<String>> row) {
		Adapter adapter = list.getAdapter();
		int first = 0;
		int end = adapter.getCount();
		if (adapter instanceof HeaderViewListAdapter) {
			first = ((HeaderViewListAdapter) adapter).getHeadersCount();
			end -= ((HeaderViewListAdapter) adapter).getFootersCount();
		}
		for (int i = first; i < end; i++) {
			row.accept(Screens.visibleTexts(adapter.getView(i, null, list)));
		}
	}
}
