/*
 * Implements the remote IVirtuosoService interface over a VirtuosoService given through
 * setService; until then most calls return 0 or report failure. Throughput and state queries read
 * from the service's downloader, while pause and resume go to both the service and the downloader
 * and then write the registry. A background download request is refused when the service can be
 * moved to the foreground, and at most one runs at a time. That request is tracked by a static
 * future guarded by requestLock, so it is shared by every binder instance. Results reach the
 * caller's callback from a single-thread executor, which also clears the future so a new request
 * can start.
 */
package com.briridor.virtuososdk.service;

import android.os.RemoteException;

import com.google.common.util.concurrent.ListenableFuture;
import com.briridor.common.utility.Logger;
import com.briridor.virtuososdk.interfaces.IServiceRequestCallback;
import com.briridor.virtuososdk.interfaces.IVirtuosoService;
import com.briridor.virtuososdk.internal.impl.service.DownloaderServiceClient;
import com.briridor.virtuososdk.internal.interfaces.IInternalServerSettings;
import com.briridor.virtuososdk.internal.interfaces.downloader.IDownloader;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Implementation of the IVirtuosoService remote interface backed by the VirtuosoService.
 * Background download requests are tracked through a ListenableFuture and their
 * success/failure is reported back to the request callback.
 */
class VirtuosoServiceBinder extends IVirtuosoService.Stub {

    /**
     * Null until setService is called; every method except stopBackgroundDownloadRequest checks it
     * first.
     */
    private VirtuosoService service;
    /**
     * Non-null exactly while a background request is in flight; static, so a pending request
     * blocks new ones from any binder instance in the process.
     */
    private static ListenableFuture<DownloaderServiceClient.ServiceResult> pendingRequestFuture;
    /**
     * Guards every read and write of pendingRequestFuture across binder threads and the executor.
     */
    private static final Object requestLock = new Object();
    /**
     * One thread, so completion listeners run one at a time and off the binder thread.
     */
    private ExecutorService executor = Executors.newSingleThreadExecutor();

    public VirtuosoServiceBinder() {

    }

    /**
     * Moves the service to the foreground when that is possible.
     */
    private boolean promoteToForeground() {
        // Has a side effect: when the check passes the service is moved to the foreground, and
        // true tells the caller not to take the background path.
        if (service.canRunInForeground(false)) {
            service.moveToForeground();
            return true;
        }
        return false;
    }

    @Override
    public double getCurrentThroughput() throws RemoteException {
        // Returns 0 when there is no service or downloader, so callers cannot tell idle from
        // unavailable; the other throughput getters follow the same rule.
        if (service == null) return 0;
        IDownloader dl = service.getDownloader();
        if (dl == null)
            return 0;
        else
            return dl.currentThroughput().mbs();
    }

    @Override
    public double getOverallThroughput() throws RemoteException {
        if (service == null) return 0;
        IDownloader dl = service.getDownloader();
        if (dl == null)
            return 0;
        else
            return dl.overallThroughput().mbs();
    }

    @Override
    public double getWindowedThroughput() throws RemoteException {
        if (service == null) return 0;
        IDownloader dl = service.getDownloader();
        if (dl == null)
            return 0;
        else
            return dl.windowedThroughput().mbs();
    }

    @Override
    public void pauseDownloads() throws RemoteException {

        if (service == null)
            return;
        if (Logger.shouldLog(3)) {
            Logger.d("pauseDownloads");
        }
        // The service handles the pause before the downloader is paused, and "2" is written to the
        // registry even when there is no downloader.
        service.handlePauseRequest();
        IDownloader dl = service.getDownloader();
        if (dl != null)
            dl.Pause();
        service.mRegistry.set("downloader_init_state", "2");
    }

    @Override
    public void resumeDownloads() throws RemoteException {
        if (service == null)
            return;
        if (Logger.shouldLog(3)) {
            Logger.d("resumeDownloads");
        }
        IInternalServerSettings settings = service.mBackplaneSettings;
        // The service-level resume runs only when the authentication status is 1 and downloads are
        // enabled; the downloader resume and the registry write of "1" happen in every case.
        if (settings.getAuthenticationStatus() == 1 && settings.getDownloadEnabled()) {
            service.handleResumeRequest();
        }
        // A backplane authentication status of 3 triggers a refresh of the backplane state before
        // the downloader resumes.
        if (settings.getBackplaneAuthenticationStatus() == 3) {
            service.refreshBackplaneState(true, false);
        }
        IDownloader dl = service.getDownloader();
        if (dl != null)
            dl.Resume();
        service.mRegistry.set("downloader_init_state", "1");
    }

    @Override
    public void startBackgroundDownloadRequest(final IServiceRequestCallback callback, int timeoutSeconds) throws RemoteException {

        if (service == null) {
            Logger.e("BackgroundDownloadRequest arrived at binder interface without service access");
            // Reported as failure code 3 without touching pendingRequestFuture.
            reportFailure(callback, new DownloaderServiceClient.ServiceResult(3, "Service unavailable"));
            return;
        }
        // && short-circuits, so promotion (and its move to the foreground) is tried only when
        // foreground services are allowed; if it succeeds, the request fails with code 4.
        if(VirtuosoService.foregroundServiceAllowed.get() && promoteToForeground()) {
            if (Logger.shouldLog(3)) {
                Logger.d("Background download requested when foreground service available");
            }
            reportFailure(callback, new DownloaderServiceClient.ServiceResult(4, "Foreground available"));
            return;
        }
        synchronized (requestLock) {
            // A second request while one is pending fails with code 5 and leaves the running
            // request untouched.
            if (pendingRequestFuture != null) {
                if (Logger.shouldLog(3)) {
                    Logger.d("Background download requested when download already ongoing");
                }
                reportFailure(callback, new DownloaderServiceClient.ServiceResult(5, "Foreground available"));
                return;
            }
            try {
                // Assigned under the lock before the listener is attached; if the future has
                // already finished, addListener still runs the listener through the executor.
                pendingRequestFuture = service.startBackgroundDownload(timeoutSeconds);
                pendingRequestFuture.addListener(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Cancellation, for example from stopBackgroundDownloadRequest,
                            // reaches the original caller through onSuccess with code 7, not
                            // onFailure.
                            if (pendingRequestFuture.isCancelled()) {
                                reportSuccess(callback, new DownloaderServiceClient.ServiceResult(7, "Cancelled"));
                            } else {
                                // get does not block here because the listener runs only after the
                                // future completes; an ExecutionException becomes failure code 2.
                                DownloaderServiceClient.ServiceResult result = pendingRequestFuture.get();
                                reportSuccess(callback, result);
                            }
                        } catch (InterruptedException | ExecutionException x) {
                            Logger.w("Issue fetching result for downloader worker" + x.getMessage());
                            reportFailure(callback, new DownloaderServiceClient.ServiceResult(2, x.getMessage()));
                        } finally {
                            // Cleared in finally under the lock whatever the outcome, which is
                            // what lets the next request start.
                            synchronized (requestLock) {
                                pendingRequestFuture = null;
                            }
                        }

                    }
                }, executor);
            } catch (Throwable ex) {
                Logger.e("Exception handled in starting background downloading request. Background downloads will not work: " + ex.getMessage());
                if(ex instanceof RemoteException) {
                    // throw ex compiles because RemoteException is the only checked exception the
                    // try body can throw (precise rethrow).
                    throw ex;
                }else {
                    // ensure remote exception link is set
                    RemoteException e = new RemoteException();
                    // Any other throwable, including unchecked ones, is wrapped so the caller
                    // receives a RemoteException whose cause is the original error.
                    e.initCause(ex);
                    throw(e);
                }
            }
        }
    }

    @Override
    public int state() {
        if (service == null) return 0;
        IDownloader dl = service.getDownloader();
        // With no downloader the state is 1.
        int state = dl != null ? dl.state() : 1;
        // state 6 is reported as 1 while the authentication status is 4
        if (state == 6) {
            try {
                if (service.mBackplaneSettings.getAuthenticationStatus() == 4) {
                    state = 1;
                }
            } catch (Exception ignored) {}
        }
        return state;
    }

    @Override
    public void stopBackgroundDownloadRequest(IServiceRequestCallback callback) throws RemoteException {
        // Works only on the static future and does not need the service.
        boolean wasRunning = false;
        synchronized (requestLock) {
            if (pendingRequestFuture != null) {
                wasRunning = true;
                // cancel(true) may interrupt the running work; it returns false if the future has
                // already finished, but this caller still gets code 0 because a request was
                // pending.
                boolean cancelled = pendingRequestFuture.cancel(true);
                if (Logger.shouldLog(3)) {
                    Logger.d("Background cancel request result: " + cancelled);
                }
            }
        }
        if(wasRunning) {
            reportSuccess(callback, new DownloaderServiceClient.ServiceResult(0, "OK"));
        }else {
            // Code 6 is sent when nothing is pending.
            reportFailure(callback, new DownloaderServiceClient.ServiceResult(6, "Cannot cancel download, not running"));
        }
    }

    /**
     * Communicates back success result from the downloader worker to the request callback
     */
    private void reportSuccess(IServiceRequestCallback callback, DownloaderServiceClient.ServiceResult result) {
        try {
            // A RemoteException, such as one from a dead caller process, is logged and not
            // rethrown, so listener cleanup still runs.
            callback.onSuccess(result.code, result.message);
        } catch (RemoteException x) {
            Logger.e("Issue reporting success from worker callback: " + x.getMessage());
        }
    }

    /**
     * Not synchronized; until it is called, queries return defaults and requests fail.
     */
    public void setService(VirtuosoService service) {
        this.service = service;
    }

    /**
     * Communicates back failure result from the downloader worker to the request callback
     */
    private void reportFailure(IServiceRequestCallback callback, DownloaderServiceClient.ServiceResult result) {
        try {
            callback.onFailure(result.code, result.message);
        } catch (RemoteException x) {
            Logger.e("Issue reporting failure from worker callback: " + x.getMessage());
        }
    }
}
