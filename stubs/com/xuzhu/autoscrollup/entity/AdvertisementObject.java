/*
 * Stand-in for the autoscrollup library's AdvertisementObject (com.xuzhu.autoscrollup), which is
 * not served: one ticker line, a title and its text.
 */
package com.xuzhu.autoscrollup.entity;

import java.io.Serializable;

public class AdvertisementObject implements Serializable {
    public String title;
    public String info;
}
