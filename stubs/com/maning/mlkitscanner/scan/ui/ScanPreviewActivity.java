// Replacement for the scan library's page (a modified copy that no registry serves). The camera is
// a device and is not rebuilt: the page has no live preview and no torch (the light is a flag), and
// a picture picked from the album is decoded with ZXing.
package com.maning.mlkitscanner.scan.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.GenericMultipleBarcodeReader;
import com.maning.mlkitscanner.scan.callback.MNCustomViewBindCallback;
import com.maning.mlkitscanner.scan.callback.act.MNScanCallback;
import com.maning.mlkitscanner.scan.model.MNScanConfig;
import com.maning.mlkitscanner.scan.utils.rxbus.RxBus;
import com.maning.mlkitscanner.scan.utils.rxbus.RxEvent;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class ScanPreviewActivity extends Activity {
    public static final String INTENT_KEY_RESULT_SUCCESS = "INTENT_KEY_RESULT_SUCCESS";
    public static final String INTENT_KEY_RESULT_ERROR = "INTENT_KEY_RESULT_ERROR";
    public static final String INTENT_KEY_IS_IMG = "INTENT_KEY_IS_IMG";
    public static final String MSG_ALBUM = "相册识别";
    private static final int REQUEST_CODE_ALBUM = 1001;

    // Index i is the format of flag 1 << i, the flags that setMoreFormats takes.
    private static final BarcodeFormat[] FORMATS = {BarcodeFormat.CODE_128, BarcodeFormat.CODE_39,
            BarcodeFormat.CODE_93, BarcodeFormat.CODABAR, BarcodeFormat.DATA_MATRIX, BarcodeFormat.EAN_13,
            BarcodeFormat.EAN_8, BarcodeFormat.ITF, BarcodeFormat.QR_CODE, BarcodeFormat.UPC_A,
            BarcodeFormat.UPC_E, BarcodeFormat.PDF_417, BarcodeFormat.AZTEC};

    private static MNScanConfig sConfig;
    private static MNScanCallback sCallback;
    private static ScanPreviewActivity sShown;

    private boolean mLightOn = false;

    public static void start(Activity activity, MNScanConfig config, MNScanCallback callback) {
        sConfig = config;
        sCallback = callback;
        activity.startActivity(new Intent(activity, ScanPreviewActivity.class));
    }

    public static ScanPreviewActivity getShown() {
        return sShown;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sShown = this;
        // Only a black frame holding the custom shade view or the hint text is built here, where
        // the library's page lays these over a live camera preview. So on this page a code is
        // found only from a picture picked through openAlbum.
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        MNCustomViewBindCallback bindCallback = sConfig.getCustomViewBindCallback();
        if (sConfig.getCustomShadeViewLayoutID() != 0) {
            View customView = getLayoutInflater().inflate(sConfig.getCustomShadeViewLayoutID(), root, false);
            root.addView(customView);
            if (bindCallback != null) {
                bindCallback.onBindView(customView);
            }
        } else {
            TextView hint = new TextView(this);
            hint.setText(sConfig.getScanHintText());
            hint.setTextColor(Color.parseColor(sConfig.getScanHintTextColor()));
            hint.setTextSize(sConfig.getScanHintTextSize());
            root.addView(hint, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        setContentView(root);
    }

    @Override
    public void onBackPressed() {
        close();
    }

    public void close() {
        finishWith(2, new Intent());
    }

    public void openAlbum() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_CODE_ALBUM);
    }

    public void setLightOn(boolean lightOn) {
        mLightOn = lightOn;
    }

    public boolean isLightOn() {
        return mLightOn;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CODE_ALBUM || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Bitmap bitmap = null;
        try (InputStream in = getContentResolver().openInputStream(data.getData())) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (bitmap == null) {
            finishWith(1, new Intent().putExtra(INTENT_KEY_RESULT_ERROR, "图片读取失败"));
            return;
        }
        ArrayList<String> results = decode(bitmap);
        if (results.isEmpty()) {
            RxBus.getDefault().post(new RxEvent(2, MSG_ALBUM));
        } else if (sConfig.isContinuous()) {
            RxBus.getDefault().post(new RxEvent(1, MSG_ALBUM, results));
        } else {
            finishWith(0, new Intent().putStringArrayListExtra(INTENT_KEY_RESULT_SUCCESS, results)
                    .putExtra(INTENT_KEY_IS_IMG, true));
        }
    }

    private ArrayList<String> decode(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        List<BarcodeFormat> formats = new ArrayList<>();
        if (sConfig.getMoreFormats() == null) {
            formats.addAll(Arrays.asList(FORMATS));
        } else {
            for (int flag : sConfig.getMoreFormats()) {
                formats.add(FORMATS[Integer.numberOfTrailingZeros(flag)]);
            }
        }
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        ArrayList<String> texts = new ArrayList<>();
        try {
            BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
            for (Result result : new GenericMultipleBarcodeReader(new MultiFormatReader()).decodeMultiple(image, hints)) {
                texts.add(result.getText());
            }
        } catch (NotFoundException e) {
            // No code of the formats asked for: an empty list.
        }
        return texts;
    }

    private void finishWith(int resultCode, Intent data) {
        sShown = null;
        finish();
        if (sCallback != null) {
            sCallback.onActivityResult(resultCode, data);
        }
    }
}
