/*
 * Front for the file download service. Each call goes to the connected DownloadServiceHandler, or
 * to ServiceNotConnectedHelper while none is set. The connection state is just the service field:
 * onServiceConnected sets it and onServiceDisconnected clears it, and each publishes a
 * connect-changed event on DownloadEventPool. bindServiceThen queues a Runnable and starts the
 * service, and the queue is drained the next time onServiceConnected is called.
 */
package unnamed;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;

import com.liulishuo.filedownloader.event.DownloadServiceConnectChangedEvent;
import com.liulishuo.filedownloader.model.FileDownloadHeader;
import com.liulishuo.filedownloader.services.FileDownloadService;

import java.util.ArrayList;
import java.util.List;

public class DownloadServiceProxy implements DownloadServiceApi, DownloadServiceHandler.ConnectionCallback {

    /**
     * Null whenever no service is connected; isConnected reads only this field.
     */
    public DownloadServiceHandler service;
    public static final Class<?> serviceClass = FileDownloadService.SharedMainProcessService.class;
    /**
     * Runnables waiting for the next connection. A task equal to one already queued is not added
     * again.
     */
    public final ArrayList<Runnable> pendingTasks = new ArrayList<>();

    @Override
    public boolean startDownload(String downloadUrl,
                                 String path,
                                 boolean pathAsDirectory,
                                 int callbackProgressTimes,
                                 int callbackProgressMinIntervalMillis,
                                 int autoRetryTimes,
                                 boolean forceReDownload,
                                 FileDownloadHeader header,
                                 boolean isWifiRequired) {
        // While disconnected, the helper's answer is returned. When connected, the request is
        // handed to the service and true is returned without any result from the service.
        if (!isConnected()) {
            return ServiceNotConnectedHelper.startDownload(downloadUrl, path, pathAsDirectory);
        }
        service.startDownload(downloadUrl, path, pathAsDirectory, callbackProgressTimes,
                callbackProgressMinIntervalMillis, autoRetryTimes, forceReDownload,
                header, isWifiRequired);
        return true;
    }

    @Override
    public boolean pause(int downloadId) {
        if (!isConnected()) {
            return ServiceNotConnectedHelper.pause(downloadId);
        }

        return service.pause(downloadId);
    }

    @Override
    public boolean isConnected() {
        return service != null;
    }

    @Override
    public byte getStatus(int downloadId) {
        if (!isConnected()) {
            return ServiceNotConnectedHelper.getStatus(downloadId);
        }

        return service.getStatus(downloadId);
    }

    @Override
    public void onServiceDisconnected() {
        // The field is cleared first, so later calls already go to ServiceNotConnectedHelper by
        // the time listeners receive the disconnected event.
        this.service = null;
        DownloadEventPool.getInstance()
                .publish(new DownloadServiceConnectChangedEvent(DownloadServiceConnectChangedEvent.ConnectStatus.disconnected,
                        serviceClass));
    }

    @Override
    public void pauseAll() {
        if (!isConnected()) {
            ServiceNotConnectedHelper.pauseAll();
            return;
        }

        service.pauseAll();
    }

    @Override
    public void bindService(Context context) {
        bindServiceThen(context, null);
    }

    @Override
    public void bindServiceThen(Context context, Runnable r) {
        // Duplicates are found with contains, which uses equals, so passing the same Runnable
        // twice runs it only once after connecting. A null r just starts the service.
        if (r != null && !pendingTasks.contains(r)) {
            pendingTasks.add(r);
        }
        final Intent bindIntent = new Intent(context, serviceClass);
        // The service is started, not bound, here. This proxy learns of the connection only when
        // onServiceConnected is called.
        context.startService(bindIntent);
    }

    @Override
    public void startForeground(int id, Notification notification) {
        if (!isConnected()) {
            ServiceNotConnectedHelper.startForeground(id, notification);
            return;
        }
        service.startForeground(id, notification);
    }

    @Override
    public void setKeepAlive(boolean keepAlive) {
        if (!isConnected()) {
            ServiceNotConnectedHelper.setKeepAlive(keepAlive);
            return;
        }
        service.setKeepAlive(keepAlive);
    }

    @Override
    public void onServiceConnected(DownloadServiceHandler service) {
        this.service = service;

        // The tasks are copied and the list cleared before any of them runs. A task that calls
        // bindServiceThen again therefore adds to the fresh list, not the one being iterated, and
        // it runs on the next connection rather than now.
        List<Runnable> oldPendingTasks = (List<Runnable>) pendingTasks.clone();
        pendingTasks.clear();

        for (Runnable r : oldPendingTasks) {
            r.run();
        }

        // The connected event is published only after all queued tasks have run.
        DownloadEventPool.getInstance()
                .publish(new DownloadServiceConnectChangedEvent(DownloadServiceConnectChangedEvent.ConnectStatus.connected,
                        serviceClass));
    }
}
