// Stand-in for the Baidu Map SDK's MapPoi: a point of interest tapped on the map (the stand-in map reports none).
package com.baidu.mapapi.map;

public class MapPoi {
}
