/*
 * Shows toasts from any thread, posting to a Handler on the main looper when called from another
 * thread.
 */
package com.zalvatix.common.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastUtils {

    /**
     * Bound to the main looper when the class loads, whichever thread first uses it.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Shows a short toast. Callable from any thread: off the main thread it is posted to the main looper.
     * A null text has nothing to show.
     */
    public static void show(Context context, String text) {
        show(context, text, Toast.LENGTH_SHORT);
    }

    /**
     * Shows a long toast, from any thread as show does.
     */
    public static void showLong(Context context, String text) {
        show(context, text, Toast.LENGTH_LONG);
    }

    private static void show(final Context context, final String text, final int duration) {
        if (text == null) {
            return;
        }
        // A thread without a looper has a null myLooper, so it also takes the posting branch.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, text, duration).show();
        } else {
            // The posted runnable holds the context until it runs.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, text, duration).show();
                }
            });
        }
    }

    public static void show(Context context, int resId) {
        // The resource string goes through the same short-toast path, so this overload may also be
        // called off the main thread.
        show(context, context.getString(resId));
    }
}
