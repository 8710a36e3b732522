/*
 * Collects static one-line helpers: the empty noOp, and overloads all named m that are told apart
 * by their parameter types. Each m does exactly one platform or library operation: checking or
 * requesting permissions, building a notification channel, registering a broadcast receiver with
 * flags, reading EXIF data, starting a Wi-Fi network specifier builder, creating a delegate-last
 * class loader, or setting an insertion action-mode callback or a preferred bitmap color space.
 * The helpers share no state and need no call order.
 */
package com.alipay.sdk.compat;

import android.app.NotificationChannel;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;
import android.media.ExifInterface;
import android.net.wifi.WifiNetworkSpecifier;
import android.os.Handler;
import android.view.ActionMode;

import androidx.appcompat.app.AppCompatActivity;

import com.hjq.permissions.PermissionFragment;
import com.maning.mlkitscanner.scan.ui.ScanPreviewActivity;

import dalvik.system.DelegateLastClassLoader;

import io.dcloud.common.core.ui.keyboard.DCEditText;

import java.io.FileDescriptor;
import java.io.IOException;
import java.io.InputStream;

public final /* synthetic */ class b$$ExternalSyntheticApiModelOutline0 {
    public static /* synthetic */ void noOp() {
    }

    /**
     * Returns the activity's permission check as an int, PackageManager.PERMISSION_GRANTED or
     * PERMISSION_DENIED, not a boolean.
     */
    public static /* synthetic */ int m(ScanPreviewActivity scanPreviewActivity, String permission) {
        return scanPreviewActivity.checkSelfPermission(permission);
    }

    public static /* synthetic */ NotificationChannel m(String id, CharSequence name, int importance) {
        return new NotificationChannel(id, name, importance);
    }

    /**
     * Uses the registerReceiver overload that also takes a broadcast permission, a delivery
     * Handler and flag bits. The returned Intent is the matching sticky broadcast, or null when
     * there is none.
     */
    public static /* synthetic */ Intent m(AppCompatActivity appCompatActivity, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter, String broadcastPermission, Handler handler, int flags) {
        return appCompatActivity.registerReceiver(broadcastReceiver, intentFilter, broadcastPermission, handler, flags);
    }

    /**
     * Both ExifInterface helpers pass an IOException from reading the source on to the caller.
     */
    public static /* synthetic */ ExifInterface m(FileDescriptor fileDescriptor) throws IOException {
        return new ExifInterface(fileDescriptor);
    }

    public static /* synthetic */ ExifInterface m(InputStream inputStream) throws IOException {
        return new ExifInterface(inputStream);
    }

    public static /* synthetic */ WifiNetworkSpecifier.Builder m() {
        return new WifiNetworkSpecifier.Builder();
    }

    /**
     * DelegateLastClassLoader searches dexPath before asking the given parent loader.
     */
    public static /* synthetic */ DelegateLastClassLoader m(String dexPath, ClassLoader classLoader) {
        return new DelegateLastClassLoader(dexPath, classLoader);
    }

    public static /* synthetic */ void m(PermissionFragment permissionFragment, String[] permissions, int requestCode) {
        permissionFragment.requestPermissions(permissions, requestCode);
    }

    public static /* synthetic */ void m(ScanPreviewActivity scanPreviewActivity, String[] permissions, int requestCode) {
        scanPreviewActivity.requestPermissions(permissions, requestCode);
    }

    public static /* synthetic */ void m(DCEditText dCEditText, ActionMode.Callback callback) {
        dCEditText.setCustomInsertionActionModeCallback(callback);
    }

    /**
     * Assigns the field directly, so it affects only decodes that later use these same options.
     */
    public static /* synthetic */ void m(BitmapFactory.Options options, ColorSpace colorSpace) {
        options.inPreferredColorSpace = colorSpace;
    }
}
