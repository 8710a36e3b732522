/*
 * Starts the two wxapi entry activities with the same incoming intent and checks that each one
 * finishes straight after setup; the pay activity must also leave RESULT_CANCELED as its result.
 */
package com.meltero.whn365.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {
    /**
     * The command type extra, with value 1, is the only content of the intent.
     */
    private final Intent fromWeChat = new Intent().putExtra("_wxapi_command_type", 1);

    @Test
    public void entryActivityTakesTheIntentAndFinishes() {
        WXEntryActivity activity = Robolectric.buildActivity(WXEntryActivity.class, fromWeChat).setup().get();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void payEntryActivityAnswersUnpaidAndFinishes() {
        WXPayEntryActivity activity = Robolectric.buildActivity(WXPayEntryActivity.class, fromWeChat).setup().get();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}
