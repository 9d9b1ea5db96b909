/*
 * Reads the top display cutout's safe inset, which exists only from API 28 on.
 */
package com.zalvatix.common.utils.display;

import android.app.Activity;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.WindowInsets;

public class NotchUtils {

    /** The height of the screen's notch (the top cutout), 0 when there is none. */
    public static int getNotchHeight(Activity activity) {
        if (Build.VERSION.SDK_INT >= 28) {
            // Root insets are null until the decor view is attached, so an early call returns 0.
            WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
            DisplayCutout cutout = insets != null ? insets.getDisplayCutout() : null;
            if (cutout != null) {
                return cutout.getSafeInsetTop();
            }
        }
        return 0;
    }
}
