/*
 * Holds the database name and schema version, plus a static registry that maps each stored entity
 * class to its table name and table version.
 */
package com.zalvatix.common.db;

import com.zalvatix.common.db.entity.NetWorkRsultEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * 数据库路径存放名置
 */
public class DataBaseCommon {
    public static final String DB_NAME = "httpcache.db";
    public static final int DB_VERSION = 2;
    /**
     * HTTP缓存存储表名
     */
    public static final String HTTP_CACHE_TABLE = "httpCacheTable";

    public static final Map<Class<?>, TableInfo> mMap = new HashMap<>();

    static {
        // DatabaseHelper compares this 2 with the table version saved on the device to decide
        // whether to rebuild the table.
        mMap.put(NetWorkRsultEntity.class, new TableInfo(HTTP_CACHE_TABLE, 2));//缓存http请求结果


    }
}
