/*
 * Serializable marker type. @Keep preserves it through code shrinking.
 */
package com.zalvatix.common.entity;

import android.support.annotation.Keep;

import java.io.Serializable;

@Keep
public interface IEntity extends Serializable {
}
