/*
 * Exposes the barcode scanner to uni-app script through onScan and onClose. onScan keeps the
 * caller's callback, subscribes once to RxBus scan events and turns the options object into an
 * MNScanConfig. It then optionally attaches either a native overlay layout or a web page overlay,
 * and starts the scan page. Results reach script along two paths, the activity result callback and
 * RxBus events handled in onRxBusCall, and both use invokeAndKeepAlive so one callback can receive
 * many replies. The callback, overlay URL, background color and WebView are fields shared between
 * these paths, and the RxBus subscription lasts until the activity is destroyed.
 */
package com.ba.scanner;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.maning.mlkitscanner.scan.MNScanManager;
import com.maning.mlkitscanner.scan.callback.MNCustomViewBindCallback;
import com.maning.mlkitscanner.scan.callback.act.MNScanCallback;
import com.maning.mlkitscanner.scan.model.MNScanConfig;
import com.maning.mlkitscanner.scan.utils.rxbus.RxBus;
import com.maning.mlkitscanner.scan.utils.rxbus.RxEvent;
import com.maning.mlkitscanner.scan.webview.MyWebChromeClient;
import com.maning.mlkitscanner.scan.webview.MyWebViewClient;

import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import io.dcloud.feature.uniapp.common.UniModule;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class Scanner extends UniModule {
    public static final String TAG = "Scanner";
    public static final int REQUEST_CODE = 1;

    /**
     * Single RxBus subscription reused by every onScan while it is still active. It is disposed in
     * onActivityDestroy, after which the next onScan subscribes again.
     */
    Disposable rxSubscription;
    /**
     * Callback from the latest onScan. onRxBusCall reads this field, so RxBus results go to the
     * most recent caller even if an earlier scan page is still open.
     */
    UniJSCallback callback;

    /**
     * Overlay page URL, where empty means no web overlay. Every onScan resets it.
     */
    String customWebview = "";
    /**
     * Overlay background color. It is overwritten only when the option is given, so a value from
     * an earlier onScan otherwise stays in effect. Empty or unparsable values fall back to
     * transparent.
     */
    String webviewBgColor = "";

    /**
     * Set once the web overlay is bound and never cleared in this class. While it is non-null,
     * onRxBusCall also pushes each result into its page.
     */
    WebView webView;

    /**
     * 关闭扫码
     */
    @UniJSMethod(uiThread = true)
    public void onClose(UniJSCallback callback){
        // The Runnable captures the callback parameter, not the field, so this reply goes to the
        // onClose caller. Closing and the success reply happen later on the UI thread, so the
        // catch below only sees failures raised while posting the Runnable.
        Activity activity =(Activity) mUniSDKInstance.getContext();
        try {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    MNScanManager.closeScanPage();
                    JSONObject resultJson = new JSONObject();
                    resultJson.put("code", "success");
                    resultJson.put("msg", "success");
                    // invoke, unlike invokeAndKeepAlive, sends a single reply for this call.
                    callback.invoke(resultJson);
                    return;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            JSONObject resultJson = new JSONObject();
            resultJson.put("code", "failed");
            resultJson.put("msg", e.getMessage());
            callback.invoke(resultJson);
            return;
        }
    }
    /**
     * 打开扫码界面
     */
    @UniJSMethod(uiThread = true)
    public void onScan(JSONObject options, UniJSCallback callback) {
        // Stored before the context check so that the RxBus handler subscribed next already has a
        // target.
        this.callback = callback;

        // Subscribes even when the checks below fail. Later calls reuse the subscription instead
        // of adding another.
        onSubscribeRxBus();

        // An Activity is needed because startScan, the overlay's JsCallBack and onClose all cast
        // the context to one. Without it this call replies failed and starts nothing.
        if (mUniSDKInstance == null || !(mUniSDKInstance.getContext() instanceof Activity)) {
            if (this.callback != null) {
                JSONObject resultJson = new JSONObject();
                resultJson.put("code", "failed");
                resultJson.put("msg", "mUniSDKInstance is null or not activity");
                callback.invoke(resultJson);
            }
            return;
        }

        try {
            // Every setting below goes into this builder. Optional text setters run only when
            // their key is present, leaving the library defaults otherwise.
            MNScanConfig.Builder builder = new MNScanConfig.Builder();

            //结果点样式
            String resultPointColor = options.containsKey("resultPointColor") ? options.getString("resultPointColor") : "";
            String resultPointStrokeColor = options.containsKey("resultPointStrokeColor") ? options.getString("resultPointStrokeColor") : "";
            int resultPointWithdHeight = options.containsKey("resultPointWithdHeight") ? options.getInteger("resultPointWithdHeight") : 0;
            int resultPointCorners = options.containsKey("resultPointCorners") ? options.getInteger("resultPointCorners") : 0;
            int resultPointStrokeWidth = options.containsKey("resultPointStrokeWidth") ? options.getInteger("resultPointStrokeWidth") : 0;
            // Missing keys give empty color strings and zero sizes. The call takes size, corners,
            // stroke width, stroke color, then fill color, which is not the order they were read
            // in. A key present with a null number throws on unboxing and ends in the outer
            // catch's failed reply.
            builder.setResultPointConfigs(resultPointWithdHeight, resultPointCorners, resultPointStrokeWidth, resultPointStrokeColor, resultPointColor);
            if (options.containsKey("lightOnText")) {
                builder.setLightOnText(options.getString("lightOnText"));
            }
            if (options.containsKey("lightOffText")) {
                builder.setLightOffText(options.getString("lightOffText"));
            }

            if (options.containsKey("perTipTitle")) {
                builder.setPerTipTitle(options.getString("perTipTitle"));
            }
            if (options.containsKey("perTipMsg")) {
                builder.setPerTipMsg(options.getString("perTipMsg"));
            }
            if (options.containsKey("perTipTitleS")) {
                builder.setPerTipTitleS(options.getString("perTipTitleS"));
            }
            if (options.containsKey("perTipMsgS")) {
                builder.setPerTipMsgS(options.getString("perTipMsgS"));
            }
            //连续扫描
            if (options.containsKey("isContinuous")) {
                builder.isContinuous(options.getBoolean("isContinuous"));
            }
            //设置相册扫描识别结果弹窗取消按钮的文本
            if (options.containsKey("rpCancelBtnText")) {
                builder.setRpCancelBtnText(options.getString("rpCancelBtnText"));
            }
            //设置是否连续扫描多张图片
            if (options.containsKey("isDirScanMulti")) {
                builder.isDirScanMulti(options.getBoolean("isDirScanMulti"));
            }
            //设置连续扫描时间间隔
            if (options.containsKey("scanTimeSpace")) {
                builder.setScanTimeSpace(options.getInteger("scanTimeSpace"));
            }
            //是否开启摄像头失败/解析代码失败的Toast提示
            if (options.containsKey("isShowToast")) {
                builder.isShowToast(options.getBoolean("isShowToast"));
            }
            //是否开启相册扫描解析失败的Toast提示
            if (options.containsKey("isToastImgFail")) {
                builder.isToastImgFail(options.getBoolean("isToastImgFail"));
            }
            //是否前置摄像头扫描
            if (options.containsKey("isFacingFront")) {
                builder.isFacingFront(options.getBoolean("isFacingFront"));
            }
            //扫描码格式
            if (options.containsKey("barcodeFormats")) {
                // Maps format names to distinct power-of-two codes. Names match exactly and
                // case-sensitively, with ITF/IFF and QR Code/QR code as aliases, and unknown names
                // are skipped; for example ["QR Code", "EAN-13", "Foo"] gives [256, 32]. A null
                // array or a null element reaching the switch drops the whole list, but the scan
                // still starts.
                try {
                    // Round-trips the array through a JSON string to get a typed List<String>.
                    List<String> barcodeFormats = JSONArray.parseArray(options.getJSONArray("barcodeFormats").toJSONString(), String.class);
                    if (barcodeFormats != null && barcodeFormats.size() > 0) {
                        List<Integer> forms = new ArrayList<>();
                        for (int i = 0; i < barcodeFormats.size(); i++) {
                            String format = barcodeFormats.get(i);
                            switch (format) {
                                case "Code 128":
                                    forms.add(1);
                                    break;
                                case "Code 39":
                                    forms.add(2);
                                    break;
                                case "Code 93":
                                    forms.add(4);
                                    break;
                                case "Codabar":
                                    forms.add(8);
                                    break;
                                case "Data Matrix":
                                    forms.add(16);
                                    break;
                                case "EAN-13":
                                    forms.add(32);
                                    break;
                                case "EAN-8":
                                    forms.add(64);
                                    break;
                                case "ITF":
                                case "IFF":
                                    forms.add(128);
                                    break;
                                case "QR Code":
                                case "QR code":
                                    forms.add(256);
                                    break;
                                case "UPC-A":
                                    forms.add(512);
                                    break;
                                case "UPC-E":
                                    forms.add(1024);
                                    break;
                                case "PDF417":
                                    forms.add(2048);
                                    break;
                                case "Aztec":
                                    forms.add(4096);
                                    break;
                            }
                        }

                        // When no name matched, setMoreFormats is not called and the library's
                        // default formats apply. Duplicates are kept, so ["ITF", "IFF"] gives
                        // [128, 128].
                        if (forms.size() > 0) {
                            // Unboxes into the primitive array the setter takes, keeping input
                            // order.
                            int[] moreFormats = new int[forms.size()];
                            for (int i = 0; i < forms.size(); i++) {
                                moreFormats[i] = forms.get(i);
                            }
                            builder.setMoreFormats(moreFormats);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            //震动、提示音、相册
            builder.isShowVibrate(options.containsKey("isShowVibrate") ? options.getBoolean("isShowVibrate") : true);
            // Vibrate, beep, photo album and torch control all default to on when their key is
            // absent, while zoom defaults to off.
            builder.isShowBeep(options.containsKey("isShowBeep") ? options.getBoolean("isShowBeep") : true);
            builder.isShowPhotoAlbum(options.containsKey("isShowPhotoAlbum") ? options.getBoolean("isShowPhotoAlbum") : true);
            builder.isShowLightController(options.containsKey("isShowLightController") ? options.getBoolean("isShowLightController") : true);

            //缩放
            builder.setSupportZoom(options.containsKey("zoom") ? options.getBoolean("zoom") : false);
            //扫描线颜色
            builder.setScanColor(options.containsKey("scanColor") ? options.getString("scanColor") : "#FF0000");
            //激光线样式
            builder.setLaserStyle(options.containsKey("scanGrid") && options.getBoolean("scanGrid") ? MNScanConfig.LaserStyle.Grid : MNScanConfig.LaserStyle.Line);
            // Runs after the Grid/Line choice and overrides it. scanGrid plus scanImage gives
            // Image, scanGrid alone gives Grid, and neither gives Line.
            if (options.containsKey("scanImage") && options.getBoolean("scanImage")) {
                builder.setLaserStyle(MNScanConfig.LaserStyle.Image);
            }
            //扫描框下面的提示文本
            builder.setScanHintText(options.containsKey("hintText") ? options.getString("hintText") : "扫二维码/条形码");
            // Hint text and its color fall back to fixed values and the size defaults to 14. A
            // missing bgColor is passed to the builder as an empty string.
            builder.setScanHintTextColor(options.containsKey("hintTextColor") ? options.getString("hintTextColor") : "#FF0000");
            builder.setScanHintTextSize(options.containsKey("hintTextSize") ? options.getInteger("hintTextSize") : 14);
            builder.setBgColor(options.containsKey("bgColor") ? options.getString("bgColor") : "");

            //设置网格扫描线列数
            builder.setGridScanLineColumn(options.containsKey("gridScanLineColumn") ? options.getInteger("gridScanLineColumn") : 30);
            //设置扫描线高度
            builder.setGridScanLineHeight(options.containsKey("gridScanLineHeight") ? options.getInteger("gridScanLineHeight") : 300);

            // 设置状态栏相关
            builder.setStatusBarConfigs(options.containsKey("statusBarColor") ? options.getString("statusBarColor") : "#00000000", options.containsKey("statusBarDarkMode") ? options.getBoolean("statusBarDarkMode") : false);

            // 自定义扫码界面
            if (options.containsKey("customWebview")) {
                // Cleared when absent so that an overlay URL from an earlier onScan does not carry
                // over.
                customWebview = options.getString("customWebview");
            } else {
                customWebview = "";
            }
            if (options.containsKey("webviewBgColor")) {
                webviewBgColor = options.getString("webviewBgColor");
            }

            // A native overlay layout takes priority, so the web overlay is used only when
            // customResName is absent and customWebview is non-empty. With neither, no custom
            // overlay is set.
            if (options.containsKey("customResName")) {
                String customResName = options.getString("customResName");
                // Looks up the layout by name through ResUtil; the bind callback below then works
                // on the inflated view.
                builder.setCustomShadeViewLayoutID(ResUtil.getLayoutId(mUniSDKInstance.getContext(), customResName), new MNCustomViewBindCallback() {
                    @Override
                    public void onBindView(View customView) {
                        // A null view skips all binding. A fresh CustomConfig is used when
                        // customConfig is absent, and options here is the object captured from
                        // this onScan call.
                        if (customView != null) {
                            Context context = mUniSDKInstance.getContext();
                            CustomConfig customConfig = new CustomConfig();
                            if (options.containsKey("customConfig")) {
                                customConfig = options.getObject("customConfig", CustomConfig.class);
                            }
                            //关闭事件
                            try {
                                // Each control is bound in its own try. A missing id, or
                                // findViewById returning null, leaves only that control without a
                                // handler and the rest are still bound.
                                customView.findViewById(ResUtil.getIdId(context, customConfig.backResId)).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        MNScanManager.closeScanPage();
                                    }
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            //相册事件
                            try {
                                customView.findViewById(ResUtil.getIdId(context, customConfig.albumResId)).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        MNScanManager.openAlbumPage();
                                    }
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            //闪光灯事件
                            try {
                                // Effectively final copy for the listener below, because
                                // customConfig is reassigned above and an anonymous class can
                                // capture only effectively final locals.
                                CustomConfig finalCustomConfig = customConfig;
                                customView.findViewById(ResUtil.getIdId(context, customConfig.lightResId)).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Reads the current torch state from MNScanManager on each
                                        // click, flips it, then swaps the icon and label to match.
                                        // Icon and label sit in separate trys, so one missing view
                                        // does not block the other.
                                        if (MNScanManager.isLightOn()) {
                                            MNScanManager.closeScanLight();
                                            try {
                                                ImageView lightIv = customView.findViewById(ResUtil.getIdId(context, finalCustomConfig.lightIvResId));
                                                lightIv.setImageResource(ResUtil.getDrawableId(context, finalCustomConfig.lightIvIconOff));
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            try {
                                                TextView lightTv = customView.findViewById(ResUtil.getIdId(context, finalCustomConfig.lightTVResId));
                                                lightTv.setText(finalCustomConfig.lightTvTextOff);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        } else {
                                            MNScanManager.openScanLight();
                                            try {
                                                ImageView lightIv = customView.findViewById(ResUtil.getIdId(context, finalCustomConfig.lightIvResId));
                                                lightIv.setImageResource(ResUtil.getDrawableId(context, finalCustomConfig.lightIvIconOn));
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            try {
                                                TextView lightTv = customView.findViewById(ResUtil.getIdId(context, finalCustomConfig.lightTVResId));
                                                lightTv.setText(finalCustomConfig.lightTvTextOn);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            //初始化闪光灯状态
                            try {
                                // Shows the off icon and label at bind time. The toggle above
                                // flips from whatever isLightOn reports, not from this display.
                                ImageView lightIv = customView.findViewById(ResUtil.getIdId(context, customConfig.lightIvResId));
                                lightIv.setImageResource(ResUtil.getDrawableId(context, customConfig.lightIvIconOff));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                TextView lightTv = customView.findViewById(ResUtil.getIdId(context, customConfig.lightTVResId));
                                lightTv.setText(customConfig.lightTvTextOff);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            //自定义组件
                            if (options.containsKey("customEvents")) {
                                // customEvents is read as a string and parsed twice to get typed
                                // CustomEvent objects. A parse failure here is outside every try
                                // in this callback.
                                JSONArray customEvents = JSONArray.parseArray(options.getString("customEvents"));
                                List<CustomEvent> list = JSONObject.parseArray(customEvents.toJSONString(), CustomEvent.class);
                                if (list != null) {
                                    for (CustomEvent customEvent : list) {
                                        try {
                                            // Each event's view is shown or hidden by its show
                                            // flag. A click closes the scan page and sends
                                            // isCustomEvent, eventResId and eventName to callback,
                                            // which here is the captured onScan parameter rather
                                            // than the field. An unresolved id skips only that
                                            // event.
                                            customView.findViewById(ResUtil.getIdId(context, customEvent.resId)).setVisibility(customEvent.show ? View.VISIBLE : View.GONE);
                                            customView.findViewById(ResUtil.getIdId(context, customEvent.resId)).setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    MNScanManager.closeScanPage();
                                                    JSONObject resultJson = new JSONObject();
                                                    resultJson.put("isCustomEvent", true);
                                                    resultJson.put("eventResId", customEvent.resId);
                                                    resultJson.put("eventName", customEvent.name);
                                                    callback.invokeAndKeepAlive(resultJson);
                                                }
                                            });
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }
                        }
                    }
                });
            } else if (!TextUtils.isEmpty(customWebview)) {
                // Web overlay: inflates this module's own layout and hosts the page in its
                // custom_webview.
                builder.setCustomShadeViewLayoutID(R.layout.scan_custom_shade_view, new MNCustomViewBindCallback() {
                    @Override
                    public void onBindView(View customView) {
                        webView = customView.findViewById(R.id.custom_webview);

                        // An empty color gives a transparent WebView. A value Color.parseColor
                        // rejects, such as "red1", also falls back to transparent, while
                        // "#80000000" is applied as given.
                        if (TextUtils.isEmpty(webviewBgColor)) {
                            webView.setBackgroundColor(Color.TRANSPARENT);
                        } else {
                            try {
                                webView.setBackgroundColor(Color.parseColor(webviewBgColor));
                            } catch (Exception e) {
                                e.printStackTrace();
                                webView.setBackgroundColor(Color.TRANSPARENT);
                            }
                        }

                        // Registers JsCallBack under the name Android, so page script can call
                        // Android.closeScan(), Android.sendMsg(text) and the rest, all replying
                        // through the onScan caller's callback.
                        webView.addJavascriptInterface(new JsCallBack((Activity) mUniSDKInstance.getContext(), callback), "Android");

                        // The settings and the interface added above apply to the page loaded
                        // next, so they must come before loadUrl.
                        webView.getSettings().setJavaScriptEnabled(true);
                        webView.getSettings().setDomStorageEnabled(true);
                        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

                        webView.setWebViewClient(new MyWebViewClient());
                        webView.setWebChromeClient(new MyWebChromeClient());

                        webView.loadUrl(customWebview);
                    }
                });
            }

            // builder() produces the final config. Anything thrown up to and including startScan
            // is reported once by the catch at the end.
            final MNScanConfig config = builder.builder();
            MNScanManager.startScan((Activity) mUniSDKInstance.getContext(), config, new MNScanCallback() {
                @Override
                public void onActivityResult(int resultCode, Intent data) {
                    // resultCode 0 is success, 1 is failure and 2 is cancel; any other code sends
                    // nothing. Only the first entry of the success list is returned, and a missing
                    // list or extra throws inside this try and is only logged.
                    try {
                        if (callback != null) {
                            JSONObject resultJson = new JSONObject();
                            switch (resultCode) {
                                case 0: //扫码成功
                                    ArrayList<String> results = data.getStringArrayListExtra("INTENT_KEY_RESULT_SUCCESS");
                                    boolean isImg = data.getBooleanExtra("INTENT_KEY_IS_IMG", false);
                                    resultJson.put("code", "success");
                                    resultJson.put("isImg", isImg);
                                    resultJson.put("result", results.get(0));
                                    callback.invokeAndKeepAlive(resultJson);
                                    break;
                                case 1: //扫码失败
                                    String errorMsg = data.getStringExtra("INTENT_KEY_RESULT_ERROR");
                                    resultJson.put("code", "failed");
                                    resultJson.put("msg", errorMsg);
                                    callback.invokeAndKeepAlive(resultJson);
                                    break;
                                case 2: //取消扫码
                                    // Script callers must match this code string exactly as
                                    // written.
                                    resultJson.put("code", "cancle");
                                    resultJson.put("msg", "取消扫码");
                                    callback.invokeAndKeepAlive(resultJson);
                                    break;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            // Configuration or start failures get a one-shot invoke carrying the exception
            // message, unlike the keep-alive result replies.
            if (this.callback != null) {
                JSONObject resultJson = new JSONObject();
                resultJson.put("code", "failed");
                resultJson.put("msg", e.getMessage());
                callback.invoke(resultJson);
            }
        }
    }

    /**
     * 监听RxBus
     */
    private void onSubscribeRxBus() {
        // Subscribes only when there is no subscription or it was disposed, so repeated onScan
        // calls add no extra listeners.
        if (rxSubscription == null || rxSubscription.isDisposed()) {
            rxSubscription = RxBus.getDefault().toObservable(RxEvent.class).subscribe(new Consumer<RxEvent>() {
                @Override
                public void accept(RxEvent rxEvent) throws Exception {
                    onRxBusCall(rxEvent);
                }
            });
        }
    }

    protected void onRxBusCall(RxEvent rxEvent) {
        // what 1 carries the result list in obj[0], and what 2 means recognition finished with
        // nothing found. Other values are ignored.
        if (rxEvent.what == 1) { //扫码结果
            try {
                // Unchecked cast. A wrong type or an empty list throws and is only logged, so
                // script gets no reply for that event.
                ArrayList<String> results = (ArrayList<String>) rxEvent.obj[0];
                JSONObject resultJson = new JSONObject();
                resultJson.put("code", "success");
                resultJson.put("isImg", rxEvent.msg == "相册识别" ? true : false);
                resultJson.put("result", results.get(0));
                // Sends both the first result and the whole list, unlike the activity-result path,
                // which sends only the first.
                resultJson.put("results", results);
                // Uses the callback field, that is the latest onScan caller. If the field is null
                // this throws, is only logged, and the WebView step is skipped too.
                callback.invokeAndKeepAlive(resultJson);

                if (webView != null) { // 扫码结果传递给webview的h5页面
                    // The page must define a global scanResult function. Only the first result is
                    // passed, and the null second argument discards the script's return value.
                    String result = results.get(0);
                    // 结果作为JSON字符串字面量传入，避免脚本注入
                    webView.evaluateJavascript("scanResult(" + JSONObject.toJSONString(result) + ")", null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (rxEvent.what == 2) { //识别结果为空
            // successNull replies carry isImg but no result field.
            try {
                JSONObject resultJson = new JSONObject();
                resultJson.put("code", "successNull");
                resultJson.put("isImg", rxEvent.msg == "相册识别" ? true : false);
                callback.invokeAndKeepAlive(resultJson);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onActivityDestroy() {
        // Disposing stops RxBus from calling into this module once its activity is gone, and
        // isDisposed then makes the next onScan subscribe afresh.
        super.onActivityDestroy();
        if (rxSubscription != null && !rxSubscription.isDisposed()) {
            rxSubscription.dispose();
        }
    }
}
