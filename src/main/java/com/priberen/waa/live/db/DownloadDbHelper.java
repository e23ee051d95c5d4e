/*
 * Creates and opens the SQLite file download.db at schema version 1, holding one info table that
 * DownloadInfoDao reads and writes.
 */
package com.priberen.waa.live.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DownloadDbHelper extends SQLiteOpenHelper {
    public DownloadDbHelper(Context context) {
        super(context, "download.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // id is the primary key, so an insert with an id that already exists violates the key and
        // execSQL throws.
        db.execSQL("CREATE TABLE info(id VARCHAR(40), name VARCHAR(40), " +
                "package_name VARCHAR(200), state INTEGER, file_length INTEGER, done INTEGER, " +
                "installed_version VARCHAR, new_version VARCHAR(40), filepath VARCHAR(40), download_path VARCHAR(400), " +
                "PRIMARY KEY(id))");
    }

    /**
     * The schema is at version 1, so this method only runs if the version passed to the
     * constructor is raised.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
