/*
 * Serializes objects to JSON and parses JSON into a given class through one shared Gson instance.
 */
package com.dalnoria.integritytraining.utils;

import com.google.gson.Gson;

/**
 * Gson 工具类：解析错误抛给调用者，空字符串返回 null
 */
public class GsonUtil {

    /**
     * Gson keeps no per-call state, so this one instance serves every caller.
     */
    private static final Gson gson = new Gson();

    public static String GsonString(Object object) {
        // A null object becomes the text "null".
        return gson.toJson(object);
    }

    public static <T> T GsonToBean(String gsonString, Class<T> cls) {
        return gson.fromJson(gsonString, cls);
    }
}
