// Stand-in for the Baidu Map SDK's BaiduMap: holds the map's state (centre, zoom, overlays, my location) and draws nothing.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
	public static final int MAP_TYPE_NORMAL = 1;

	private LatLng target;
	private float zoom = 12.0f;
	private int mapType = MAP_TYPE_NORMAL;
	private final List<OverlayOptions> overlays = new ArrayList<OverlayOptions>();
	private MyLocationData myLocationData;
	private boolean myLocationEnabled;
	private OnMarkerClickListener markerClickListener;
	private OnMapClickListener mapClickListener;
	private final UiSettings uiSettings = new UiSettings();

	BaiduMap() {
	}

	public final void setMapStatus(MapStatusUpdate update) {
		if (update.target != null) {
			target = update.target;
		}
		if (!Float.isNaN(update.zoom)) {
			zoom = Math.max(getMinZoomLevel(), Math.min(getMaxZoomLevel(), update.zoom));
		}
	}

	/**
	 * Applies the update at once with no animation, unlike the real map, which animates to it.
	 */
	public final void animateMapStatus(MapStatusUpdate update) {
		setMapStatus(update);
	}

	public final void addOverlay(OverlayOptions options) {
		overlays.add(options);
	}

	public final void clear() {
		overlays.clear();
	}

	public final void setMyLocationData(MyLocationData data) {
		myLocationData = data;
	}

	public final void setMyLocationEnabled(boolean enabled) {
		myLocationEnabled = enabled;
	}

	/**
	 * The marker and map click listeners are kept but never called, since this map takes no taps,
	 * unlike the real one.
	 */
	public final void setOnMarkerClickListener(OnMarkerClickListener listener) {
		markerClickListener = listener;
	}

	public final void setOnMapClickListener(OnMapClickListener listener) {
		mapClickListener = listener;
	}

	public final float getMaxZoomLevel() {
		return 19.0f;
	}

	public final float getMinZoomLevel() {
		return 3.0f;
	}

	public final void setMapType(int type) {
		mapType = type;
	}

	public final UiSettings getUiSettings() {
		return uiSettings;
	}

	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}

	public interface OnMapClickListener {
		void onMapClick(LatLng point);

		boolean onMapPoiClick(MapPoi poi);
	}
}
