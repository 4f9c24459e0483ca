package com.music.tunerradio.mvc.utils;

import com.google.gson.Gson;

import java.util.List;

/**
 * JSON to bean and back with Gson.
 */
public class GsonUtils {

    private static final Gson GSON = new Gson();

    /** The bean parsed from json, or null when json is empty or does not parse. */
    public static <T> T jsonToBean(String json, Class<T> cls) {
        try {
            return GSON.fromJson(json, cls);
        } catch (RuntimeException e) {
            LogUtils.i("GsonUtils", "bad json for " + cls.getSimpleName() + ": " + e.getMessage());
            return null;
        }
    }

    public static String beanToJson(Object bean) {
        return GSON.toJson(bean);
    }

    public static String listToJson(List<?> list) {
        return GSON.toJson(list);
    }
}
