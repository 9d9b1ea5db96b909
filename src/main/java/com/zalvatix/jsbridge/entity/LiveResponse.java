/*
 * Carries the delta and the URLs of the uploaded best and environment images.
 */
package com.zalvatix.jsbridge.entity;

/**
 * The answer to HXFaceLive: the delta and the uploaded images' URLs.
 */
public class LiveResponse {

    /**
     * The delta can be set here but has no getter.
     */
    private String delta;
    private String image_best;
    private String image_env;

    public void setDelta(String delta) {
        this.delta = delta;
    }

    public String getImage_best() {
        return image_best;
    }

    public void setImage_best(String image_best) {
        this.image_best = image_best;
    }

    public String getImage_env() {
        return image_env;
    }

    public void setImage_env(String image_env) {
        this.image_env = image_env;
    }
}
