/*
 * Downloads an APK from the URL in the start intent through the system DownloadManager, then opens
 * the installer for it when that download finishes. onStartCommand registers the completion
 * receiver first and then calls startDownload, which stores the manager and the download id. The
 * receiver reads both fields to match its broadcast and find the file, then calls stopSelf, and
 * onDestroy unregisters the receiver.
 */
package com.bratenix.service;

import android.app.DownloadManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.os.IBinder;

import java.lang.ref.WeakReference;

public class AFQDownloadService extends Service{

    /**
     * Extra key whose String value is the URL to download.
     */
    public static final String INTENT_DOWNLOAD_URL = "intent_download_url";

    private DownloadManager mDownloadManager;
    private DownloadBroadcastReceiver mReceiver;
    /**
     * Id returned by enqueue; completion broadcasts for any other id are ignored.
     */
    private long mDownloadId;

    /**
     * Static, and holds the service only through a WeakReference, so the registered receiver keeps
     * no strong reference to the service.
     */
    static class DownloadBroadcastReceiver extends BroadcastReceiver{

        public DownloadBroadcastReceiver(AFQDownloadService service) {
            this.service = new WeakReference<AFQDownloadService>(service);
        }

        WeakReference<AFQDownloadService> service;

        @Override
        public void onReceive(Context context, Intent intent) {
            // Yields -1 when the broadcast carries no id extra.
            long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            AFQDownloadService service = this.service.get();
            if (service != null && id == service.mDownloadId){
                Intent installIntent = new Intent(Intent.ACTION_VIEW);
                // NEW_TASK is needed because the activity is started from a receiver's context,
                // not from an Activity.
                installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Uri uri = service.mDownloadManager.getUriForDownloadedFile(service.mDownloadId);
                installIntent.setDataAndType(uri,
                        "application/vnd.android.package-archive");
                context.startActivity(installIntent);

                // Stopping the service leads to onDestroy, which unregisters this receiver.
                service.stopSelf();
            }
        }
    }

    private void startDownload(String url) {
        mDownloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setVisibleInDownloadsUi(true);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setMimeType("application/vnd.android.package-archive");
        // Always saves to the same fixed file name in the public Downloads directory.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "bratenix.apk");

        // enqueue returns at once; completion comes later through ACTION_DOWNLOAD_COMPLETE.
        mDownloadId = mDownloadManager.enqueue(request);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Used only as a started service, so binding is refused.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String downloadUrl = intent.getStringExtra(INTENT_DOWNLOAD_URL);

        // Registered before the download is enqueued, so no completion broadcast can arrive before
        // anyone is listening.
        mReceiver = new DownloadBroadcastReceiver(this);
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        registerReceiver(mReceiver, filter);

        startDownload(downloadUrl);
        // If the process is killed, the system restarts the service and delivers the same intent,
        // with its URL, again.
        return START_REDELIVER_INTENT;
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(mReceiver);
        super.onDestroy();
    }
}
