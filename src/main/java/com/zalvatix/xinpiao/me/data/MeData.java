package com.zalvatix.xinpiao.me.data;

/**
 * The profile screen's data; the screen reads the user from LoginManager.
 */
public class MeData {
}
