// Stand-in for the uni-app runtime's WeChat pay callback activity (served by no registry). Billing
// is not rebuilt: every payment answers unpaid, and the activity finishes.
package io.dcloud.feature.payment.weixin;

import android.app.Activity;
import android.os.Bundle;

public class AbsWXPayCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
