/*
 * Reads and writes RetryAd rows through the shared AdDatabaseHelper. addItem validates with
 * checkItem and inserts the values built by newContentValues. updateItem and deleteItem find rows
 * by the timestamp column, and queryItems returns all rows in ascending order of the timestamp
 * string. Each call takes the writable database from the helper, and close shuts that same shared
 * database.
 */
package com.netease.yq.common.adsdk.ad.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 负责对待重试广告表格数据对象<br>
 */
public class RetryAdDaoImpl extends BaseDao<RetryAd> {

  public AdDatabaseHelper dbHelper;

  public RetryAdDaoImpl(Context context) {
    this.dbHelper = AdDatabaseHelper.getInstance(context);
  }

  @Override
  public ContentValues newContentValues(RetryAd retryAd) {
    ContentValues values = new ContentValues();
    String fieldTime = "timestamp";
    String fieldMonitor = "monitor";
    String fieldType = "type";
    String fieldUrl = "url";
    String fieldC2SNum = "c2sNum";
    String fieldReqUid = "reqUid";
    String fieldNeedUpload = "needUpload";

    values.put(fieldTime, retryAd.getFirstFailTimestamp());
    values.put(fieldMonitor, retryAd.getMonitor());
    values.put(fieldType, retryAd.getType());
    values.put(fieldUrl, retryAd.getUrl());
    // Null optional fields are written as empty strings to match the column defaults, so reading
    // them back gives "" rather than null.
    values.put(fieldC2SNum, retryAd.getC2sNum() != null ? retryAd.getC2sNum() : "");
    values.put(fieldReqUid, retryAd.getReqUid() != null ? retryAd.getReqUid() : "");
    // needUpload is stored as 1 or 0, and queryItems reads it back as true only for 1.
    values.put(fieldNeedUpload, retryAd.isNeedUpload() ? 1 : 0);
    return values;
  }

  @Override
  public boolean checkItem(RetryAd retryAd) {
    // c2sNum, reqUid and needUpload are not checked, so an item without them is still accepted.
    return (retryAd != null
        && !TextUtils.isEmpty(retryAd.getFirstFailTimestamp())
        && !TextUtils.isEmpty(retryAd.getMonitor())
        && !TextUtils.isEmpty(retryAd.getType())
        && !TextUtils.isEmpty(retryAd.getUrl()));
  }

  @Override
  public long addItem(RetryAd retryAd) {
    boolean status = checkItem(retryAd);

    if (!status) {
      return -1;
    }

    SQLiteDatabase db = this.dbHelper.getWritableDatabase();
    // insert returns the new row id, or -1 when SQLite rejects the row.
    return db.insert("RetryAd", null, newContentValues(retryAd));
  }

  @Override
  public int deleteItem(RetryAd retryAd) {
    String fieldTime = "timestamp";

    // The timestamp is the only key, so every row with the same timestamp is deleted together.
    if (TextUtils.isEmpty(retryAd.getFirstFailTimestamp())) {
      return -1;
    }

    SQLiteDatabase db = dbHelper.getWritableDatabase();

    String whereClause = String.format("%s = ?", fieldTime);
    String[] whereArgs = {String.valueOf(retryAd.getFirstFailTimestamp())};
    // Stays -1 when delete throws, so callers see the same value as for an empty timestamp.
    int affectRows = -1;

    try {
      affectRows = db.delete("RetryAd", whereClause, whereArgs);
    } catch (Exception e) {
      e.printStackTrace();
    }

    return affectRows;
  }

  @Override
  public int updateItem(RetryAd retryAd) {
    String fieldTime = "timestamp";

    // Unlike deleteItem, this method does not catch exceptions from update; every row sharing the
    // timestamp is overwritten with all of the item's fields.
    if (TextUtils.isEmpty(retryAd.getFirstFailTimestamp())) {
      return -1;
    }

    SQLiteDatabase db = dbHelper.getWritableDatabase();

    String table = "RetryAd";
    String whereClause = String.format("%s = ?", fieldTime);
    String[] whereArgs = {String.valueOf(retryAd.getFirstFailTimestamp())};

    return db.update(table, newContentValues(retryAd), whereClause, whereArgs);
  }

  @Override
  public List<RetryAd> queryItems() {
    List<RetryAd> ads = new ArrayList<>();

    SQLiteDatabase db = null;

    try {
      // If the database cannot be opened, the error is printed and the method returns an empty
      // list rather than throwing.
      db = dbHelper.getWritableDatabase();
    } catch (Exception e) {
      e.printStackTrace();
    }

    if (db == null) {
      return ads;
    }

    String fieldTime = "timestamp";
    String fieldMonitor = "monitor";
    String fieldType = "type";
    String fieldUrl = "url";
    String fieldC2SNum = "c2sNum";
    String fieldReqUid = "reqUid";
    String fieldNeedUpload = "needUpload";

    String[] columns = {fieldTime, fieldMonitor, fieldType, fieldUrl, fieldC2SNum, fieldReqUid,
        fieldNeedUpload};
    String table = "RetryAd";

    String selection = null; // null will return all rows
    String[] selectionArgs = null; // null won't be used in query
    String groupBy = null; // null won't be used in query
    String having = null; // null won't be used in query
    // Ordering is by string, not number: "1000" comes before "999", so numeric timestamps of
    // different lengths do not come out in time order.
    String orderBy = fieldTime + " ASC";

    Cursor cursor = null;

    try {
      cursor = db.query(table, columns, selection, selectionArgs, groupBy, having, orderBy);

      if (cursor != null) {
        while (cursor.moveToNext()) {
          RetryAd retryAd = new RetryAd();
          retryAd.setFirstFailTimestamp(
              cursor.getString(cursor.getColumnIndex(fieldTime)));

          retryAd.setMonitor(
              cursor.getString(cursor.getColumnIndex(fieldMonitor)));

          retryAd.setType(
              cursor.getString(cursor.getColumnIndex(fieldType)));

          retryAd.setUrl(
              cursor.getString(cursor.getColumnIndex(fieldUrl)));

          int c2sNumIndex = cursor.getColumnIndex(fieldC2SNum);
          // A negative index leaves the field at its default, null or false.
          if (c2sNumIndex >= 0){
            // 旧版本数据库可能没有该列
            retryAd.setC2sNum(cursor.getString(c2sNumIndex));
          }

          int reqUidIndex = cursor.getColumnIndex(fieldReqUid);
          if (reqUidIndex >= 0){
            // 同上
            retryAd.setReqUid(cursor.getString(reqUidIndex));
          }

          int needUploadIndex = cursor.getColumnIndex(fieldNeedUpload);
          if (needUploadIndex >= 0){
            // 同上
            retryAd.setNeedUpload(cursor.getInt(needUploadIndex) == 1);
          }

          ads.add(retryAd);
        }
      }

    } catch (Exception e) {
      // An error while reading rows is printed, and the rows read so far are still returned.
      e.printStackTrace();
    } finally {
      // The cursor is closed on every path, including after an exception.
      if (cursor != null) {
        cursor.close();
      }
    }

    return ads;
  }


  @Override
  public void close() {
    // Closes the database shared by every user of the singleton helper; the next
    // getWritableDatabase call opens it again.
    dbHelper.getWritableDatabase().close();
  }
}
