/*
 * Static code-to-name tables, filled once in the static block when the class loads. LinkedHashMap
 * keeps entries in put order, so anything that iterates a table lists the choices in that order.
 * CardTypeUtil reads visitTypeMap and cardTypeMap for single lookups.
 */
package com.evrovel.zhuyi.util;

import java.util.LinkedHashMap;

/**
 * 选项代码到名称，按显示顺序排列。
 */
public class CardTypeMap {
	/** isFirst: 初诊 / 复诊. */
	public static final LinkedHashMap<String, String> visitTypeMap = new LinkedHashMap<String, String>();
	/** medCardType; keys run "0", "1", "2" so that a code is also its position. */
	public static final LinkedHashMap<String, String> cardTypeMap = new LinkedHashMap<String, String>();
	/** Doctor level id (drLevel) to name. */
	public static final LinkedHashMap<String, String> doctorLevels = new LinkedHashMap<String, String>();
	/** Hospital rank id (hosRank / hospitalRank) to name. */
	public static final LinkedHashMap<String, String> hospitalRanks = new LinkedHashMap<String, String>();

	static {
		visitTypeMap.put("Y", "初诊");
		visitTypeMap.put("N", "复诊");

		// Keys must stay consecutive from "0" in put order, so that a code and its position stay
		// the same.
		cardTypeMap.put("0", "社保卡");
		cardTypeMap.put("1", "就诊卡");
		cardTypeMap.put("2", "身份证");

		doctorLevels.put("1", "主任医师");
		doctorLevels.put("2", "副主任医师");
		doctorLevels.put("3", "主治医师");
		doctorLevels.put("4", "住院医师");

		hospitalRanks.put("1", "三级甲等");
		hospitalRanks.put("2", "三级乙等");
		hospitalRanks.put("3", "二级甲等");
		hospitalRanks.put("4", "二级乙等");
	}
}
