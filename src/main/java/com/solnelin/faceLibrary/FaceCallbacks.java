/*
 * Holds the callback that reports whether the face module's permission request was granted.
 */
package com.solnelin.faceLibrary;

public class FaceCallbacks {
    public interface PermissionCallback{
        void onResult(boolean ok);
    }
}
