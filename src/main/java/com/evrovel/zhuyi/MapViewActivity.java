/*
 * Shows a hospital address, passed in the intent, as a marker on a Baidu map. onCreate registers
 * the geocode listener, then binds the map and geocodes the address within a fixed city. The
 * listener clears the overlays, places one marker at the result and centres the map there; a null
 * or failed result leaves the map unchanged. The MapView receives the activity's pause, resume and
 * destroy callbacks as the map SDK expects.
 */
package com.evrovel.zhuyi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

public class MapViewActivity extends BaseActivity {

	private MapView mapView;
	BaiduMap baiduMap;
	private GeoCoder geoCoder = null;
	
	/**
	 * The result arrives asynchronously in the listener set in onCreate, so geoCoder must be
	 * created before this is called.
	 */
	private void geocodeAddress(String address) {
		GeoCodeOption gcOption = new GeoCodeOption();
		gcOption.city("上海").address(address);
		geoCoder.geocode(gcOption);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mapview);
		
		Intent intent = getIntent();
		String address = intent.getStringExtra("address");
		
		((TextView) findViewById(R.id.tv_title)).setText("医院位置");
		findViewById(R.id.btn_back).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		geoCoder = GeoCoder.newInstance();
		
		geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
			
			@Override
			public void onGetReverseGeoCodeResult(ReverseGeoCodeResult ret) {
				
			}
			
			@Override
			public void onGetGeoCodeResult(GeoCodeResult ret) {
				if (ret == null || ret.error != SearchResult.ERRORNO.NO_ERROR) {
					return;
				}
				// Clearing first keeps a single marker on the map.
				baiduMap.clear();
				baiduMap.addOverlay(new MarkerOptions().position(ret.getLocation())
						.icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_map_punch)));
				baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(ret.getLocation()));
			}
		});
		
		mapView = (MapView) findViewById(R.id.bd_mapview);
		// baiduMap is assigned before the geocode request so the listener has a map to draw on.
		baiduMap = mapView.getMap();
		geocodeAddress(address);
	}

	@Override
	protected void onDestroy() {
		// 释放检索对象
		geoCoder.destroy();
		mapView.onDestroy();
		// The view is dropped after it is destroyed.
		mapView = null;
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		mapView.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		mapView.onResume();
		super.onResume();
	}
	
}
