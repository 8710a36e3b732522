/*
 * Wraps a VelrotorTimeBarView and converts between epoch seconds and that view's
 * seconds-into-the-day offsets. mCurrentStartTime holds the start of the shown day, so every
 * public time is shown-day start plus offset, and recording areas or lookups on another day are
 * ignored or return false. Configuration sets colours, scales and cell widths, partly on static
 * fields of VelrotorTimeBarItemView, and then reloads. Scrolling in the inner view comes back
 * through onTimeChanged and onTimeChangedEnd, which report epoch seconds to the JavaScript
 * callback.
 */
package com.velrotor.ezviz.timebar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.velrotor.ezviz.timebar.view.VelrotorTimeBarItemView;
import com.velrotor.ezviz.timebar.view.VelrotorTimeBarView;
import com.velrotor.ezviz.util.CalendarUtil;
import com.velrotor.ezviz.util.CallbackUtil;

import io.dcloud.feature.uniapp.bridge.UniJSCallback;

public class EzvizTimeBarView extends FrameLayout implements VelrotorTimeBarView.OnTimeChangedListener {

    private VelrotorTimeBarView mTimeBarView = null;
    private UniJSCallback mTimeBarCallback = null;

    // 当前开始时间
    private long mCurrentStartTime = 0;

    public EzvizTimeBarView(Context context) {
        this(context, null);
    }

    public EzvizTimeBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EzvizTimeBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTimeBarView = new VelrotorTimeBarView(context);
        mTimeBarView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(mTimeBarView);
        mTimeBarView.reloadTimeBar();
        mTimeBarView.setTimeChangedListener(this);
        // Starts on today, with the cursor at the present second.
        setCurrentTime(System.currentTimeMillis() / 1000L);
    }

    /**
     * Keys that are missing keep their values, and the bar is reloaded even when config is null.
     * Color.parseColor throws IllegalArgumentException on an unrecognized colour string.
     */
    public void setTimeBarConfig(JSONObject config) {
        if (config != null) {
            if (config.containsKey("timeBarBgColor")) {
                mTimeBarView.setBackgroundColor(Color.parseColor(config.getString("timeBarBgColor")));
            }

            if (config.containsKey("middleLineColor")) {
                mTimeBarView.setMiddleLineColor(Color.parseColor(config.getString("middleLineColor")));
            }

            if (config.containsKey("videoBgColor")) {
                // These item settings are static, so they change every time bar in the process,
                // not only this one.
                VelrotorTimeBarItemView.sVideoBgColor = Color.parseColor(config.getString("videoBgColor"));
            }

            if (config.containsKey("paintColor")) {
                VelrotorTimeBarItemView.sPaintColor = Color.parseColor(config.getString("paintColor"));
            }

            if (config.containsKey("scaleNum")) {
                VelrotorTimeBarItemView.sScaleNum = config.getIntValue("scaleNum");
            }

            if (config.containsKey("scaleWidth")) {
                // The scale and text sizes go through dp2px, but the cell and middle line widths
                // below are passed as given.
                VelrotorTimeBarItemView.sScaleWidth = mTimeBarView.dp2px(config.getIntValue("scaleWidth"));
            }

            if (config.containsKey("scaleHeight")) {
                VelrotorTimeBarItemView.sScaleHeight = mTimeBarView.dp2px(config.getIntValue("scaleHeight"));
            }

            if (config.containsKey("textSize")) {
                VelrotorTimeBarItemView.sTextSize = mTimeBarView.dp2px(config.getIntValue("textSize"));
            }

            if (config.containsKey("hourCellWidth")) {
                mTimeBarView.setHourCellWidth(config.getIntValue("hourCellWidth"));
            }

            if (config.containsKey("minuteCellWidth")) {
                mTimeBarView.setMinuteCellWidth(config.getIntValue("minuteCellWidth"));
            }

            if (config.containsKey("middleLineWidth")) {
                mTimeBarView.setMiddleLineWidth(config.getIntValue("middleLineWidth"));
            }
        }
        reloadTimeBar();
    }

    public void setTimeBarCallback(UniJSCallback timeBarCallback) {
        this.mTimeBarCallback = timeBarCallback;
    }

    public void setCurrentTime(long currentTimeSeconds) {
        // Example: if the day start is D and the argument is D+3600, mCurrentStartTime becomes D
        // and the inner view gets offset 3600, one hour into the day.
        mCurrentStartTime = CalendarUtil.getDateStartTime(currentTimeSeconds * 1000) / 1000;
        mTimeBarView.setCurrentTime((int) (currentTimeSeconds - mCurrentStartTime));
    }

    public long getCurrentTime() {
        return mCurrentStartTime + mTimeBarView.getCurrentTime();
    }

    public void setVideoTimeArea(long startTime, long stopTime) {
        // Empty or reversed ranges are skipped. An area that starts on a day other than the shown
        // one is also skipped. An area that ends on the next day gives an end offset above one
        // day's seconds.
        if (stopTime > startTime) {
            long startTimeOfDay = CalendarUtil.getDateStartTime(startTime * 1000) / 1000;
            if (mCurrentStartTime == startTimeOfDay) {
                mTimeBarView.setVideoTimeArea((int) (startTime - startTimeOfDay), (int) (stopTime - startTimeOfDay));
                mTimeBarView.reloadTimeBar();
            }
        }
    }

    public void setVideoTimeAreaList(JSONArray videoAreas) {
        if (videoAreas != null) {
            // Each accepted area reloads the bar, and missing startTime or stopTime read as 0.
            for (int i = 0; i < videoAreas.size(); i++) {
                JSONObject videoArea = videoAreas.getJSONObject(i);
                setVideoTimeArea(videoArea.getLongValue("startTime"), videoArea.getLongValue("stopTime"));
            }
        }
    }

    public void clearVideoTimeArea() {
        mTimeBarView.clearVideoTimeArea();
        mTimeBarView.reloadTimeBar();
    }

    public void switchToHour() {
        // The offset is read before the cell type changes and set again after the reload, so the
        // same time of day stays selected across the switch.
        int curTimeDiff = mTimeBarView.getCurrentTime();
        // 0: hour cells
        mTimeBarView.setCellType(0);
        mTimeBarView.reloadTimeBar();
        mTimeBarView.setCurrentTime(curTimeDiff);
    }

    public void switchToMinute() {
        int curTimeDiff = mTimeBarView.getCurrentTime();
        // 1: minute cells
        mTimeBarView.setCellType(1);
        mTimeBarView.reloadTimeBar();
        mTimeBarView.setCurrentTime(curTimeDiff);
    }

    public void reloadTimeBar() {
        mTimeBarView.reloadTimeBar();
    }

    public boolean hasVideoArea(long timeSeconds) {
        long dateStartTime = CalendarUtil.getDateStartTime(timeSeconds * 1000) / 1000;
        // Times on any day other than the shown one report false without asking the inner view.
        if (mCurrentStartTime == dateStartTime) {
            return mTimeBarView.hasVideoArea((int) (timeSeconds - dateStartTime));
        }
        return false;
    }

    @Override
    public void onTimeChanged(int timeDiff) {
        // Adds the shown day's start so the callback receives epoch seconds rather than the
        // offset.
        CallbackUtil.onKeepAliveCallback("onTimeChanged", mCurrentStartTime + timeDiff, mTimeBarCallback);
    }

    @Override
    public void onTimeChangedEnd(int timeDiff) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("time", mCurrentStartTime + timeDiff);
        // The recording check uses the raw offset, which already belongs to the shown day.
        jsonObject.put("videoArea", mTimeBarView.hasVideoArea(timeDiff));
        CallbackUtil.onKeepAliveCallback("onTimeChangedEnd", jsonObject, mTimeBarCallback);
    }
}
