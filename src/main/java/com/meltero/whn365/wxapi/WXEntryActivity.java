/*
 * Routes WeChat entry callbacks to the inherited DCloud callback handling.
 */
package com.meltero.whn365.wxapi;

import io.dcloud.feature.payment.weixin.AbsWXCallbackActivity;

public class WXEntryActivity extends AbsWXCallbackActivity {
    
}
