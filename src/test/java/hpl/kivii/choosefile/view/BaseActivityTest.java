/*
 * Drives BaseActivity through a small subclass that records which permission callbacks fire and in
 * what order. Runtime permissions, the all-files storage route through a settings screen, and
 * toast behaviour are each checked against Robolectric's fake permission, app-ops, input-method
 * and toast services.
 */
package hpl.kivii.choosefile.view;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AppOpsManager;
import android.os.Process;
import android.provider.Settings;
import android.view.inputmethod.InputMethodManager;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    /**
     * Logs each callback with its request code, so one list shows both order and code.
     */
    public static class Screen extends BaseActivity {
        final List<String> calls = new ArrayList<>();

        @Override
        protected void onPermsGranted(int requestCode) {
            calls.add("granted " + requestCode);
        }

        @Override
        protected void onPermsDenied(int requestCode) {
            calls.add("denied " + requestCode);
        }
    }

    /**
     * JUnit makes a new test object for each test, so every test gets a fresh, fully started
     * activity.
     */
    private final Screen screen = Robolectric.buildActivity(Screen.class).setup().get();

    @Test
    public void permissionsReportGrantedOnlyWhenAllAre() {
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
        screen.requestPerms(7, perms);
        var request = shadowOf(screen).getLastRequestedPermission();
        assertEquals(7, request.requestCode);
        assertArrayEquals(perms, request.requestedPermissions);
        // A 0 result means granted and -1 means denied, so the first call is all granted and the
        // second is mixed, which counts as denied; an empty array, as when the request is
        // cancelled, also counts as denied.
        screen.onRequestPermissionsResult(7, perms, new int[]{0, 0});
        screen.onRequestPermissionsResult(7, perms, new int[]{0, -1});
        screen.onRequestPermissionsResult(7, perms, new int[0]);
        assertEquals(List.of("granted 7", "denied 7", "denied 7"), screen.calls);
        // Delivering results does not change what the system holds, so the permissions stay
        // missing until they are granted directly.
        assertTrue(screen.lacksPermissions(perms));
        shadowOf(screen.getApplication()).grantPermissions(perms);
        assertFalse(screen.lacksPermissions(perms));
    }

    @Test
    public void storageAccessGoesThroughTheAllFilesSettingsScreen() {
        ShadowEnvironment.addExternalDir("sdcard");
        // Switches all-files access off through the app-ops service, which is where the storage
        // check looks.
        setStorageMode(AppOpsManager.MODE_IGNORED);
        assertTrue(screen.lacksStoragePermissions());
        screen.requestStoragePermission(3);
        var started = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, started.intent.getAction());
        assertEquals("package:com.brirevex", started.intent.getDataString());
        // The first return from settings comes while access is still off and logs "denied 3"; once
        // access is switched on, the same return logs "granted 3".
        shadowOf(screen).receiveResult(started.intent, 0, null);
        setStorageMode(AppOpsManager.MODE_ALLOWED);
        shadowOf(screen).receiveResult(started.intent, 0, null);
        assertFalse(screen.lacksStoragePermissions());
        screen.requestStoragePermission(4);
        // With access already held, the request reports granted at once without opening settings
        // again.
        assertNull(shadowOf(screen).getNextStartedActivityForResult());
        assertEquals(List.of("denied 3", "granted 3", "granted 4"), screen.calls);
    }

    private void setStorageMode(int mode) {
        screen.getSystemService(AppOpsManager.class).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                Process.myUid(), screen.getPackageName(), mode);
    }

    @Test
    public void toastClosesTheKeyboardReusesOneToastAndStopsOnFinish() {
        var imm = screen.getSystemService(InputMethodManager.class);
        // Shows the keyboard first so the next check proves toast() hid it.
        imm.showSoftInput(screen.getWindow().getDecorView(), 0);
        screen.toast("first");
        assertFalse(shadowOf(imm).isSoftInputVisible());
        var first = ShadowToast.getLatestToast();
        screen.toast("second");
        // The second message goes to the same Toast object rather than a new one.
        assertSame(first, ShadowToast.getLatestToast());
        screen.finish();
        screen.toast("third");
        // After finish() the third message is dropped, so only two toasts were shown and the last
        // text is "second".
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("second", ShadowToast.getTextOfLatestToast());
    }
}
