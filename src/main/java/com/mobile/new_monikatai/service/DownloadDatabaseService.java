/*
 * getDownloadService builds the start Intent. onStartCommand turns that Intent into a
 * DownloadManager request saved under external storage and then stops the service, since the
 * system runs the download.
 */
package com.mobile.new_monikatai.service;

import android.app.DownloadManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.IBinder;

import com.mobile.new_monikatai.unitydb.Constants;

import java.io.File;

// Hands a data download to the DownloadManager; the screens' ACTION_DOWNLOAD_COMPLETE receivers take it from there
public class DownloadDatabaseService extends Service {
    private static final String EXTRA_URL = "url", EXTRA_DIR = "dir";

    /**
     * dir is appended to the external storage path exactly as given, so it needs its own leading
     * slash: "/Data" gives ".../Data".
     */
    public static Intent getDownloadService(Context context, String url, String dir) {
        return new Intent(context, DownloadDatabaseService.class).putExtra(EXTRA_URL, url).putExtra(EXTRA_DIR, dir);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            Uri uri = Uri.parse(intent.getStringExtra(EXTRA_URL));
            File folder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + intent.getStringExtra(EXTRA_DIR));
            folder.mkdirs();
            // The file is named after the URL's last path segment, so ".../files/db.zip" is saved
            // as db.zip.
            File target = new File(folder, uri.getLastPathSegment());
            target.delete();
            DownloadManager.Request request = new DownloadManager.Request(uri);
            request.setDestinationUri(Uri.fromFile(target));
            Constants.downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
            // Only the id of the latest download is kept; each new start overwrites it.
            Constants.downloadReference = Constants.downloadManager.enqueue(request);
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
