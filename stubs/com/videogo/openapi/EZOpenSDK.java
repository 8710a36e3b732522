// Stand-in for the Ezviz SDK's entry point (served by no registry; behind it stand a cloud and
// cameras, which are not rebuilt).
package com.videogo.openapi;

public class EZOpenSDK {
    private static final EZOpenSDK INSTANCE = new EZOpenSDK();

    public static EZOpenSDK getInstance() {
        return INSTANCE;
    }

    public EZPlayer createPlayer(String deviceSerial, int cameraNo) {
        return new EZPlayer(deviceSerial, cameraNo);
    }
}
