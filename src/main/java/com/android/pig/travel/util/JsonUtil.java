/*
 * Thin Gson helpers that convert a JSON array to a string list and any object to JSON.
 */
package com.android.pig.travel.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class JsonUtil {

    /***
     * json 字符串转为List
     */
    public static List<String> fromJsonList(String jsonStr) {
        // Null input gives null.
        List<String> result = new Gson().fromJson(jsonStr, new TypeToken<List<String>>() {}.getType());
        return result;
    }

    /***
     * Object to json
     */
    public static String toJson(Object object) {
        return new Gson().toJson(object);
    }
}
