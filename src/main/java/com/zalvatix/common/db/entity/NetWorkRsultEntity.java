/*
 * Stores one response string per URL, which is the primary key. isCache has no DatabaseField, so
 * it is not persisted.
 */
package com.zalvatix.common.db.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable
public class NetWorkRsultEntity implements Serializable{

    @DatabaseField(id = true)
    public String  url;


    @DatabaseField
    public String resultJsonStr;

    public boolean isCache = false; //默认不是从缓存中读取
}
