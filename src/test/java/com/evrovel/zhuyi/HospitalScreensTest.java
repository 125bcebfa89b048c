/*
 * Tests the hospital list, hospital detail and map screens against the stub server's four
 * hospitals. The list test combines paging, keyword search and three filter tabs. pick() opens a
 * tab's popup and taps an option, and loading() reads the list's footer; DoctorScreensTest reuses
 * loading(). The detail test follows the department lists into a doctor-list intent and the
 * address into the map screen.
 */
package com.evrovel.zhuyi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.Marker;
import com.evrovel.zhuyi.view.FilterTabView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Hospital list, hospital detail and the map, against the stub server's four hospitals. */
public class HospitalScreensTest extends ServerTest {

	/** Taps a filter tab and picks the option at position in the list it drops down. */
	static void pick(View tab, int position) {
		// Opens the tab's popup.
		clickView(tab);
		View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		// A popup may hold the list itself or a layout around common_gridview, so both shapes are
		// handled.
		AdapterView<?> list = content instanceof AdapterView ? (AdapterView<?>) content
				: (AdapterView<?>) content.findViewById(R.id.common_gridview);
		list.performItemClick(null, position, 0);
	}

	/** True while the list's loading footer shows. */
	static boolean loading(ListView lv) {
		ListAdapter a = lv.getAdapter();
		// The last adapter item is the loading footer; a fresh view built for it shows the
		// progress child while a load runs. The adapter must hold that footer, or the index is -1.
		return ((ViewGroup) a.getView(a.getCount() - 1, null, lv)).getChildAt(0).getVisibility() == View.VISIBLE;
	}

	static String label(FilterTabView tab) {
		// Reads the tab's current caption, which the assertion below expects to be the picked
		// option.
		return ((TextView) tab.findViewById(R.id.tv_tab_name)).getText().toString();
	}

	@Test
	public void hospitalListFiltersSearchesPagesAndOpens() {
		HospitalListActivity a = start(HospitalListActivity.class, new Intent());
		// All four hospitals load on the first page.
		waitFor(() -> a.hospitalAdapter.getCount() == 4);

		// loadMore raises page to 2 at once. The second page adds nothing, and rows and the hidden
		// empty view stay as they were.
		a.listView.loadMore();
		assertEquals(2, a.page);
		waitFor(() -> !loading(a.listView));
		assertEquals(4, a.hospitalAdapter.getCount());
		assertEquals(View.GONE, a.emptyView.getVisibility());

		a.listView.performItemClick(null, 0, 0);
		assertEquals("h1", awaitNext(a).getStringExtra("hospital_id"));

		// Keyword search narrows the list to one hospital.
		type(a, R.id.et_search, "中医");
		click(a, R.id.btn_search);
		waitFor(() -> a.hospitalAdapter.getCount() == 1);
		assertEquals("上海市静安中医医院", a.hospitalAdapter.getHospital(0).getName());

		// Clears the keyword so the filters below start from all hospitals.
		type(a, R.id.et_search, "");
		// Filters combine: the level tab leaves 2 hospitals, the district then 1, and the type
		// then none, showing the empty view.
		pick(a.levelFilter, 1);
		waitFor(() -> a.hospitalAdapter.getCount() == 2);
		pick(a.districtFilter, 3);
		waitFor(() -> a.hospitalAdapter.getCount() == 1);
		pick(a.typeFilter, 2);
		waitFor(() -> a.emptyView.getVisibility() == View.VISIBLE);
		assertEquals(0, a.hospitalAdapter.getCount());
		assertEquals("三级甲等 静安区 专科医院", label(a.levelFilter) + " " + label(a.districtFilter) + " " + label(a.typeFilter));
	}

	@Test
	public void hospitalDetailShowsDepartmentsAndOpensDoctorsAndMap() {
		HospitalDetailActivity a = start(HospitalDetailActivity.class, new Intent().putExtra("hospital_id", "h1"));
		waitFor(() -> ((TextView) a.findViewById(R.id.tv_hospital_name)).getText().length() > 0);
		assertEquals("上海市徐汇中心医院 三级甲等 预约量 1286", text(a, R.id.tv_hospital_name) + " "
				+ text(a, R.id.tv_hospital_level) + " " + text(a, R.id.tv_appoint_count));

		ListView first = a.findViewById(R.id.first_listview), second = a.findViewById(R.id.second_listview);
		// The second list opens on the first department's three sub-departments; tapping position
		// 1 of the first list switches it to two.
		assertEquals(3, second.getAdapter().getCount());
		first.performItemClick(null, 1, 0);
		assertEquals(2, second.getAdapter().getCount());
		second.performItemClick(null, 1, 0);
		Intent doctors = awaitNext(a);
		assertEquals(DoctorListActivity.class.getName(), doctors.getComponent().getClassName());
		// The doctor-list intent carries the department name plus the first- and second-level ids.
		assertEquals("骨科 d2 d22", doctors.getStringExtra("dept_name") + " " + doctors.getStringExtra("first_dept_id")
				+ " " + doctors.getStringExtra("second_dept_id"));

		// The position link opens the map with the hospital's address.
		click(a, R.id.tv_view_pos);
		assertEquals("上海市徐汇区宛平南路600号", awaitNext(a).getStringExtra("address"));
	}

	@Test
	public void mapMarksTheGeocodedAddress() {
		MapViewActivity a = start(MapViewActivity.class, new Intent().putExtra("address", "上海市静安区北京西路1500号"));
		// Geocoding the address ends with exactly one marker overlay.
		waitFor(() -> a.baiduMap.getOverlays().size() == 1);
		// The marker latitude is compared within 1e-6.
		assertEquals(31.23275, ((Marker) a.baiduMap.getOverlays().get(0)).getPosition().latitude, 1e-6);
	}

	static String text(android.app.Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}
}
