// Stand-in for the Baidu Map SDK's SuggestionResult (always "not found" here, with no suggestions).
package com.baidu.mapapi.search.sug;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class SuggestionResult extends SearchResult {
	private final List<SuggestionInfo> suggestions = new ArrayList<SuggestionInfo>();

	public List<SuggestionInfo> getAllSuggestions() {
		return suggestions;
	}

	public static class SuggestionInfo {
		public String key;

		@Override
		public String toString() {
			return "SuggestionInfo: key = " + key;
		}
	}
}
