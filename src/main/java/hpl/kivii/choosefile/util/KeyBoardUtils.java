/*
 * Hides the on-screen keyboard for a given activity, so screens can drop it before showing
 * something else.
 */
package hpl.kivii.choosefile.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class KeyBoardUtils {

    // Hides the soft keyboard from the activity's window; a window with no view yet is left alone.
    public static void closeKeyboard(Activity activity) {
        View view = activity.getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // The window token tells the input method which window's keyboard to hide; flag 0 asks
            // for no special hiding behaviour.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
