/*
 * Checks that the outline helpers pass what they are given straight through to the platform and
 * JDK calls: the option and channel helpers of b$$ExternalSyntheticApiModelOutline0, and the
 * future and ClassValue helpers of StreamsKtApiModelOutline0. Robolectric supplies the Android
 * classes.
 */
package com.alipay.sdk.compat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;

import java.util.concurrent.CompletableFuture;

import kotlin.streams.jdk8.StreamsKtApiModelOutline0;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ApiModelOutlineTest {

    @Test
    public void externalSyntheticOutlineForwardsWhatItIsGiven() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        ColorSpace colorSpace = ColorSpace.get(ColorSpace.Named.DISPLAY_P3);
        b$$ExternalSyntheticApiModelOutline0.m(options, colorSpace);
        // The test expects m to store the very same ColorSpace instance on the options.
        assertSame(colorSpace, options.inPreferredColorSpace);

        // The three-argument m must give a channel with the id and importance passed to it.
        NotificationChannel channel = b$$ExternalSyntheticApiModelOutline0.m("scan", "Scan", NotificationManager.IMPORTANCE_LOW);
        assertEquals("scan", channel.getId());
        assertEquals(NotificationManager.IMPORTANCE_LOW, channel.getImportance());
    }

    @Test
    public void streamsOutlineGivesNewFuturesAndTheCachedClassValue() {
        CompletableFuture<Object> first = StreamsKtApiModelOutline0.getNewFuture();
        // Each call must give a separate future that is not yet complete.
        assertNotSame(first, StreamsKtApiModelOutline0.getNewFuture());
        assertFalse(first.isDone());

        ClassValue<Object> perClass = new ClassValue<Object>() {
            @Override
            protected Object computeValue(Class<?> type) {
                return new Object();
            }
        };
        // ClassValue computes once per class, so the same class gives the same object each time
        // and another class gets its own object.
        assertSame(StreamsKtApiModelOutline0.getCached(perClass, String.class), StreamsKtApiModelOutline0.getCached(perClass, String.class));
        assertNotSame(StreamsKtApiModelOutline0.getCached(perClass, String.class), StreamsKtApiModelOutline0.getCached(perClass, Integer.class));
    }
}
