/*
 * Checks the two WeChat callback screens as WeChat would reach them: each is looked up in the
 * app's manifest by its component name, launched with an answer code of 0, and must close at once.
 * Sign-in then passes WeChat's answer back as an OK result, while the payment screen answers
 * cancelled even though the code says success.
 */
package com.brirevex.wxapi;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EntryActivitiesTest {

    // Starts the activity as WeChat does, by its component name, with an answer that says "paid/ok".
    private Activity start(String name) throws Exception {
        ComponentName component = new ComponentName("com.brirevex", "com.brirevex.wxapi." + name);
        // Reads the manifest entry so the test fails if the activity is not declared under this
        // name or is not exported, since another app has to start it.
        ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(component, 0);
        assertTrue(info.exported);
        Intent intent = new Intent().setComponent(component).putExtra("_wxapi_baseresp_errcode", 0);
        // The class is loaded from the manifest's own name, and setup() runs create, start and
        // resume, so isFinishing() proves the screen closed during its own start-up.
        Activity activity = Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class), intent).setup().get();
        assertTrue(activity.isFinishing());
        return activity;
    }

    @Test
    public void signInReturnsWeChatsAnswerAndCloses() throws Exception {
        var shadow = shadowOf(start("WXEntryActivity"));
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // The -1 default makes a missing extra fail the check instead of passing as 0.
        assertEquals(0, shadow.getResultIntent().getIntExtra("_wxapi_baseresp_errcode", -1));
    }

    @Test
    public void payAnswersUnpaidAndCloses() throws Exception {
        assertEquals(Activity.RESULT_CANCELED, shadowOf(start("WXPayEntryActivity")).getResultCode());
    }
}
