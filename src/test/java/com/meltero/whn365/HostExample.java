/*
 * Runs the scanner, the time bar and the talk manager one after another on a single Robolectric
 * Activity, with callbacks that print what script would receive. The scanner part repeats the
 * tests' album flow using the picture from -Dimage; the time bar gets a config, a time, one video
 * area and a leftward drag; the talk manager starts and stops a talk. The main looper is idled
 * where work waits on it: after the bar is set up, so it is laid out before the drag, and after
 * the talk, so posted results print before release.
 */
package com.meltero.whn365;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.alibaba.fastjson.JSON;
import com.ba.scanner.Scanner;
import com.maning.mlkitscanner.scan.MNScanManager;
import com.maning.mlkitscanner.scan.ui.ScanPreviewActivity;
import com.velrotor.ezviz.talk.EzvizTalkManager;
import com.velrotor.ezviz.timebar.EzvizTimeBarView;
import com.velrotor.ezviz.util.CalendarUtil;

import io.dcloud.feature.uniapp.AbsSDKInstance;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: does the uni-app runtime's part for the plug-ins, under Robolectric, and prints what
 * script would get. Not a test; the default test run leaves it out by its name. Run it with
 * mvn -q test -Dtest=HostExample -Doptions='{"hintText": "scan"}' -Dimage=example/qr.png
 * (optional: -Dserial=C12345678 -Dchannel=1).
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {

    /**
     * Both kinds of reply print the same way; the name tells which plug-in sent each one.
     */
    private static UniJSCallback printing(String name) {
        return new UniJSCallback() {
            @Override
            public void invoke(Object data) {
                System.out.println(name + ": " + data);
            }

            @Override
            public void invokeAndKeepAlive(Object data) {
                System.out.println(name + ": " + data);
            }
        };
    }

    @Test
    public void run() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();

        Scanner scanner = new Scanner();
        scanner.mUniSDKInstance = new AbsSDKInstance(page);
        // Options come from -Doptions and default to an empty object.
        scanner.onScan(JSON.parseObject(System.getProperty("options", "{}")), printing("onScan"));
        Intent started = shadowOf(page).getNextStartedActivity();
        ScanPreviewActivity scanPage = Robolectric.buildActivity(ScanPreviewActivity.class, started).setup().get();
        // Must follow building the page, which then starts the picker that is fetched next.
        MNScanManager.openAlbumPage();
        Intent pick = shadowOf(scanPage).getNextStartedActivityForResult().intent;
        // A relative path is resolved against the working folder.
        Uri picture = Uri.fromFile(new File(System.getProperty("image", "example/qr.png")).getAbsoluteFile());
        shadowOf(scanPage).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
        // Closes after the result has printed; onActivityDestroy then ends the scanner's bus
        // subscription.
        scanner.onClose(printing("onClose"));
        scanner.onActivityDestroy();

        EzvizTimeBarView bar = new EzvizTimeBarView(page);
        bar.setTimeBarCallback(printing("timeBar"));
        // Attached before it is configured, so the idle further down lays it out with the config
        // applied.
        page.setContentView(bar);
        bar.setTimeBarConfig(JSON.parseObject("{\"hourCellWidth\": 100, \"middleLineColor\": \"#FF0000\"}"));
        // Local midnight in seconds since the epoch; the bar works in these seconds.
        long dayStart = CalendarUtil.getDateStartTime(System.currentTimeMillis()) / 1000;
        // 10:00, inside the 09:00 to 12:00 area set next.
        bar.setCurrentTime(dayStart + 10 * 3600);
        bar.setVideoTimeArea(dayStart + 9 * 3600, dayStart + 12 * 3600);
        shadowOf(Looper.getMainLooper()).idle();
        long down = SystemClock.uptimeMillis();
        // The finger moves left from x 300 to 150, which scrolls toward later times.
        bar.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 300, 10, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_MOVE, 250, 10, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(down, down + 200, MotionEvent.ACTION_MOVE, 150, 10, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(down, down + 300, MotionEvent.ACTION_UP, 150, 10, 0));
        System.out.println("timeBar current time: " + bar.getCurrentTime());

        EzvizTalkManager talk = EzvizTalkManager.getInstance();
        talk.setHandlerCallback(printing("talk"));
        // Serial and channel come from -Dserial and -Dchannel, with defaults.
        talk.createPlayer(System.getProperty("serial", "C12345678"), Integer.getInteger("channel", 1));
        talk.getTalkPlayer().startVoiceTalk();
        talk.getTalkPlayer().stopVoiceTalk();
        shadowOf(Looper.getMainLooper()).idle();
        talk.releasePlayer();
    }
}
