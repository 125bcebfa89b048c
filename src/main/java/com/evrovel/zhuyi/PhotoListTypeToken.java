/*
 * A Gson TypeToken subclass that captures List<String>, so the JSON string array passed to the
 * preview screen can be parsed back into a list.
 */
package com.evrovel.zhuyi;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 传给预览页的图片列表（JSON 字符串数组）的类型。
 */
public class PhotoListTypeToken extends TypeToken<List<String>> {
    public PhotoListTypeToken(PhotoPreviewActivity activity) {
    }
}
