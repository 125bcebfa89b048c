/*
 * Stand-in for the Baidu map SDK: only what MapViewActivity uses, so the app builds and runs
 * without the real SDK.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/** Makes map view changes. */
public class MapStatusUpdateFactory {
	public static MapStatusUpdate newLatLng(LatLng latLng) {
		// Ignores latLng, unlike the SDK.
		return new MapStatusUpdate();
	}
}
