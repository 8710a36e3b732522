// Stand-in for the uni-app runtime's SDK instance (served by no registry): the page that a module runs in.
package io.dcloud.feature.uniapp;

import android.content.Context;

public class AbsSDKInstance {
    private final Context mContext;

    public AbsSDKInstance(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }
}
