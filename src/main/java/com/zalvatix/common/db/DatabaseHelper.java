/*
 * Opens the ORMLite SQLite database named in DataBaseCommon and keeps its tables in step with the
 * registry there. Creation builds every registered table and saves its table version through
 * DataBaseSharePre. Upgrade compares each saved version with the registered one and rebuilds only
 * the tables whose numbers differ. clearDb rebuilds them all. getInstance hands out one shared
 * helper, made from the first context passed.
 */
package com.zalvatix.common.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.Map;

public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

    private static final String TAG = DatabaseHelper.class.getSimpleName();
    private Context context;
    public volatile static DatabaseHelper instance = null;

    public DatabaseHelper(Context context) {
        super(context, DataBaseCommon.DB_NAME, null, DataBaseCommon.DB_VERSION);
        this.context = context;
    }
    /**
     * Later calls reuse the first instance, so the context argument has no effect once an instance
     * exists.
     */
    public static synchronized DatabaseHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (DatabaseHelper.class) {
                if (instance == null)
                    instance = new DatabaseHelper(context);
            }
        }
        return instance;
    }

    /**
     * 清空db数据
     */
    public void clearDb() {
        try {
            Map<Class<?>, TableInfo> map = DataBaseCommon.mMap;
            DataBaseSharePre sharePre = new DataBaseSharePre(this.context);
            for (Map.Entry<Class<?>, TableInfo> entry : map.entrySet()) {
                Class<?> clazz = entry.getKey();
                TableInfo info = entry.getValue();
                // With ignoreErrors set to true, a missing table does not stop the drop. The
                // recreated table is empty, so all cached rows are lost.
                TableUtils.dropTable(getConnectionSource(), clazz, true);
                TableUtils.createTable(getConnectionSource(), clazz);
                // Saving the version stops onUpgrade from rebuilding this table again later.
                sharePre.saveTBVer(info.tbName, info.tbVer);
            }
        } catch (SQLException e) {
        }
    }

    @Override
    public void close() {
        super.close();
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            Map<Class<?>, TableInfo> map = DataBaseCommon.mMap;
            DataBaseSharePre sharePre = new DataBaseSharePre(this.context);
            for (Map.Entry<Class<?>, TableInfo> entry : map.entrySet()) {
                Class<?> clazz = entry.getKey();
                TableInfo info = entry.getValue();
                TableUtils.createTable(connectionSource, clazz);
                sharePre.saveTBVer(info.tbName, info.tbVer);
            }
        } catch (SQLException e) {
        }
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        super.onDowngrade(db, oldVersion, newVersion);
        new Exception("严重警告,数据库发生降级,请纠正该问题...");
    }

    /**
     * Runs only when DB_VERSION is raised above the version stored in the database file. For
     * example, if the saved table version is 1 and the registered one is 2, the table is dropped
     * and recreated empty, and 2 is saved. If the numbers are equal, the table and its rows are
     * left alone.
     */
    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            Map<Class<?>, TableInfo> map = DataBaseCommon.mMap;
            DataBaseSharePre sharePre = new DataBaseSharePre(this.context);
            for (Map.Entry<Class<?>, TableInfo> entry : map.entrySet()) {
                Class<?> clazz = entry.getKey();
                TableInfo info = entry.getValue();
                int tbNV = sharePre.getTBVerByName(info.tbName);
                if (info.tbVer != tbNV) {
                    TableUtils.dropTable(connectionSource, clazz, true);
                    TableUtils.createTable(connectionSource, clazz);
                    sharePre.saveTBVer(info.tbName, info.tbVer);
                }
            }
        } catch (SQLException e) {
        }
    }
}
