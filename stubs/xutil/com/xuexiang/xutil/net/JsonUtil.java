package com.xuexiang.xutil.net;

import com.alibaba.fastjson.JSON;

/**
 * Stand-in for XUtil's JsonUtil: JSON through fastjson.
 */
public class JsonUtil {
    private JsonUtil() {
    }

    /** The object as a JSON string. */
    public static String b(Object object) {
        return JSON.toJSONString(object);
    }
}
