/*
 * Carries the settings of a permission rationale dialog: two button string resources, a message, a
 * request code and the permissions requested. toBundle and the Bundle constructor write and read
 * the same five keys, so a config can pass through a Bundle and be rebuilt. createDialog then
 * turns it into an AlertDialog that cannot be cancelled.
 */
package com.zalvatix.common.base.permission;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v7.app.AlertDialog;

class RationaleDialogConfig {
    int positiveButton;
    int negativeButton;
    String[] permissions;
    String rationaleMsg;
    int requestCode;

    RationaleDialogConfig(@StringRes int positiveButton, @StringRes int negativeButton, @NonNull String rationaleMsg, int requestCode, @NonNull String[] permissions) {
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.rationaleMsg = rationaleMsg;
        this.requestCode = requestCode;
        this.permissions = permissions;
    }

    /**
     * The keys must match those written by toBundle. A missing int key reads as 0, and a missing
     * string or array reads as null.
     */
    RationaleDialogConfig(Bundle bundle) {
        this.positiveButton = bundle.getInt("positiveButton");
        this.negativeButton = bundle.getInt("negativeButton");
        this.rationaleMsg = bundle.getString("rationaleMsg");
        this.requestCode = bundle.getInt("requestCode");
        this.permissions = bundle.getStringArray("permissions");
    }

    Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putInt("positiveButton", positiveButton);
        bundle.putInt("negativeButton", negativeButton);
        bundle.putString("rationaleMsg", rationaleMsg);
        bundle.putInt("requestCode", requestCode);
        bundle.putStringArray("permissions", permissions);
        return bundle;
    }
    /**
     * Both buttons share one listener, so the listener tells them apart by the which argument
     * (BUTTON_POSITIVE or BUTTON_NEGATIVE). setCancelable(false) stops a back press or outside tap
     * from closing the dialog without a choice.
     */
    AlertDialog createDialog(Context context, DialogInterface.OnClickListener listener) {
        return new AlertDialog.Builder(context).setCancelable(false).setPositiveButton(positiveButton, listener)
                .setNegativeButton(negativeButton, listener).setMessage(rationaleMsg).create();
    }
}
