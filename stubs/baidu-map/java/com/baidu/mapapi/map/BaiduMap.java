/*
 * Stand-in for the Baidu map SDK: only what MapViewActivity uses, so the app builds and runs
 * without the real SDK.
 */
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

/** The map's state: the overlays added to it. */
public class BaiduMap {
	private final List<Overlay> overlays = new ArrayList<Overlay>();

	public Overlay addOverlay(OverlayOptions options) {
		Overlay overlay = options.createOverlay();
		overlays.add(overlay);
		return overlay;
	}

	public void clear() {
		overlays.clear();
	}

	/**
	 * Ignored here; the Baidu SDK moves the map to it.
	 */
	public void setMapStatus(MapStatusUpdate update) {
	}

	/** Stand-in only: the overlays now on the map. */
	public List<Overlay> getOverlays() {
		return overlays;
	}
}
