/*
 * Resolves a color resource id to its ARGB value through the application context.
 */
package com.zalvatix.util;

import com.zalvatix.common.application.AppExecutor;

public class ColorUtil {
    public static int getColor(int resourceId) {
        return AppExecutor.getContext().getResources().getColor(resourceId);
    }
}
