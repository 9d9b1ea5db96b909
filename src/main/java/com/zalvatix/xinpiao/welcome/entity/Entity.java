/*
 * Holds one welcome page for binding: a background value, whether it is the final page, and the
 * click handler its enter button uses.
 */
package com.zalvatix.xinpiao.welcome.entity;

import android.view.View;

/**
 * 引导页的一页：背景色，最后一页显示进入按钮
 */
public class Entity {

    public int background;

    public boolean last;

    public View.OnClickListener enterClickListener;

    public Entity(int background, boolean last, View.OnClickListener enterClickListener) {
        this.background = background;
        this.last = last;
        this.enterClickListener = enterClickListener;
    }
}
