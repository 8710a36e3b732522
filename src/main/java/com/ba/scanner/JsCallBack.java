/*
 * Bridges script in a scan-page WebView to the native scanner. Each @JavascriptInterface method
 * posts its work to the activity's UI thread, where it either drives the scan page through
 * MNScanManager or forwards a message to the uni-app callback.
 */
package com.ba.scanner;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSONObject;
import com.maning.mlkitscanner.scan.MNScanManager;

import io.dcloud.feature.uniapp.bridge.UniJSCallback;

public class JsCallBack {
    /**
     * Activity whose UI thread runs every bridge call. It must be non-null before any bridge
     * method is called.
     */
    Activity activity;
    /**
     * Callback handed in by Scanner, so messages from the page arrive on the same JS callback as
     * the scan results.
     */
    UniJSCallback callback;

    public JsCallBack(Activity activity, UniJSCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * Bridge methods run on a WebView background thread, so each one defers its scanner call to
     * the UI thread and returns before that work runs.
     */
    @JavascriptInterface
    public void closeScan() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MNScanManager.closeScanPage();
            }
        });
    }

    @JavascriptInterface
    public void openAlbum() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MNScanManager.openAlbumPage();
            }
        });
    }

    @JavascriptInterface
    public void openLight() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MNScanManager.openScanLight();
            }
        });
    }

    @JavascriptInterface
    public void closeLight() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MNScanManager.closeScanLight();
            }
        });
    }

    /**
     * Wraps the page's string as {isSendMsg: true, data: content}, which lets the JS side tell it
     * apart from scan results arriving on the same callback.
     */
    @JavascriptInterface
    public void sendMsg(final String content) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("isSendMsg", true);
                    jsonObject.put("data", content);
                    // invokeAndKeepAlive leaves the callback usable for later messages and
                    // results. A failure here is only logged.
                    callback.invokeAndKeepAlive(jsonObject);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
