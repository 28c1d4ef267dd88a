/*
 * Turns JSON text into beans with fastjson. Null or empty text gives null from parseObject but an
 * empty list from parseArray, so list results can be looped over without a null check.
 */
package com.dalnelia.goshort.http;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

/**
 * fastjson 解析工具
 */
public class FastJsonTools {
    public static <T> T parseObject(String json, Class<T> cls) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return JSON.parseObject(json, cls);
    }

    public static <T> List<T> parseArray(String json, Class<T> cls) {
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        return JSON.parseArray(json, cls);
    }
}
