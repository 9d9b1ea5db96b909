/*
 * Holds one operating message's title and action string, parsed from the operating response.
 */
package com.zalvatix.xinpiao.main.entity;

import com.zalvatix.common.entity.IEntity;

public class OperatingItem implements IEntity {
    public String title;
    public String action;
}
