/*
 * Plays the uni-app host for Scanner: an AbsSDKInstance over a Robolectric Activity, onScan with
 * JSON options, then the scan page built from the intent the host was asked to start. Album scans
 * use a real QR picture made with ZXing and a faked pick result, and each test checks what
 * RecordingCallback received and whether the page finishes. MNScanManager's light and album calls
 * and the default RxBus are static, so the order matters: the page must exist before
 * openAlbumPage, and onActivityDestroy runs after every test to end the bus subscription.
 */
package com.ba.scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.maning.mlkitscanner.scan.MNScanManager;
import com.maning.mlkitscanner.scan.ui.ScanPreviewActivity;
import com.maning.mlkitscanner.scan.utils.rxbus.RxBus;
import com.maning.mlkitscanner.scan.utils.rxbus.RxEvent;

import io.dcloud.feature.uniapp.AbsSDKInstance;
import io.dcloud.feature.uniapp.bridge.RecordingCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScannerTest {
    /**
     * The text encoded in every test picture and expected back as the result.
     */
    private static final String CODE = "https://example.com/item/42";

    private final RecordingCallback callback = new RecordingCallback();
    private Activity host;
    private Scanner scanner;

    @Before
    public void setUp() {
        host = Robolectric.buildActivity(Activity.class).setup().get();
        scanner = new Scanner();
        // Assigned directly rather than through the runtime; aContextThatIsNoActivityFailsAtOnce
        // replaces it with a context that is not an Activity.
        scanner.mUniSDKInstance = new AbsSDKInstance(host);
    }

    @After
    public void tearDown() {
        scanner.onActivityDestroy();
    }

    private ScanPreviewActivity scan(String options) {
        // Robolectric records started activities rather than launching them, so the page is taken
        // from the host's queue and driven through create, start and resume by hand.
        scanner.onScan(JSON.parseObject(options), callback);
        Intent started = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(ScanPreviewActivity.class, started).setup().get();
    }

    private void pick(ScanPreviewActivity page, Uri picture) {
        // Fails unless the page has just asked for a pick; receiveResult then hands back the
        // picture Uri as if the user had chosen it.
        Intent pickIntent = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pickIntent.getAction());
        shadowOf(page).receiveResult(pickIntent, Activity.RESULT_OK, new Intent().setData(picture));
    }

    private Uri qrPicture() throws Exception {
        // The bit matrix is copied pixel by pixel into black and white, saved as a PNG in the
        // cache folder and returned as a file Uri.
        BitMatrix matrix = new QRCodeWriter().encode(CODE, BarcodeFormat.QR_CODE, 240, 240);
        Bitmap bitmap = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 240; x++) {
            for (int y = 0; y < 240; y++) {
                bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        File file = new File(host.getCacheDir(), "qr.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    @Test
    public void albumCodeFinishesThePageWithSuccess() throws Exception {
        ScanPreviewActivity page = scan("{}");
        // Called after the page is up; the pick helper then expects the page to have started the
        // picker.
        MNScanManager.openAlbumPage();
        pick(page, qrPicture());

        // Outside continuous mode, a found code ends the page; isImg marks a result that came from
        // a picture.
        assertTrue(page.isFinishing());
        JSONObject reply = callback.last();
        assertEquals("success", reply.getString("code"));
        assertEquals(CODE, reply.getString("result"));
        assertTrue(reply.getBooleanValue("isImg"));
    }

    @Test
    public void albumCodeInContinuousModeComesFromTheBusAndThePageStays() throws Exception {
        ScanPreviewActivity page = scan("{\"isContinuous\": true}");
        MNScanManager.openAlbumPage();
        pick(page, qrPicture());

        // In continuous mode the page stays open, and the reply also carries all codes found, here
        // one.
        assertFalse(page.isFinishing());
        JSONObject reply = callback.last();
        assertEquals("success", reply.getString("code"));
        assertEquals(CODE, reply.getString("result"));
        assertEquals(List.of(CODE), reply.getJSONArray("results"));
        assertTrue(reply.getBooleanValue("isImg"));
    }

    @Test
    public void onlyTheNamedFormatsAreRecognised() throws Exception {
        // Only these two formats are enabled, so the QR picture reads as no code: successNull,
        // still marked isImg.
        ScanPreviewActivity page = scan("{\"barcodeFormats\": [\"EAN-13\", \"Code 128\"]}");
        MNScanManager.openAlbumPage();
        pick(page, qrPicture());

        assertEquals("successNull", callback.last().getString("code"));
        assertTrue(callback.last().getBooleanValue("isImg"));
    }

    @Test
    public void aPickedFileThatIsNoImageFails() throws Exception {
        ScanPreviewActivity page = scan("{}");
        File notImage = new File(host.getCacheDir(), "note.txt");
        // The picked file holds text rather than image data, so decoding fails and the page
        // closes.
        Files.writeString(notImage.toPath(), "not a picture");
        MNScanManager.openAlbumPage();
        pick(page, Uri.fromFile(notImage));

        assertEquals("failed", callback.last().getString("code"));
        assertTrue(page.isFinishing());
    }

    @Test
    public void customLayoutBackAlbumAndLightWork() {
        // The named layout is the one whose view names match CustomConfig's defaults, so no
        // customConfig is needed.
        ScanPreviewActivity page = scan("{\"customResName\": \"scan_custom_view\"}");
        ImageView lightIv = page.findViewById(R.id.scan_light_iv);
        TextView lightTv = page.findViewById(R.id.scan_light_tv);
        // The light starts off, so the lightTvTextOff default is shown.
        assertEquals("轻触照亮", lightTv.getText().toString());

        page.findViewById(R.id.scan_light).performClick();
        assertTrue(MNScanManager.isLightOn());
        // Checks which drawable resource the icon was set from: the on icon after the first tap,
        // the off icon after the second.
        assertEquals(R.drawable.scan_light_on, shadowOf(lightIv.getDrawable()).getCreatedFromResId());
        assertEquals("轻触关闭", lightTv.getText().toString());

        page.findViewById(R.id.scan_light).performClick();
        assertFalse(MNScanManager.isLightOn());
        assertEquals(R.drawable.scan_light_off, shadowOf(lightIv.getDrawable()).getCreatedFromResId());

        page.findViewById(R.id.scan_album).performClick();
        assertEquals(Intent.ACTION_PICK, shadowOf(page).getNextStartedActivityForResult().intent.getAction());

        // Back ends the page with the code "cancle".
        page.findViewById(R.id.scan_back).performClick();
        assertTrue(page.isFinishing());
        assertEquals("cancle", callback.last().getString("code"));
    }

    @Test
    public void customEventViewsShowHideAndReportTheTap() {
        // customConfig overrides only lightTvTextOff, and the other fields keep CustomConfig's
        // defaults; one event view is shown and the other is hidden.
        ScanPreviewActivity page = scan("{\"customResName\": \"scan_custom_view\", \"customConfig\": {\"lightTvTextOff\": \"开灯\"},"
                + " \"customEvents\": [{\"resId\": \"scan_album\", \"name\": \"manual\", \"show\": true},"
                + " {\"resId\": \"scan_back\", \"name\": \"hidden\", \"show\": false}]}");
        assertEquals("开灯", ((TextView) page.findViewById(R.id.scan_light_tv)).getText().toString());
        assertEquals(View.GONE, page.findViewById(R.id.scan_back).getVisibility());

        // A tap on a shown event view ends the page and reports that view's resId and name with
        // isCustomEvent.
        page.findViewById(R.id.scan_album).performClick();
        assertTrue(page.isFinishing());
        JSONObject reply = callback.last();
        assertTrue(reply.getBooleanValue("isCustomEvent"));
        assertEquals("scan_album", reply.getString("eventResId"));
        assertEquals("manual", reply.getString("eventName"));
    }

    @Test
    public void webviewOverlayTalksBothWays() throws Exception {
        // With customWebview set, the page loads that address into custom_webview, applies the
        // given background and registers a JsCallBack named Android for the page's script.
        ScanPreviewActivity page = scan("{\"customWebview\": \"https://example.com/scan.html\","
                + " \"webviewBgColor\": \"#336699\", \"isContinuous\": true}");
        WebView webView = page.findViewById(R.id.custom_webview);
        assertEquals("https://example.com/scan.html", shadowOf(webView).getLastLoadedUrl());
        assertEquals(Color.parseColor("#336699"), shadowOf(webView).getBackgroundColor());
        JsCallBack android = (JsCallBack) shadowOf(webView).getJavascriptInterface("Android");

        android.sendMsg("hello");
        assertTrue(callback.last().getBooleanValue("isSendMsg"));
        assertEquals("hello", callback.last().getString("data"));

        android.openLight();
        assertTrue(MNScanManager.isLightOn());
        android.closeLight();
        assertFalse(MNScanManager.isLightOn());

        android.openAlbum();
        pick(page, qrPicture());
        // In continuous mode the picked code goes back into the web page as a scanResult call with
        // the code quoted.
        assertEquals("scanResult(\"" + CODE + "\")", shadowOf(webView).getLastEvaluatedJavascript());

        // closeScan ends the page the same way as the back view, with "cancle".
        android.closeScan();
        assertTrue(page.isFinishing());
        assertEquals("cancle", callback.last().getString("code"));
    }

    @Test
    public void onCloseClosesThePageAndAnswersSuccessOnce() {
        ScanPreviewActivity page = scan("{}");
        RecordingCallback closeCallback = new RecordingCallback();
        // The scan callback and the close callback are separate, and each must get its own answer.
        scanner.onClose(closeCallback);

        assertTrue(page.isFinishing());
        assertEquals("cancle", callback.last().getString("code"));
        // The close callback must hold exactly one reply and a keptAlive count of 0.
        assertEquals(1, closeCallback.replies.size());
        assertEquals(0, closeCallback.keptAlive);
        assertEquals("success", closeCallback.last().getString("code"));
    }

    @Test
    public void aContextThatIsNoActivityFailsAtOnce() {
        // The application context is not an Activity, so onScan must answer failed with this msg
        // and start nothing.
        scanner.mUniSDKInstance = new AbsSDKInstance(host.getApplicationContext());
        scanner.onScan(new JSONObject(), callback);

        assertEquals("failed", callback.last().getString("code"));
        assertEquals("mUniSDKInstance is null or not activity", callback.last().getString("msg"));
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void onActivityDestroyEndsTheBusSubscription() {
        scan("{\"isContinuous\": true}");
        ArrayList<String> results = new ArrayList<>(List.of(CODE));
        // The posted event takes the shape of a continuous album result and reaches the scan
        // callback once.
        RxBus.getDefault().post(new RxEvent(1, ScanPreviewActivity.MSG_ALBUM, results));
        assertEquals(1, callback.replies.size());

        scanner.onActivityDestroy();
        // After onActivityDestroy the same post must add no reply; tearDown then calls it again.
        RxBus.getDefault().post(new RxEvent(1, ScanPreviewActivity.MSG_ALBUM, results));
        assertEquals(1, callback.replies.size());
    }
}
