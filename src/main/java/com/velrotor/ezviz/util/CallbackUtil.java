package com.velrotor.ezviz.util;

import com.alibaba.fastjson.JSONObject;

import io.dcloud.feature.uniapp.bridge.UniJSCallback;

public class CallbackUtil {

    /**
     * Hands script one object with the event's name and its data; a null callback is skipped.
     */
    public static void onKeepAliveCallback(String name, Object data, UniJSCallback callback) {
        if (callback != null) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("name", name);
            jsonObject.put("data", data);
            // invokeAndKeepAlive keeps the callback usable, so one callback can carry many later
            // events.
            callback.invokeAndKeepAlive(jsonObject);
        }
    }
}
