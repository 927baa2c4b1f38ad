/*
 * Inherits the parent payment callback activity's behavior unchanged and adds no members.
 */
package com.brirevex.wxapi;

import io.dcloud.feature.payment.weixin.AbsWXPayCallbackActivity;

public class WXPayEntryActivity extends AbsWXPayCallbackActivity {
}
