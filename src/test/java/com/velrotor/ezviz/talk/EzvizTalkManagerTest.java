/*
 * Drives the singleton talk manager through a recording callback: create a player for a serial and
 * channel, start talk, and idle the main looper so results posted to it arrive. Because all tests
 * share the one instance, tearDown releases the player after each test.
 */
package com.velrotor.ezviz.talk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSONObject;

import io.dcloud.feature.uniapp.bridge.RecordingCallback;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EzvizTalkManagerTest {
    private final EzvizTalkManager manager = EzvizTalkManager.getInstance();
    private final RecordingCallback callback = new RecordingCallback();

    @After
    public void tearDown() {
        manager.releasePlayer();
    }

    private JSONObject talk(String deviceSerial, int channelNo) {
        manager.setHandlerCallback(callback);
        manager.createPlayer(deviceSerial, channelNo);
        manager.getTalkPlayer().startVoiceTalk();
        shadowOf(Looper.getMainLooper()).idle();
        return callback.last();
    }

    @Test
    public void startedTalkIsPlaySuccessAndStopIsPlayEvent() {
        assertEquals("onPlaySuccess", talk("C12345678", 1).getString("name"));

        manager.getTalkPlayer().stopVoiceTalk();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("onPlayEvent", callback.last().getString("name"));
        // Stopping must report onPlayEvent with 115 as its what value.
        assertEquals(115, callback.last().getJSONObject("data").getIntValue("what"));
    }

    @Test
    public void failingTalkIsPlayFailWithTheError() {
        // Channel 0 must fail before any talk starts, with this description.
        JSONObject reply = talk("C12345678", 0);
        assertEquals("onPlayFail", reply.getString("name"));
        assertEquals("channel 0 is not 1 or more", reply.getJSONObject("data").getString("description"));
    }
}
