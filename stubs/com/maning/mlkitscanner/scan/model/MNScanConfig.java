// Replacement for the scan library (a modified copy that no registry serves), written from its
// callers: the builder keeps every value that is set, and builder() gives the config. The page has
// no camera, so most values are only kept.
package com.maning.mlkitscanner.scan.model;

import com.maning.mlkitscanner.scan.callback.MNCustomViewBindCallback;

public class MNScanConfig {

    public enum LaserStyle {
        Line, Grid, Image
    }

    private int resultPointWithdHeight;
    private int resultPointCorners;
    private int resultPointStrokeWidth;
    private String resultPointStrokeColor;
    private String resultPointColor;
    private String lightOnText;
    private String lightOffText;
    private String perTipTitle;
    private String perTipMsg;
    private String perTipTitleS;
    private String perTipMsgS;
    private boolean continuous;
    private String rpCancelBtnText;
    private boolean dirScanMulti;
    private int scanTimeSpace;
    private boolean showToast;
    private boolean toastImgFail;
    private boolean facingFront;
    // Flags of the formats to look for (1 Code 128 ... 4096 Aztec); null looks for all of them.
    private int[] moreFormats;
    private boolean showVibrate;
    private boolean showBeep;
    private boolean showPhotoAlbum;
    private boolean showLightController;
    private boolean supportZoom;
    private String scanColor;
    private LaserStyle laserStyle = LaserStyle.Line;
    private String scanHintText;
    private String scanHintTextColor = "#FFFFFF";
    private int scanHintTextSize = 14;
    private String bgColor;
    private int gridScanLineColumn;
    private int gridScanLineHeight;
    private String statusBarColor;
    private boolean statusBarDarkMode;
    private int customShadeViewLayoutID;
    private MNCustomViewBindCallback customViewBindCallback;

    public boolean isContinuous() {
        return continuous;
    }

    public int[] getMoreFormats() {
        return moreFormats;
    }

    public String getScanHintText() {
        return scanHintText;
    }

    public String getScanHintTextColor() {
        return scanHintTextColor;
    }

    public int getScanHintTextSize() {
        return scanHintTextSize;
    }

    public int getCustomShadeViewLayoutID() {
        return customShadeViewLayoutID;
    }

    public MNCustomViewBindCallback getCustomViewBindCallback() {
        return customViewBindCallback;
    }

    public static class Builder {
        private final MNScanConfig config = new MNScanConfig();

        public Builder setResultPointConfigs(int withdHeight, int corners, int strokeWidth, String strokeColor, String color) {
            config.resultPointWithdHeight = withdHeight;
            config.resultPointCorners = corners;
            config.resultPointStrokeWidth = strokeWidth;
            config.resultPointStrokeColor = strokeColor;
            config.resultPointColor = color;
            return this;
        }

        public Builder setLightOnText(String lightOnText) {
            config.lightOnText = lightOnText;
            return this;
        }

        public Builder setLightOffText(String lightOffText) {
            config.lightOffText = lightOffText;
            return this;
        }

        public Builder setPerTipTitle(String perTipTitle) {
            config.perTipTitle = perTipTitle;
            return this;
        }

        public Builder setPerTipMsg(String perTipMsg) {
            config.perTipMsg = perTipMsg;
            return this;
        }

        public Builder setPerTipTitleS(String perTipTitleS) {
            config.perTipTitleS = perTipTitleS;
            return this;
        }

        public Builder setPerTipMsgS(String perTipMsgS) {
            config.perTipMsgS = perTipMsgS;
            return this;
        }

        public Builder isContinuous(boolean continuous) {
            config.continuous = continuous;
            return this;
        }

        public Builder setRpCancelBtnText(String rpCancelBtnText) {
            config.rpCancelBtnText = rpCancelBtnText;
            return this;
        }

        public Builder isDirScanMulti(boolean dirScanMulti) {
            config.dirScanMulti = dirScanMulti;
            return this;
        }

        public Builder setScanTimeSpace(int scanTimeSpace) {
            config.scanTimeSpace = scanTimeSpace;
            return this;
        }

        public Builder isShowToast(boolean showToast) {
            config.showToast = showToast;
            return this;
        }

        public Builder isToastImgFail(boolean toastImgFail) {
            config.toastImgFail = toastImgFail;
            return this;
        }

        public Builder isFacingFront(boolean facingFront) {
            config.facingFront = facingFront;
            return this;
        }

        public Builder setMoreFormats(int[] moreFormats) {
            config.moreFormats = moreFormats;
            return this;
        }

        public Builder isShowVibrate(boolean showVibrate) {
            config.showVibrate = showVibrate;
            return this;
        }

        public Builder isShowBeep(boolean showBeep) {
            config.showBeep = showBeep;
            return this;
        }

        public Builder isShowPhotoAlbum(boolean showPhotoAlbum) {
            config.showPhotoAlbum = showPhotoAlbum;
            return this;
        }

        public Builder isShowLightController(boolean showLightController) {
            config.showLightController = showLightController;
            return this;
        }

        public Builder setSupportZoom(boolean supportZoom) {
            config.supportZoom = supportZoom;
            return this;
        }

        public Builder setScanColor(String scanColor) {
            config.scanColor = scanColor;
            return this;
        }

        public Builder setLaserStyle(LaserStyle laserStyle) {
            config.laserStyle = laserStyle;
            return this;
        }

        public Builder setScanHintText(String scanHintText) {
            config.scanHintText = scanHintText;
            return this;
        }

        public Builder setScanHintTextColor(String scanHintTextColor) {
            config.scanHintTextColor = scanHintTextColor;
            return this;
        }

        public Builder setScanHintTextSize(int scanHintTextSize) {
            config.scanHintTextSize = scanHintTextSize;
            return this;
        }

        public Builder setBgColor(String bgColor) {
            config.bgColor = bgColor;
            return this;
        }

        public Builder setGridScanLineColumn(int gridScanLineColumn) {
            config.gridScanLineColumn = gridScanLineColumn;
            return this;
        }

        public Builder setGridScanLineHeight(int gridScanLineHeight) {
            config.gridScanLineHeight = gridScanLineHeight;
            return this;
        }

        public Builder setStatusBarConfigs(String statusBarColor, boolean statusBarDarkMode) {
            config.statusBarColor = statusBarColor;
            config.statusBarDarkMode = statusBarDarkMode;
            return this;
        }

        public Builder setCustomShadeViewLayoutID(int layoutId, MNCustomViewBindCallback callback) {
            config.customShadeViewLayoutID = layoutId;
            config.customViewBindCallback = callback;
            return this;
        }

        public MNScanConfig builder() {
            return config;
        }
    }
}
