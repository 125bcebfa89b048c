/*
 * Stand-in for the Baidu map SDK: only what MapViewActivity uses, so the app builds and runs
 * without the real SDK.
 */
package com.baidu.mapapi.map;

/** Makes marker icons. */
public class BitmapDescriptorFactory {
	public static BitmapDescriptor fromResource(int resourceId) {
		// Ignores resourceId, unlike the SDK.
		return new BitmapDescriptor();
	}
}
