/*
 * Shows one doctor's details, favourite state and bookable schedules, plus a campus switcher where
 * one applies, all from a single detail request that loadDetail() sends on every onStart(). The
 * response feeds showDoctor(), showSchedules() and showMultiHospital() in that order, and choosing
 * a campus replaces doctorId and runs loadDetail() again. Timed slots with the same date and
 * schedule type are grouped into one card that opens a slot list, while every other slot gets its
 * own card that opens booking. The follow and unfollow buttons call the favourite endpoints with
 * the current doctorId and swap their visibility once the server reports success.
 */
package com.evrovel.zhuyi;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrovel.zhuyi.util.ApiClient;
import com.evrovel.zhuyi.util.CardTypeUtil;
import com.evrovel.zhuyi.util.ClickUtils;
import com.evrovel.zhuyi.util.NetworkUtils;
import com.evrovel.zhuyi.util.ToastUtils;
import com.evrovel.zhuyi.http.json.CommonResult;
import com.evrovel.zhuyi.http.json.DoctorDetailResult;
import com.evrovel.zhuyi.http.json.Result;
import com.evrovel.zhuyi.http.pojo.ConditionInfo;
import com.evrovel.zhuyi.http.pojo.DoctorPojo;
import com.evrovel.zhuyi.http.pojo.MultiHosptialPojo;
import com.evrovel.zhuyi.http.pojo.SchedulePojo;
import com.evrovel.zhuyi.view.HosItemSelectListener;
import com.evrovel.zhuyi.view.ScheduleItemView;
import com.evrovel.zhuyi.view.SelectHosView;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.apache.http.Header;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 医生详情
 * 
 */
public class DoctorDetailActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Taken from the launching intent and overwritten whenever a campus is chosen, so later
	 * reloads and favourite requests use that campus's id.
	 */
	String doctorId;

	private Button payAttentionButton, cancelAttentionButton;
	private TextView noScheduleView;
	private LinearLayout scheduleContainer;

	/**
	 * 加载医生详情
	 */
	final void loadDetail() {
		// An empty id stops here with a toast. With no network the method returns silently, and
		// the screen keeps whatever it showed.
		if (TextUtils.isEmpty(doctorId)) {
			ToastUtils.show(DoctorDetailActivity.this,
					R.string.no_doctor_id);
			return;
		}
		if (!NetworkUtils.isNetworkAvailable(DoctorDetailActivity.this)) {
			return;
		}

		RequestParams params = new RequestParams();
		params.put("id", doctorId);

		ApiClient.request("/api/doctor/doctorDetail.do",
				params, new AsyncHttpResponseHandlerWrap(
						DoctorDetailActivity.this, DoctorDetailResult.class) {

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							Result result) {
						// Each section method checks its own arguments for null, so a response
						// without a doctor leaves the header as it was and shows the no-schedule
						// text.
						if (isSuccess()) {
							DoctorDetailResult r = (DoctorDetailResult) result;
							showDoctor(r.getAttach().getDoctor());

							showSchedules(r.getAttach().getDoctor(), r.getAttach().getScheduleList());

							showMultiHospital(r.getAttach().getDoctor(),
									r.getAttach().getMultiHospitals());
						}
					}
				}, DoctorDetailActivity.this);
	}

	/**
	 * 显示院区选择
	 * 
	 * @param doctor
	 * @param multipleHospital
	 */
	protected void showMultiHospital(DoctorPojo doctor,
			List<MultiHosptialPojo> multipleHospital) {
		// Returns without touching the section when there is no doctor or no campus. Otherwise the
		// section is made visible only when getIsMultiPri() is non-null, whatever its value.
		if (doctor == null || multipleHospital == null
				|| multipleHospital.size() == 0) {
			return;
		}

		LinearLayout containerLayout = (LinearLayout) findViewById(R.id.linearlayout_multi_hospital);
		if (doctor.getIsMultiPri() != null) {
			containerLayout.setVisibility(View.VISIBLE);
			TextView hosName = (TextView) findViewById(R.id.tv_hos_name);
			SelectHosView selectHospitalView = (SelectHosView) findViewById(R.id.tv_select_hospital);
			List<ConditionInfo> items = new ArrayList<ConditionInfo>();
			// Each campus becomes a ConditionInfo with the campus id as its id and the hospital
			// name as its label, the form SelectHosView takes.
			for (MultiHosptialPojo m : multipleHospital) {
				ConditionInfo c = new ConditionInfo();
				c.setId(m.getId());
				c.setName(m.getHosName());
				items.add(c);
			}
			selectHospitalView.setAll(items);
			hosName.setText(doctor.getHospitalName());
			selectHospitalView
					.setOnExtraItemClickListener(new HosItemSelectListener() {

						@Override
						public void onExtraItemClickListener(ConditionInfo item) {
							// Switching campus reloads the whole screen for that campus's doctor
							// id.
							doctorId = item.getId();
							loadDetail();
						}
					});
		}
	}

	/**
	 * 显示医生详情
	 * 
	 * @param doctor
	 */
	private void showDoctor(DoctorPojo doctor) {
		// A null doctor leaves all views unchanged. Otherwise the favourite buttons are set first,
		// then each text view, with the appointment rule rendered from HTML.
		if (doctor == null) {
			return;
		}

		// 是否已关注
		updateFavState(doctor.getIsInFav());

		((TextView) findViewById(R.id.tv_hospital_name)).setText(doctor
				.getHospitalName());
		((TextView) findViewById(R.id.tv_dept_name)).setText(doctor
				.getSecDepHosName());
		((TextView) findViewById(R.id.tv_doctor_level)).setText(doctor
				.getLevel());
		((TextView) findViewById(R.id.tv_doctor_name)).setText(doctor
				.getName());
		((TextView) findViewById(R.id.tv_doctor_skill)).setText("擅长 : "
				+ doctor.getExpert());
		((TextView) findViewById(R.id.tv_doctor_intro)).setText(doctor
				.getIntro());
		((TextView) findViewById(R.id.tv_appoint_rule)).setText(Html
				.fromHtml(doctor.getApptRule()));

		// 医生照片
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.ic_doctor_default)
				.showImageForEmptyUri(R.drawable.ic_doctor_default)
				.showImageOnFail(R.drawable.ic_doctor_default)
				.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();

		// The image shows the default doctor picture while loading, for an empty address and on
		// failure. It is cached in memory and on disk and decoded as RGB_565, which takes two
		// bytes per pixel.
		ImageView doctorImageView = (ImageView) findViewById(R.id.imageview_doctor);
		ImageLoader.getInstance().displayImage(doctor.getPicture(),
				doctorImageView, options);
	}

	/**
	 * 添加单个号源
	 * 
	 * @param doctor
	 * @param item
	 */
	private void addSingleSchedule(final DoctorPojo doctor,
			final SchedulePojo item) {
		// One card per untimed slot; a tap goes straight to booking with this doctor and slot.
		ScheduleItemView scheduleItem = new ScheduleItemView(
				DoctorDetailActivity.this);
		scheduleItem.setSchedule(item);
		scheduleItem.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 跳转到号源详情
				startAppoint(doctor, item);
			}
		});
		LinearLayout.LayoutParams cardParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// A 10 dp left margin, converted to pixels for the screen density, separates consecutive
		// cards.
		cardParams.setMargins(ClickUtils.dip2px(DoctorDetailActivity.this,
				10f), 0, 0, 0);
		scheduleContainer.addView(scheduleItem, cardParams);
	}

	/**
	 * 添加上午或下午合并的号源信息
	 * 
	 * @param doctor
	 * @param item
	 * @param schedules
	 */
	private void addMergedSchedule(final DoctorPojo doctor,
			final SchedulePojo item, final List<SchedulePojo> schedules) {
		ScheduleItemView scheduleItem = new ScheduleItemView(
				DoctorDetailActivity.this);
		scheduleItem.setSchedule(item);
		// The group is rebuilt from the full list: every timed slot with the same date and
		// schedule type, the shown item included. Merge flags are not checked here, so the group
		// is complete even though showSchedules() has already marked these slots.
		final List<SchedulePojo> realMergeItems = new ArrayList<SchedulePojo>();
		for (SchedulePojo other : schedules) {
			if ("Y".equals(other.getIsDetailTime())
					&& other.getDate().equals(item.getDate())
					&& other.getSchType() == item.getSchType()) {
				realMergeItems.add(other);
			}
		}
		scheduleItem.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 显示合并的号源列表
				Intent it = new Intent(DoctorDetailActivity.this,
						ScheduleListActivity.class);
				// The ArrayList goes in as a Serializable extra, so its SchedulePojo elements must
				// be serializable too. Fees here are the doctor's, whereas startAppoint() takes
				// them from the slot.
				it.putExtra("schedules", (Serializable) realMergeItems);
				it.putExtra("first_diag_fee", doctor.getFirstDiagFee());
				it.putExtra("second_diag_fee", doctor.getSecondDiagFee());
				// A slot tapped there is booked with the doctor's fields that startAppoint() puts.
				it.putExtra("doctor_name", doctor.getName());
				it.putExtra("doctor_level", doctor.getLevel());
				it.putExtra("hospital_name", doctor.getHospitalName());
				it.putExtra("dept_name", doctor.getSecDepHosName());
				it.putExtra("appoint_rule", doctor.getApptRule());
				
				startActivity(it);
			}
		});
		LinearLayout.LayoutParams cardParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		cardParams.setMargins(ClickUtils.dip2px(DoctorDetailActivity.this,
				10f), 0, 0, 0);
		scheduleContainer.addView(scheduleItem, cardParams);
	}

	/**
	 * 显示号源
	 * 
	 * @param schedules
	 */
	private void showSchedules(DoctorPojo doctor, List<SchedulePojo> schedules) {
		// Old cards are removed first so that a reload from onStart() or a campus switch neither
		// duplicates them nor leaves them beside the no-schedule text.
		scheduleContainer.removeAllViews();
		// A null doctor, a null list and an empty list all end with only the no-schedule text
		// visible.
		if (doctor == null || schedules == null || schedules.size() == 0) {
			noScheduleView.setVisibility(View.VISIBLE);
			return;
		}
		noScheduleView.setVisibility(View.GONE);

		// Slots already marked by an earlier group are skipped, so each date and type gets one
		// merged card. Example: A and B are timed with the same date and type, C is untimed, and D
		// is timed on another date. A marks A and B and adds one card for both, B is skipped, C
		// gets a single card, and D adds a card of one.
		for (SchedulePojo s : schedules) {
			if (s.isMerge()) {
				continue;
			}

			// 是否为分时段号源
			if ("Y".equals(s.getIsDetailTime())) {
				// 标记同一天、同一时段的号源为已合并
				for (SchedulePojo other : schedules) {
					if (other.isMerge()) {
						continue;
					}
					if ("Y".equals(other.getIsDetailTime())
							&& other.getDate().equals(s.getDate())
							&& other.getSchType() == s.getSchType()) {
						other.setMerge(true);
					}
				}

				addMergedSchedule(doctor, s, schedules);
			} else {
				addSingleSchedule(doctor, s);
			}
		}
	}

	/**
	 * Has the same guards as loadDetail(). On success the server's message is shown and the
	 * buttons switch to the followed state.
	 */
	private void addFavorite() {
		if (TextUtils.isEmpty(doctorId)) {
			ToastUtils.show(
					DoctorDetailActivity.this,
					R.string.no_doctor_id);
			return;
		}
		if (!NetworkUtils.isNetworkAvailable(DoctorDetailActivity.this)) {
			return;
		}
		RequestParams params = new RequestParams();
		params.put("doctorId", doctorId);

		ApiClient.request("/api/my/fav/addFav.do", params,
				new AsyncHttpResponseHandlerWrap(DoctorDetailActivity.this,
						CommonResult.class) {

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							Result result) {
						// A failing code shows only the server's info and leaves the buttons.
						if (!isSuccess())
							return;
						// 提示关注成功
						ToastUtils.show(DoctorDetailActivity.this,
								result.getInfo());
						updateFavState("Y");
					}
				}, DoctorDetailActivity.this);
	}

	/**
	 * Bundles the doctor's display fields with the slot's id, fees, diagnosis type and first-visit
	 * flag. diag_time joins the date, weekday name and schedule-type name with two spaces each.
	 * visit_time is start~end for a timed slot, for instance 08:00~08:30, and otherwise the
	 * schedule-type name alone.
	 */
	private void startAppoint(DoctorPojo doctor, SchedulePojo item) {
		// 跳转到号源详情
		Intent it = new Intent(DoctorDetailActivity.this,
				AppointActivity.class);
		Bundle b = new Bundle();
		b.putString("doctor_name", doctor.getName());
		b.putString("doctor_level", doctor.getLevel());
		b.putString("hospital_name", doctor.getHospitalName());
		b.putString("dept_name", doctor.getSecDepHosName());
		b.putInt("diag_type", item.getDiagType());
		b.putString(
				"diag_time",
				item.getDate() + "  "
						+ CardTypeUtil.getWeekdayName(item.getWeekDay()) + "  "
						+ CardTypeUtil.getSchTypeName(item.getSchType()));
		b.putString("schId", item.getSchId());
		b.putString("first_diag_fee", item.getFirstFee());
		b.putString("second_diag_fee",
				item.getSecendFee());
		if ("Y".equals(item.getIsDetailTime())) {
			b.putString(
					"visit_time",
					item.getStartTime() + "~"
							+ item.getEndTime());
		} else {
			b.putString("visit_time",
					CardTypeUtil.getSchTypeName(item
							.getSchType()));
		}
		b.putString("is_first", item.getIsFirst());
		b.putString("appoint_rule", doctor.getApptRule());
		it.putExtras(b);

		startActivity(it);
	}

	/**
	 * Mirrors addFavorite() against the delete endpoint; success switches the buttons to the
	 * not-followed state.
	 */
	private void removeFavorite() {
		if (TextUtils.isEmpty(doctorId)) {
			ToastUtils.show(
					DoctorDetailActivity.this,
					R.string.no_doctor_id);
			return;
		}
		if (!NetworkUtils.isNetworkAvailable(DoctorDetailActivity.this)) {
			return;
		}
		RequestParams params = new RequestParams();
		params.put("doctorId", doctorId);

		ApiClient.request("/api/my/fav/delFav.do", params,
				new AsyncHttpResponseHandlerWrap(DoctorDetailActivity.this,
						CommonResult.class) {

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							Result result) {
						// A failing code shows only the server's info and leaves the buttons.
						if (!isSuccess())
							return;
						// 提示取消关注成功
						ToastUtils.show(DoctorDetailActivity.this,
								result.getInfo());
						updateFavState("N");
					}
				}, DoctorDetailActivity.this);
	}

	/**
	 * 更新收藏状态
	 * 
	 * @param isInFav
	 */
	private void updateFavState(String isInFav) {
		// A null state leaves both buttons as they are. "Y" shows only the unfollow button, and
		// any other value shows only the follow button.
		if (isInFav == null) {
			return;
		}
		if ("Y".equals(isInFav)) {
			payAttentionButton.setVisibility(View.GONE);
			cancelAttentionButton.setVisibility(View.VISIBLE);
		} else {
			payAttentionButton.setVisibility(View.VISIBLE);
			cancelAttentionButton.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		// Any tap for which ClickUtils.isFastDoubleClick() returns true is ignored, for every
		// button handled here.
		if (ClickUtils.isFastDoubleClick()) {
			return;
		}
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.btn_pay_attention:
			addFavorite();
			break;
		case R.id.btn_cancel_attention:
			removeFavorite();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_doctor_detail);
		// May be null; loadDetail() then shows the no-id toast instead of sending a request.
		doctorId = getIntent().getStringExtra("doctor_id");

		((TextView) findViewById(R.id.tv_title))
				.setText(R.string.doctor_detail);
		findViewById(R.id.btn_back).setOnClickListener(this);

		payAttentionButton = (Button) findViewById(R.id.btn_pay_attention);
		cancelAttentionButton = (Button) findViewById(R.id.btn_cancel_attention);
		payAttentionButton.setOnClickListener(this);
		cancelAttentionButton.setOnClickListener(this);

		scheduleContainer = (LinearLayout) findViewById(R.id.linearlayout_doctor_schedule);
		noScheduleView = (TextView) findViewById(R.id.tv_no_doctor_schedule);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Runs on each start, including a return to this screen after it was stopped, so the
		// favourite state and slots are fetched again.
		loadDetail();
	}
}
