/*
 * Holds a single process-wide talk player for an Ezviz device and relays its status messages to a
 * JavaScript callback. Callers obtain the shared instance, register a UniJSCallback, create the
 * player for a device serial and channel, use it through getTalkPlayer, and release it when
 * finished. The player posts messages to a handler on the main looper, so every relay to the
 * callback runs on the main thread. The player and the callback are shared state, so all callers
 * of getInstance work with the same ones.
 */
package com.velrotor.ezviz.talk;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.videogo.errorlayer.ErrorInfo;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.EZPlayer;
import com.velrotor.ezviz.util.CallbackUtil;

import io.dcloud.feature.uniapp.bridge.UniJSCallback;

public class EzvizTalkManager {

    private static EzvizTalkManager instance = null;
    private EZPlayer mTalkPlayer = null;

    private UniJSCallback mHandlerCallback = null;

    private EzvizTalkManager() {

    }

    public static EzvizTalkManager getInstance() {
        if (instance == null) {
            synchronized (EzvizTalkManager.class) {
                if (instance == null) {
                    instance = new EzvizTalkManager();
                }
            }
        }
        return instance;
    }

    /**
     * Does nothing if a player already exists, so a later call with another serial or channel
     * keeps the old player until releasePlayer is called.
     */
    public void createPlayer(String deviceSerial, int channelNo) {
        if (mTalkPlayer == null) {
            mTalkPlayer = EZOpenSDK.getInstance().createPlayer(deviceSerial, channelNo);
            // mHandler is a field initializer, so it is already set up when the instance is built
            // and before this can run.
            mTalkPlayer.setHandler(mHandler);
        }
    }

    public void releasePlayer() {
        if (mTalkPlayer != null) {
            mTalkPlayer.release();
            // Clearing the field lets the next createPlayer build a fresh player.
            mTalkPlayer = null;
        }
    }

    private Handler mHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {

            // Code 113 is relayed as onPlaySuccess with no payload, code 114 as onPlayFail with
            // the ErrorInfo converted to JSON, and any other code as onPlayEvent carrying both
            // what and obj.
            if (message.what == 113) {//播放成功
                CallbackUtil.onKeepAliveCallback("onPlaySuccess", null, mHandlerCallback);
            } else if (message.what == 114) {//播放失败
                ErrorInfo errorInfo = (ErrorInfo) message.obj;
                CallbackUtil.onKeepAliveCallback("onPlayFail", JSON.toJSON(errorInfo), mHandlerCallback);
            } else {//播放其他状态
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("what", message.what);
                jsonObject.put("obj", JSON.toJSON(message.obj));
                CallbackUtil.onKeepAliveCallback("onPlayEvent", jsonObject, mHandlerCallback);
            }
            // Returning false lets the Handler's own handleMessage run after this callback as
            // well.
            return false;
        }
    });

    public void setHandlerCallback(UniJSCallback handlerCallback) {
        this.mHandlerCallback = handlerCallback;
    }

    public EZPlayer getTalkPlayer() {
        return mTalkPlayer;
    }
}
