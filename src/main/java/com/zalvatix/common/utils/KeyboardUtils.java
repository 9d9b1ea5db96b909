/*
 * Shows or hides the soft keyboard through the InputMethodManager system service.
 */
package com.zalvatix.common.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtils {

    /** Focuses the view and shows the soft keyboard for it. */
    public static void show(View view) {
        // Focus comes first because the input method serves the focused view; SHOW_IMPLICIT asks
        // for the keyboard without forcing it.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /** Hides the soft keyboard of the activity's focused view. */
    public static void hide(Context context) {
        // The context must be an Activity or the cast throws; with nothing focused there is no
        // window token, so nothing is hidden.
        View focus = ((Activity) context).getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
