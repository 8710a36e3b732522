// Stand-in for the uni-app runtime's module base (served by no registry). The host sets
// mUniSDKInstance and calls onActivityDestroy when the page's activity goes.
package io.dcloud.feature.uniapp.common;

import io.dcloud.feature.uniapp.AbsSDKInstance;

public class UniModule {
    public AbsSDKInstance mUniSDKInstance;

    public void onActivityDestroy() {
    }
}
