/*
 * Asks for a runtime permission and delivers the answer as an Rx Observable. When the permission
 * is missing, request adds a view-less RequestFragment to the activity; the fragment asks in
 * onCreate, pushes the answer into its PublishSubject, completes it and removes itself. The
 * fragment is created only after the commit runs, so a caller that subscribes at once sees the
 * answer; a PublishSubject replays nothing to later subscribers.
 */
package com.zalvatix.common.utils;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import rx.Observable;
import rx.subjects.PublishSubject;

public class PermissionUtils {

    private static final String TAG = "PermissionUtils";

    /**
     * Emits true once the permission is held: at once when already granted, otherwise after the
     * system dialog answers (false when refused). The context must be an Activity to ask.
     */
    public static Observable<Boolean> request(Context context, String permission) {
        // Granted permissions return a finished Observable at once, and no fragment is added.
        if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
            return Observable.just(true);
        }
        RequestFragment fragment = new RequestFragment();
        fragment.permission = permission;
        ((Activity) context).getFragmentManager().beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
        return fragment.result;
    }

    /** A view-less fragment that asks for one permission and hands the answer to its subject. */
    public static class RequestFragment extends Fragment {
        String permission;
        final PublishSubject<Boolean> result = PublishSubject.create();

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The request code is fixed at 1, and each fragment asks for one permission only.
            requestPermissions(new String[]{permission}, 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            // An empty grant array, which the system gives when the request is cancelled, counts
            // as a refusal.
            result.onNext(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED);
            result.onCompleted();
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
