// Stand-in for the uni-app runtime's script callback (served by no registry): invoke answers once,
// invokeAndKeepAlive may answer many times.
package io.dcloud.feature.uniapp.bridge;

public interface UniJSCallback {
    void invoke(Object data);

    void invokeAndKeepAlive(Object data);
}
