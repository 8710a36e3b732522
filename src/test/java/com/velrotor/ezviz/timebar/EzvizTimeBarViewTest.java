/*
 * Tests EzvizTimeBarView through the calls script uses, where times are seconds since the epoch
 * and dayStart is today's local midnight. The bar is set as an Activity's content and the main
 * looper is idled, so it is measured and laid out before any test runs; each change that triggers
 * a relayout is followed by another idle.
 */
package com.velrotor.ezviz.timebar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velrotor.ezviz.util.CalendarUtil;

import io.dcloud.feature.uniapp.bridge.RecordingCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EzvizTimeBarViewTest {
    private final RecordingCallback callback = new RecordingCallback();
    private EzvizTimeBarView bar;
    private long dayStart;

    @Before
    public void setUp() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        bar = new EzvizTimeBarView(host);
        bar.setTimeBarCallback(callback);
        host.setContentView(bar);
        shadowOf(Looper.getMainLooper()).idle();
        dayStart = CalendarUtil.getDateStartTime(System.currentTimeMillis()) / 1000;
    }

    @Test
    public void theTimeSetIsTheTimeReadAlsoAfterSwitchingToMinutes() {
        // 10:02:05; the exact second must come back, also after switching to minute cells.
        bar.setCurrentTime(dayStart + 10 * 3600 + 125);
        assertEquals(dayStart + 10 * 3600 + 125, bar.getCurrentTime());

        bar.switchToMinute();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(dayStart + 10 * 3600 + 125, bar.getCurrentTime());
    }

    @Test
    public void onlyAreasOnTheDayShownCount() {
        bar.setCurrentTime(dayStart + 12 * 3600);
        // One area runs from 01:00 to 02:00 today and the other lies on the previous day.
        bar.setVideoTimeAreaList(JSON.parseArray("[{\"startTime\": " + (dayStart + 3600) + ", \"stopTime\": " + (dayStart + 7200) + "},"
                + " {\"startTime\": " + (dayStart - 80000) + ", \"stopTime\": " + (dayStart - 70000) + "}]"));

        // 5000 s is 01:23:20, inside the first area; 8000 s is 02:13:20, outside it.
        assertTrue(bar.hasVideoArea(dayStart + 5000));
        assertFalse(bar.hasVideoArea(dayStart + 8000));
        // The previous day's area does not count, either at its own time or at the same time of
        // day today, 86400 - 75000 = 11400 s after midnight.
        assertFalse(bar.hasVideoArea(dayStart - 75000));
        assertFalse(bar.hasVideoArea(dayStart + 86400 - 75000));

        bar.clearVideoTimeArea();
        assertFalse(bar.hasVideoArea(dayStart + 5000));
    }

    @Test
    public void aDragReportsTimeChangedThenTimeChangedEndWithVideoArea() {
        // Wider hour cells, a different line colour and four scale marks.
        bar.setTimeBarConfig(JSON.parseObject("{\"hourCellWidth\": 100, \"middleLineColor\": \"#00FF00\", \"scaleNum\": 4}"));
        bar.setCurrentTime(dayStart + 10 * 3600);
        bar.setVideoTimeArea(dayStart + 10 * 3600, dayStart + 18 * 3600);
        shadowOf(Looper.getMainLooper()).idle();

        long down = SystemClock.uptimeMillis();
        float y = bar.getHeight() / 2f;
        // Each move goes 40 px further left, from 300 down to 100, so the time moves later.
        bar.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 300, y, 0));
        for (int i = 1; i <= 5; i++) {
            bar.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 100, MotionEvent.ACTION_MOVE, 300 - i * 40, y, 0));
        }
        bar.dispatchTouchEvent(MotionEvent.obtain(down, down + 600, MotionEvent.ACTION_UP, 100, y, 0));

        // The first reply comes from the drag; the last one reports the end time and whether a
        // video area holds it.
        JSONObject changed = callback.replies.get(0);
        assertEquals("onTimeChanged", changed.getString("name"));
        assertTrue(changed.getLongValue("data") > dayStart + 10 * 3600);
        JSONObject end = callback.last();
        assertEquals("onTimeChangedEnd", end.getString("name"));
        assertEquals(bar.getCurrentTime(), end.getJSONObject("data").getLongValue("time"));
        assertTrue(bar.getCurrentTime() > dayStart + 11 * 3600);
        // The end lies after 11:00, inside the 10:00 to 18:00 area, so videoArea must be true.
        assertTrue(end.getJSONObject("data").getBooleanValue("videoArea"));
    }
}
