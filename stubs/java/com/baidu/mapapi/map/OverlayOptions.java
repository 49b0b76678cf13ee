// Stand-in for the Baidu Map SDK's OverlayOptions: what an overlay added to the map looks like.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
}
