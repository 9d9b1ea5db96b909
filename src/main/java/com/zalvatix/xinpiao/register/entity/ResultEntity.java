/*
 * A bindable entity with no fields, which RegisterViewModel creates as its result.
 */
package com.zalvatix.xinpiao.register.entity;

import android.databinding.BaseObservable;

import com.zalvatix.common.entity.IEntity;

public class ResultEntity extends BaseObservable implements IEntity {
}
