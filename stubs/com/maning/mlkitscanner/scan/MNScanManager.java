// Replacement for the scan library (a modified copy that no registry serves): opens the scan page
// and acts on the page that is shown.
package com.maning.mlkitscanner.scan;

import android.app.Activity;

import com.maning.mlkitscanner.scan.callback.act.MNScanCallback;
import com.maning.mlkitscanner.scan.model.MNScanConfig;
import com.maning.mlkitscanner.scan.ui.ScanPreviewActivity;

public class MNScanManager {

    public static void startScan(Activity activity, MNScanConfig config, MNScanCallback callback) {
        ScanPreviewActivity.start(activity, config, callback);
    }

    public static void closeScanPage() {
        ScanPreviewActivity page = ScanPreviewActivity.getShown();
        if (page != null) {
            page.close();
        }
    }

    public static void openAlbumPage() {
        ScanPreviewActivity page = ScanPreviewActivity.getShown();
        if (page != null) {
            page.openAlbum();
        }
    }

    /**
     * Turning the light on here only sets a flag on the shown page, and nothing happens when no
     * page is shown; the library's manager switches the camera torch on.
     */
    public static void openScanLight() {
        ScanPreviewActivity page = ScanPreviewActivity.getShown();
        if (page != null) {
            page.setLightOn(true);
        }
    }

    public static void closeScanLight() {
        ScanPreviewActivity page = ScanPreviewActivity.getShown();
        if (page != null) {
            page.setLightOn(false);
        }
    }

    public static boolean isLightOn() {
        ScanPreviewActivity page = ScanPreviewActivity.getShown();
        return page != null && page.isLightOn();
    }
}
