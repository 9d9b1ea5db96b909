/*
 * A read-only holder of a liveness capture's outcome, its message, two image paths and the delta.
 */
package com.zalvatix.jsbridge.entity;

/**
 * The result FaceActivity returns for a liveness capture: the saved image paths and the delta.
 */
public class LiveImage {

    /**
     * Only getters exist, so these keep false and null unless filled from outside the class.
     */
    private boolean isSuccess;
    private String msg;
    private String path_best;
    private String path_env;
    private String delta;

    public boolean isSuccess() {
        return isSuccess;
    }

    public String getMsg() {
        return msg;
    }

    public String getPath_best() {
        return path_best;
    }

    public String getPath_env() {
        return path_env;
    }

    public String getDelta() {
        return delta;
    }
}
