/*
 * Starts an update check and, once the user confirms, downloads the new APK. checkUpdate sends the
 * installed version code to the server with an UpdateCallback, which fills apkUrl; its dialog
 * listener later calls downloadApk with that URL.
 */
package com.priberen.waa.live.download;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;

import com.priberen.waa.live.api.CheckUpdateRequest;
import com.priberen.waa.live.api.RequestManager;
import com.priberen.waa.live.callback.ResultCallback;
import com.priberen.waa.live.util.NetworkUtil;

public class UpdateChecker {
    /**
     * Static, so it holds the ID of the last download enqueued by any instance, and each new
     * download overwrites it.
     */
    private static long downloadId;
    Context context;
    boolean manualCheck;
    String apkUrl;

    public UpdateChecker(Context context, boolean manualCheck) {
        this.context = context;
        this.manualCheck = manualCheck;
    }

    public static long getDownloadId() {
        return downloadId;
    }

    final void downloadApk(String apkUrl) {
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(apkUrl));
        request.allowScanningByMediaScanner();
        // The download proceeds only over Wi-Fi; on other networks DownloadManager does not
        // transfer it.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);
        downloadId = manager.enqueue(request);
    }

    public void checkUpdate(ResultCallback callback, ResultCallback listener) {
        int versionCode = NetworkUtil.getVersionCode(context);
        RequestManager.getInstance().execute(
                new CheckUpdateRequest(versionCode),
                new UpdateCallback(this, context, callback, manualCheck, listener));
    }
}
