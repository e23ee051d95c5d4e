/*
 * Process-wide singleton that stores one download record per id in the info table and reads it
 * back, either as a whole ApkDownloadTask or one column at a time. Every method is synchronized on
 * the instance and opens and closes its own database handle, so calls from different threads run
 * one after another. Lookups for an id that has no row return null, or -1 for getState.
 * updateState also posts a message to an optional Handler once the write is done.
 */
package com.priberen.waa.live.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.priberen.waa.live.account.ApkDownloadTask;
import com.priberen.waa.live.application.WAALiveApplication;

import java.text.DecimalFormat;

public class DownloadInfoDao {

    private static DownloadInfoDao instance;
    private DownloadDbHelper helper;
    /**
     * Reads WAALiveApplication.appContext, so that field must be set before the first getInstance
     * call.
     */
    private DownloadInfoDao() {
        helper = new DownloadDbHelper(WAALiveApplication.appContext);
    }

    public static DownloadInfoDao getInstance() {
        // The null check is repeated inside the lock so two threads that both saw null still
        // create only one instance.
        if (instance == null) {
            synchronized (DownloadInfoDao.class) {
                if (instance == null) {
                    instance = new DownloadInfoDao();
                }
            }
        }
        return instance;
    }

    public synchronized ApkDownloadTask query(String id) {
        ApkDownloadTask info = null;
        SQLiteDatabase db = helper.getWritableDatabase();
        Cursor cursor = db
                .rawQuery(
                        "SELECT id, name, package_name, state, file_length, done, installed_version, " +
                                "new_version, filepath, download_path FROM info WHERE id=?",
                        new String[]{id});
        Log.i("InfoDao", "query()");
        if (cursor.moveToNext()) {
            Log.i("InfoDao", "query().have to next");
            // Constructor arguments follow the SELECT column order, index 0 through 9, so adding a
            // column means changing both lists together.
            info = new ApkDownloadTask(cursor.getString(0),
                    cursor.getString(1),
                    cursor.getString(2),
                    cursor.getInt(3),
                    cursor.getInt(4),
                    cursor.getInt(5),
                    cursor.getString(6),
                    cursor.getString(7),
                    cursor.getString(8),
                    cursor.getString(9));
        }
        // The cursor is closed before the database; both are closed on each call whether or not a
        // row was found.
        cursor.close();
        db.close();
        String msg = info != null ? "query().have to next" : "query().no to next";
        Log.i("InfoDao", msg);
        return info;
    }

    public synchronized String getNewVersion(String id) {
        String newVersion = null;
        SQLiteDatabase db = helper.getWritableDatabase();
        Cursor cursor = db.rawQuery(
                "SELECT new_version from info WHERE id = ?",
                new String[]{id});
        if (cursor.moveToNext()) {
            newVersion = cursor.getString(0);
        }
        cursor.close();
        db.close();
        return newVersion;
    }

    public synchronized String getInstalledVersion(String id) {
        String installedVersion = null;
        SQLiteDatabase db = helper.getWritableDatabase();
        Cursor cursor = db.rawQuery(
                "SELECT installed_version from info WHERE id = ?",
                new String[]{id});
        if (cursor.moveToNext()) {
            installedVersion = cursor.getString(0);
        }
        cursor.close();
        db.close();
        return installedVersion;
    }

    /**
     * 插入信息
     */
    public synchronized void insertTask(ApkDownloadTask info) {
        SQLiteDatabase db = helper.getWritableDatabase();
        // Values are bound by position: gameId goes to id, gameName to name, packageName to
        // package_name and so on, so getter order must match the column list.
        db.execSQL(
                "INSERT INTO info(id, name, package_name, state, file_length, done, installed_version, " +
                        "new_version, filepath, download_path) VALUES( ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                new Object[]{info.getGameId(),
                        info.getGameName(),
                        info.getPackageName(),
                        info.getState(),
                        info.getTotalBytes(),
                        info.getDownloadedBytes(),
                        info.getInstalledVersion(),
                        info.getNewVersion(),
                        info.getFilePath(),
                        info.getDownloadUrl()
                });
        db.close();
    }

    public synchronized void updateTask(ApkDownloadTask info) {
        SQLiteDatabase db = helper.getWritableDatabase();
        // Same positional mapping as insertTask, with gameId last as the WHERE id.
        db.execSQL(
                "UPDATE info SET name=?, package_name=?, state=?, file_length=?, done=?, " +
                        "installed_version=?, new_version=?, filepath=?, download_path=? WHERE id = ?",
                new Object[]{info.getGameName(),
                        info.getPackageName(),
                        info.getState(),
                        info.getTotalBytes(),
                        info.getDownloadedBytes(),
                        info.getInstalledVersion(),
                        info.getNewVersion(),
                        info.getFilePath(),
                        info.getDownloadUrl(),
                        info.getGameId()
                });
        db.close();
    }

    /**
     * 更新远程的apk version
     */
    public synchronized void updateNewVersion(String id, String version) {
        SQLiteDatabase db = helper.getWritableDatabase();
        db.execSQL(
                "UPDATE info SET new_version = ? WHERE id = ?",
                new Object[]{version, id});
        db.close();
    }

    /**
     * Returns done/file_length as a percentage with one decimal digit, for example 500 of 2000
     * gives 25.0%, or null when no row matches the id.
     */
    public synchronized String getProgress(String id) {
        String progress = null;
        SQLiteDatabase db = helper.getWritableDatabase();
        Cursor cursor = db.rawQuery(
                "SELECT file_length, done FROM info WHERE id=?",
                new String[]{id});
        double length = 0, done = 0;
        if (cursor.moveToNext()) {
            // The integer columns are read as strings and parsed, so a NULL column makes parseInt
            // throw.
            length = Integer.parseInt(cursor.getString(0));
            done = Integer.parseInt(cursor.getString(1));
            // When done is 0 the result is the literal 0%, not the formatted 0.0%.
            if (done == 0) {
                progress = "0%";
            } else {
                DecimalFormat df = new DecimalFormat("##0.0");
                progress = df.format((done / length) * 100) + "%";
            }
        }
        cursor.close();
        db.close();
        return progress;
    }

    public synchronized int getState(String id) {
        // -1 stands for no row with this id.
        int state = -1;
        SQLiteDatabase db = helper.getWritableDatabase();
        Cursor cursor = db.rawQuery(
                "SELECT state FROM info WHERE id=?",
                new String[]{id});
        if (cursor.moveToNext()) {
            state = cursor.getInt(0);
        }
        cursor.close();
        db.close();
        return state;
    }

    public synchronized String getFilePath(String id) {
        String filePath = null;
        SQLiteDatabase db = helper.getWritableDatabase();
        Cursor cursor = db.rawQuery(
                "SELECT filepath FROM info WHERE id=?",
                new String[]{id});
        if (cursor.moveToNext()) {
            filePath = cursor.getString(0);
        }
        cursor.close();
        db.close();
        return filePath;
    }

    public synchronized String getFileLength(String id) {
        String fileLength = null;
        SQLiteDatabase db = helper.getWritableDatabase();
        Cursor cursor = db.rawQuery(
                "SELECT file_length FROM info WHERE id = ?",
                new String[]{id});
        if (cursor.moveToNext()) {
            fileLength = cursor.getString(0);
        }
        cursor.close();
        db.close();
        return fileLength;
    }

    public synchronized void updateDone(ApkDownloadTask info) {
        SQLiteDatabase db = helper.getWritableDatabase();

        // done is written from getDownloadedBytes, keyed by getGameId as the id.
        db.execSQL("UPDATE info SET done=? WHERE id=? ",
                new Object[]{
                        info.getDownloadedBytes(),
                        info.getGameId()
                });
        db.close();
    }

    public synchronized void updateState(String id, int state, Handler handler) {
        SQLiteDatabase db = helper.getWritableDatabase();
        db.execSQL("UPDATE info SET state=? WHERE id=? ",
                new Object[]{
                        state,
                        id
                });
        db.close();
        // The message is sent only after the row is written and the database closed; what is 5 and
        // the data bundle carries the id under game_id.
        Message msg = new Message();
        msg.getData().putString("game_id", id);
        msg.what = 5;
        // With a null handler only the database update happens.
        if (handler != null) {
            handler.sendMessage(msg);
        }
    }

    /**
     * Deleting an id that has no row changes nothing and throws nothing.
     */
    public synchronized void delete(String id) {
        SQLiteDatabase db = helper.getWritableDatabase();
        db.execSQL("DELETE FROM info WHERE id=?", new Object[]{id});
        Log.i("InfoDao :: delete(id)", "删除下载" + id);
        db.close();
    }

    public synchronized void updateFileLength(ApkDownloadTask info) {
        SQLiteDatabase db = helper.getWritableDatabase();

        db.execSQL("UPDATE info SET file_length=? WHERE id=? ",
                new Object[]{
                        info.getTotalBytes(),
                        info.getGameId()
                });
        db.close();
    }
}
