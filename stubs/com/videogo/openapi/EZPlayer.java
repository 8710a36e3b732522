// Stand-in for the Ezviz SDK's player (served by no registry). There is no camera here: a talk
// starts for any non-empty serial and a channel of 1 or more, and the player reports to its
// handler as the SDK does (113 talk started, 114 failed with an ErrorInfo, 115 talk stopped).
package com.videogo.openapi;

import android.os.Handler;
import android.text.TextUtils;

import com.videogo.errorlayer.ErrorInfo;

public class EZPlayer {
    public static final int MSG_VOICETALK_SUCCESS = 113;
    public static final int MSG_VOICETALK_FAIL = 114;
    public static final int MSG_VOICETALK_STOP = 115;

    private final String mDeviceSerial;
    private final int mCameraNo;
    private Handler mHandler;

    EZPlayer(String deviceSerial, int cameraNo) {
        mDeviceSerial = deviceSerial;
        mCameraNo = cameraNo;
    }

    public void setHandler(Handler handler) {
        mHandler = handler;
    }

    public boolean startVoiceTalk() {
        if (TextUtils.isEmpty(mDeviceSerial)) {
            send(MSG_VOICETALK_FAIL, new ErrorInfo(400, "device serial is empty"));
            return false;
        }
        if (mCameraNo < 1) {
            send(MSG_VOICETALK_FAIL, new ErrorInfo(400, "channel " + mCameraNo + " is not 1 or more"));
            return false;
        }
        send(MSG_VOICETALK_SUCCESS, null);
        return true;
    }

    public boolean stopVoiceTalk() {
        send(MSG_VOICETALK_STOP, null);
        return true;
    }

    public void release() {
        mHandler = null;
    }

    private void send(int what, Object obj) {
        if (mHandler != null) {
            mHandler.obtainMessage(what, obj).sendToTarget();
        }
    }
}
