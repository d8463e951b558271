/*
 * Receives the outcome of one remote request and exposes it as a future. The caller links it to
 * the service binder with setBinder. The remote side then reports through onSuccess or onFailure,
 * or the death recipient reports a failure if the binder dies. The first report completes the
 * future, and each path unlinks the death recipient.
 */
package com.briridor.virtuososdk.internal.impl.service;

import android.os.IBinder;
import android.os.RemoteException;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;
import com.briridor.virtuososdk.interfaces.IServiceRequestCallback;

import java.util.NoSuchElementException;

public class ServiceCallback extends IServiceRequestCallback.Stub {
    /**
     * Result codes carried in ServiceResult.code. LatchedServiceResultFuture treats code 0 without
     * the failure flag as success and may replace it with CANCELLED.
     */
    public static final int SUCCESS = 0;
    public static final int REMOTE_SERVICE_CLIENT_ERROR = 1;
    public static final int REMOTE_SERVICE_EXCEPTION = 2;
    public static final int REMOTE_SERVICE_UNAVAILABLE = 3;
    public static final int REMOTE_SERVICE_IN_FOREGROUND = 4;
    public static final int REMOTE_SERVICE_ALREADY_IN_USE = 5;
    public static final int REMOTE_SERVICE_NOT_RUNNING = 6;
    public static final int CANCELLED = 7;
    public static final int SWITCH_FOREGROUND = 8;

    private IBinder binder = null;

    /**
     * A SettableFuture keeps only its first value, so a later report, such as binderDied after
     * onSuccess, leaves the result unchanged.
     */
    private final SettableFuture<DownloaderServiceClient.ServiceResult> resultFuture = SettableFuture.create();
    private final IBinder.DeathRecipient deathRecipient = new DeathRecipient(this);

    public ListenableFuture<DownloaderServiceClient.ServiceResult> getFuture() {
        return resultFuture;
    }

    @Override
    public void onFailure(int result, String message) {
        resultFuture.set(new DownloaderServiceClient.ServiceResult(result, message, true));
        unlinkDeathRecipient();
    }

    @Override
    public void onSuccess(int result, String message) {
        resultFuture.set(new DownloaderServiceClient.ServiceResult(result, message));
        unlinkDeathRecipient();
    }

    public void setBinder(IBinder binder) {
        this.binder = binder;
        try {
            // If the binder is already dead, linkToDeath throws RemoteException, and the future
            // fails with that exception instead of waiting for a reply that cannot come.
            binder.linkToDeath(deathRecipient, 0);
        } catch (RemoteException e) {
            failWith(e);
        }
    }

    private void failWith(Throwable e) {
        resultFuture.setException(e);
        unlinkDeathRecipient();
    }


    private void unlinkDeathRecipient() {
        if (binder != null) {
            try {
                binder.unlinkToDeath(deathRecipient, 0);
            } catch (NoSuchElementException e) {
                // recipient was not linked
            }
        }
    }

    public static class DeathRecipient implements IBinder.DeathRecipient {
        private final ServiceCallback callback;

        public DeathRecipient(ServiceCallback callback) {
            this.callback = callback;
        }

        @Override
        public void binderDied() {
            callback.onFailure(REMOTE_SERVICE_CLIENT_ERROR, "Binder died");
        }
    }

}
