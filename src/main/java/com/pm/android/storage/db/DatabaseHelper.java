package com.pm.android.storage.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's database, PM.db. A record's table is made the first time a record of it is stored.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    private static DatabaseHelper instance;

    private DatabaseHelper(Context context) {
        // Version 1; no table is made here, since insert makes each one the first time a record of
        // it is stored.
        super(context, "PM.db", null, 1);
    }

    public static synchronized DatabaseHelper getInstance(Context context) {
        if (instance == null) {
            // The application context, so the single instance keeps no activity alive.
            instance = new DatabaseHelper(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * @return the new row's id, or -1 when it could not be stored
     */
    public synchronized long insert(DatabaseRecord record) {
        SQLiteDatabase db = getWritableDatabase();
        // Checked on every insert; an existing table is used as it is, whatever the record's
        // create SQL says.
        if (!hasTable(db, record.getTableName())) {
            db.execSQL(record.getCreateTableSql());
        }
        // SQLiteDatabase.insert gives -1 on failure rather than throwing.
        return db.insert(record.getTableName(), null, record.toContentValues());
    }

    /**
     * Deletes the matching rows; with vacuum the file then gives back the space they took.
     */
    public synchronized int delete(String table, String whereClause, String[] whereArgs, boolean vacuum) {
        SQLiteDatabase db = getWritableDatabase();
        int deleted = db.delete(table, whereClause, whereArgs);
        if (vacuum) {
            // VACUUM rewrites the whole file, so its cost grows with the database rather than with
            // the rows deleted.
            db.execSQL("VACUUM");
        }
        return deleted;
    }

    private static boolean hasTable(SQLiteDatabase db, String table) {
        Cursor cursor = db.rawQuery("SELECT 1 FROM sqlite_master WHERE type = 'table' AND name = ?", new String[]{table});
        try {
            return cursor.moveToFirst();
        } finally {
            // Closed even when moveToFirst throws.
            cursor.close();
        }
    }
}
