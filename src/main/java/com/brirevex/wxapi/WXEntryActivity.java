/*
 * Inherits the parent callback activity's behavior unchanged and adds no members.
 */
package com.brirevex.wxapi;

import io.dcloud.feature.oauth.weixin.AbsWXCallbackActivity;

public class WXEntryActivity extends AbsWXCallbackActivity {
}
