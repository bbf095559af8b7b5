package com.pm.android.storage.db;

import android.content.ContentValues;

/**
 * A row that knows its table and how that table is made.
 */
public interface DatabaseRecord {

    String getTableName();

    /**
     * Run by DatabaseHelper.insert only when no table named getTableName exists yet.
     */
    String getCreateTableSql();

    ContentValues toContentValues();
}
