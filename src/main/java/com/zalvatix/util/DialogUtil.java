/*
 * Builds the app's dialogs in two kinds. Loading dialogs come from LoadingDialog.Builder and are
 * returned to the caller. Message dialogs are MaterialDialogs that are shown at once and report
 * button presses through a SingleButtonCallback. The message dialogs share a blue positive button
 * and differ in their buttons, their texts and whether they can be cancelled.
 */
package com.zalvatix.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;

import com.afollestad.materialdialogs.MaterialDialog;
import com.zalvatix.common.R;
import com.zalvatix.loading.LoadingDialog;

public class DialogUtil {

    public static Dialog createDialog(Context context) {
        return new LoadingDialog.Builder(context).build();
    }

    /**
     * One button with the system yes text and no callback; pressing it only closes the dialog.
     */
    public static void showMessageDialog(Context context, String title, String message) {
        new MaterialDialog.Builder(context)
                .title(title)
                .content(message)
                .positiveColor(Color.BLUE)
                .positiveText(android.R.string.yes)
                .show();

    }

    public static Dialog createNonCancelableDialog(Context context) {
        return new LoadingDialog.Builder(context).setCancelable(false).build();
    }

    /**
     * cancelable(false) stops back presses and outside touches from closing the dialog, so the
     * user must press the positive button, which runs the callback.
     */
    public static void showConfirmDialog(Context context, String title, String message, MaterialDialog.SingleButtonCallback callback) {
        new MaterialDialog.Builder(context)
                .title(title)
                .content(message)
                .positiveColor(Color.BLUE)
                .positiveText(android.R.string.yes)
                .onPositive(callback)
                .cancelable(false)
                .show();
    }

    /**
     * Only agreeing runs the callback; disagreeing just closes the dialog. Unlike
     * showConfirmDialog, this dialog can still be cancelled.
     */
    public static void showAgreeDialog(Context context, String title, String message, MaterialDialog.SingleButtonCallback callback) {
        new MaterialDialog.Builder(context)
                .title(title)
                .content(message)
                .negativeColor(Color.GRAY)
                .positiveColor(Color.BLUE)
                .positiveText(R.string.base_agree)
                .negativeText(R.string.base_disagree)
                .onPositive(callback)
                .show();

    }

    /**
     * The same callback handles both buttons, so it must check its DialogAction argument to tell
     * positive from negative.
     */
    public static void showTwoButtonDialog(Context context, String title, String message,  String positiveText, String negativeText, MaterialDialog.SingleButtonCallback callback) {
        new MaterialDialog.Builder(context)
                .title(title)
                .content(message)
                .negativeColor(Color.GRAY)
                .positiveColor(Color.BLUE)
                .positiveText(positiveText)
                .negativeText(negativeText)
                .onPositive(callback)
                .onNegative(callback)
                .show();
    }
}
