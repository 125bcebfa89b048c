/*
 * Turns server codes into Chinese labels and R.color ids for display. Each getter is a fixed
 * switch or table lookup. A code outside its range gives null for names and txt_color for colors,
 * so any caller that shows a name must handle null.
 */
package com.evrovel.zhuyi.util;

import com.evrovel.zhuyi.R;

/**
 * 各类代码对应的显示名称和颜色；未知代码的名称为 null。
 */
public class CardTypeUtil {
	/**
	 * Index 0 is Monday; getWeekdayName subtracts one, so weekday 1 reads index 0.
	 */
	private static final String[] WEEKDAYS = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

	/** diagType: 1 普通门诊, 2 专家门诊, 3 特需门诊. */
	public static String getDiagTypeName(int diagType) {
		switch (diagType) {
		case 1: return "普通门诊";
		case 2: return "专家门诊";
		case 3: return "特需门诊";
		default: return null;
		}
	}

	/** apptState: 1 预约成功, 2 已取消, 3 已就诊, 4 已过期. */
	public static String getApptStateName(int apptState) {
		switch (apptState) {
		case 1: return "预约成功";
		case 2: return "已取消";
		case 3: return "已就诊";
		case 4: return "已过期";
		default: return null;
		}
	}

	/** The R.color id the state name is shown in. */
	public static int getApptStateColor(int apptState) {
		switch (apptState) {
		case 1: return R.color.state_ok_color;
		case 2: return R.color.state_cancel_color;
		case 3: return R.color.state_done_color;
		case 4: return R.color.state_warn_color;
		// Unknown states fall back to the plain text color instead of null, so this method always
		// returns a color id.
		default: return R.color.txt_color;
		}
	}

	/** weekday 1..7 = 周一..周日. */
	public static String getWeekdayName(int weekday) {
		// The range check guards the array index; e.g. 7 gives WEEKDAYS[6], 周日, while 0 or 8 give
		// null.
		return weekday >= 1 && weekday <= 7 ? WEEKDAYS[weekday - 1] : null;
	}

	/** schType: 1 上午, 2 下午, 3 晚上. */
	public static String getSchTypeName(int schType) {
		switch (schType) {
		case 1: return "上午";
		case 2: return "下午";
		case 3: return "晚上";
		default: return null;
		}
	}

	/** isFirst: "Y" 初诊, "N" 复诊. */
	public static String getVisitTypeName(String isFirst) {
		// The lookup is case-sensitive, so "y" gives null, and so does null.
		return CardTypeMap.visitTypeMap.get(isFirst);
	}

	/** medCardType: 0 社保卡, 1 就诊卡, 2 身份证. */
	public static String getCardTypeName(int medCardType) {
		// The int becomes its decimal string to match the map keys; 2 becomes "2" and finds 身份证,
		// while 3 or -1 find nothing and give null.
		return CardTypeMap.cardTypeMap.get(String.valueOf(medCardType));
	}

	/** noticeType: 1 系统通知, 2 预约提醒, 3 咨询回复. */
	public static String getNoticeTitle(int noticeType) {
		switch (noticeType) {
		case 1: return "系统通知";
		case 2: return "预约提醒";
		case 3: return "咨询回复";
		default: return null;
		}
	}

	/** consultState: 0 待回复, 1 已回复. */
	public static String getConsultStateName(int consultState) {
		switch (consultState) {
		case 0: return "待回复";
		case 1: return "已回复";
		default: return null;
		}
	}

	/** schState: 1 可预约, 2 约满, 3 停诊. */
	public static String getSchStateName(int schState) {
		switch (schState) {
		case 1: return "可预约";
		case 2: return "约满";
		case 3: return "停诊";
		default: return null;
		}
	}
}
