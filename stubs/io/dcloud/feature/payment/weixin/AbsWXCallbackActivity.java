// Stand-in for the uni-app runtime's WeChat callback activity (served by no registry). WeChat
// sign-in is not rebuilt: the incoming intent is taken and the activity finishes.
package io.dcloud.feature.payment.weixin;

import android.app.Activity;
import android.os.Bundle;

public class AbsWXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
