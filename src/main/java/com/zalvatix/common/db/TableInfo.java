/*
 * Pairs a table name with the version DatabaseHelper uses to decide rebuilds.
 */
package com.zalvatix.common.db;

public class TableInfo {

    public String tbName;
    public int tbVer;

    public TableInfo(String tbName, int tbVer) {
        this.tbName = tbName;
        this.tbVer = tbVer;
    }
}
