/*
 * Opens the SQLite database that holds the RetryAd table of reports waiting to be sent again.
 * getInstance hands out one shared helper. onCreate builds the table with the version 2 schema.
 * onUpgrade adds the three newer columns to a version 1 table, and drops and rebuilds the table if
 * that fails.
 */
package com.netease.yq.common.adsdk.ad.db;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * 广告辅助数据库
 */
public class AdDatabaseHelper extends SQLiteOpenHelper {
  public static final String TAG = AdDatabaseHelper.class.getSimpleName();

  public static final String DB_NAME = "netease_ad.db";
  public static final int DB_VERSION = 2;

  /**
   * volatile, so the double-checked locking in getInstance never exposes a partly built helper to
   * another thread.
   */
  private static volatile AdDatabaseHelper sInstance;

  /**
   * 默认使用的Constructor<br>
   * <br>
   * @param context Context
   * @param name 本地数据库名
   * @param factory CursorFactory
   * @param version 本地数据库版本
   */
  public AdDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
    super(context, name, factory, version);
  }

  /**
   * 可以销毁旧有表
   * @param db SQLiteDatabase
   */
  private void destroyOldTables(SQLiteDatabase db){
    // Drops only RetryAd; SQL errors are printed and swallowed, so onCreate still runs next.
    try{
      // 删除原有表
      db.execSQL("DROP TABLE IF EXISTS RetryAd");
    }catch(SQLException e){
      e.printStackTrace();
    }catch(Exception e){
      e.printStackTrace();
    }
  }

  /**
   * 实现单例模式
   *
   * @param context Context
   * @return AdDatabaseHelper
   */
  public static AdDatabaseHelper getInstance(Context context) {

    // The first caller's context builds the helper; contexts passed on later calls are ignored.
    if (sInstance == null) {
      synchronized (AdDatabaseHelper.class) {
        if (sInstance == null) {
          sInstance = new AdDatabaseHelper(context, DB_NAME, null, DB_VERSION);
        }
      }
    }

    return sInstance;
  }

  @Override
  public void onCreate(SQLiteDatabase db) {
    // Column names must match the ones RetryAdDaoImpl uses; timestamp is TEXT, so rows sort and
    // match as strings.
    StringBuilder table_ad = new StringBuilder();
    String fieldId = "id";
    String fieldTime = "timestamp";
    String fieldMonitor = "monitor";
    String fieldType = "type";
    String fieldUrl = "url";
    String fieldC2SNum = "c2sNum";
    String fieldReqUid = "reqUid";
    String fieldNeedUpload = "needUpload";
    table_ad
        .append("CREATE TABLE IF NOT EXISTS ").append("RetryAd").append(" (").append(fieldId).append(" INTEGER PRIMARY KEY, ")
        .append(fieldTime).append(" TEXT, ")
        .append(fieldMonitor).append(" TEXT, ")
        .append(fieldType).append(" TEXT, ")
        .append(fieldUrl).append(" TEXT, ")
        .append(fieldC2SNum).append(" TEXT DEFAULT '', ")
        .append(fieldReqUid).append(" TEXT DEFAULT '', ")
        .append(fieldNeedUpload).append(" INTEGER DEFAULT 0")
        .append(");");

    // excute sql statement
    db.execSQL(table_ad.toString());
  }

  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    Log.i(TAG, String.format("onUpdate from %s to %s", oldVersion, newVersion));

    // A database already at version 2 skips this branch; raising DB_VERSION needs a new branch for
    // the next schema change.
    if (oldVersion < 2){
      try{
        db.execSQL("ALTER TABLE RetryAd ADD COLUMN c2sNum TEXT DEFAULT ''");
        db.execSQL("ALTER TABLE RetryAd ADD COLUMN reqUid TEXT DEFAULT ''");
        db.execSQL("ALTER TABLE RetryAd ADD COLUMN needUpload INTEGER DEFAULT 0");
      }catch(Exception e){
        // If any ALTER fails, even after earlier ones succeeded, the table and all its pending
        // rows are dropped and recreated empty with the full schema.
        e.printStackTrace();
        // 格式化数据表
        destroyOldTables(db);
        // create
        onCreate(db);
      }
    }
  }
}
