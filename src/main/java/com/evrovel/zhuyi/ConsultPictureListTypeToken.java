/*
 * Gson type for a list of strings, used to parse picture lists.
 */
package com.evrovel.zhuyi;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 预览返回的图片列表（JSON 字符串数组）的类型。
 */
public class ConsultPictureListTypeToken extends TypeToken<List<String>> {
	public ConsultPictureListTypeToken(ConsultActivity activity) {
	}
}
