package io.dcloud.feature.uniapp.bridge;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** Records what a plug-in hands to script, in order; keptAlive counts the invokeAndKeepAlive calls. */
public class RecordingCallback implements UniJSCallback {
    public final List<JSONObject> replies = new ArrayList<>();
    public int keptAlive;

    @Override
    public void invoke(Object data) {
        // A reply that is not a JSONObject throws ClassCastException here, so the test fails at
        // the call.
        replies.add((JSONObject) data);
    }

    @Override
    public void invokeAndKeepAlive(Object data) {
        keptAlive++;
        replies.add((JSONObject) data);
    }

    /**
     * Throws IndexOutOfBoundsException when nothing has been recorded yet.
     */
    public JSONObject last() {
        return replies.get(replies.size() - 1);
    }
}
