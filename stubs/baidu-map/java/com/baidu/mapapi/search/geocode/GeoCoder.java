/*
 * Stand-in for the Baidu map SDK: only what MapViewActivity uses, so the app builds and runs
 * without the real SDK.
 */
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.util.HashMap;
import java.util.Map;

/**
 * Finds addresses in a small table of its own (the stub server's hospitals) and answers on the
 * main thread, as the real geocoder does; any other address answers RESULT_NOT_FOUND.
 */
public class GeoCoder {
	private static final Map<String, LatLng> ADDRESSES = new HashMap<String, LatLng>();

	static {
		ADDRESSES.put("上海市徐汇区宛平南路600号", new LatLng(31.18232, 121.44851));
		ADDRESSES.put("上海市浦东新区张杨路1200号", new LatLng(31.23341, 121.53512));
		ADDRESSES.put("上海市静安区北京西路1500号", new LatLng(31.23275, 121.45546));
		ADDRESSES.put("上海市黄浦区西藏南路800号", new LatLng(31.21062, 121.48743));
	}

	private final Handler handler = new Handler(Looper.getMainLooper());
	private OnGetGeoCoderResultListener listener;

	public static GeoCoder newInstance() {
		return new GeoCoder();
	}

	public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
		this.listener = listener;
	}

	public boolean geocode(GeoCodeOption option) {
		// Looks up the address alone; the Baidu geocoder also uses the city.
		final GeoCodeResult result = new GeoCodeResult(ADDRESSES.get(option.address));
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onGetGeoCodeResult(result);
				}
			}
		});
		return true;
	}

	public void destroy() {
		listener = null;
	}
}
