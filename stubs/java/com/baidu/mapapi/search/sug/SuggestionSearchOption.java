// Stand-in for the Baidu Map SDK's SuggestionSearchOption: the keyword and city to suggest places for.
package com.baidu.mapapi.search.sug;

public class SuggestionSearchOption {
	String keyword;
	String city;

	public SuggestionSearchOption keyword(String keyword) {
		this.keyword = keyword;
		return this;
	}

	public SuggestionSearchOption city(String city) {
		this.city = city;
		return this;
	}
}
