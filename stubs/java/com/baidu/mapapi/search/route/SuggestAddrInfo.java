// Stand-in for the Baidu Map SDK's SuggestAddrInfo: suggested addresses for an ambiguous route search.
package com.baidu.mapapi.search.route;

public class SuggestAddrInfo {
}
