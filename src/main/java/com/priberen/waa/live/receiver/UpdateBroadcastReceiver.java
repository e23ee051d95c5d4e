/*
 * Starts installing the app update once DownloadManager reports a finished download whose id
 * matches the one UpdateChecker holds; downloads with other ids and unsuccessful ones are ignored.
 */
package com.priberen.waa.live.receiver;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import com.priberen.waa.live.download.UpdateChecker;

import java.io.File;

public class UpdateBroadcastReceiver extends BroadcastReceiver {
	private static final String TAG = UpdateBroadcastReceiver.class
			.getSimpleName();

	public UpdateBroadcastReceiver() {
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// "extra_download_id" is the value of DownloadManager.EXTRA_DOWNLOAD_ID, so this logs the
		// same id read below, though with 0 rather than -1 as the default.
		Log.v(TAG, "" + intent.getLongExtra("extra_download_id", 0));

		// get complete download id
		long completeDownloadId = intent.getLongExtra(
				DownloadManager.EXTRA_DOWNLOAD_ID, -1);
		// to matching if the file is downloading by this app
		if (UpdateChecker.getDownloadId() == completeDownloadId) {
			DownloadManager.Query query = new DownloadManager.Query();
			query.setFilterById(completeDownloadId);
			DownloadManager downloadManager = (DownloadManager) context
					.getSystemService(Context.DOWNLOAD_SERVICE);
			Cursor cursor = downloadManager.query(query);
			// The query is filtered to one id, so only the first row is read; an empty cursor
			// means there is nothing to install.
			if (cursor.moveToNext()) {
				int columnIndex = cursor
						.getColumnIndex(DownloadManager.COLUMN_STATUS);
				if (cursor.getInt(columnIndex) == DownloadManager.STATUS_SUCCESSFUL) {
					// get the download filename
					String filename = cursor
							.getString(cursor
									.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME));
					Log.v(TAG, "path = " + filename);
					// start install apk
					Intent installIntent = new Intent();
					// Needed to start an activity from a receiver's context, which has no task of
					// its own.
					installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					installIntent.setAction("android.intent.action.VIEW");
					installIntent.setDataAndType(
							Uri.fromFile(new File(filename)),
							"application/vnd.android.package-archive");
					context.startActivity(installIntent);

				}
			}
		}
	}
}
