/*
 * Thin static wrappers over one shared Gson instance, which is reused for every conversion in both
 * directions.
 */
package com.evrovel.zhuyi.util;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * JSON 转换（gson）
 */
public class JsonUtils {
	private static final Gson gson = new Gson();

	/** Parses json into type (a class or a TypeToken's type). */
	public static <T> T fromJson(String json, Type type) {
		return gson.fromJson(json, type);
	}

	public static String toJson(Object object) {
		return gson.toJson(object);
	}
}
