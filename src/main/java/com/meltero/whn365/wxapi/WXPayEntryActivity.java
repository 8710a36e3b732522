/*
 * Routes WeChat Pay results to the inherited DCloud payment callback handling.
 */
package com.meltero.whn365.wxapi;

import io.dcloud.feature.payment.weixin.AbsWXPayCallbackActivity;

public class WXPayEntryActivity extends AbsWXPayCallbackActivity {
}
