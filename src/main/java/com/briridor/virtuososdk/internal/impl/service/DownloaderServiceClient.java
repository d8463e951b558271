package com.briridor.virtuososdk.internal.impl.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;
import com.briridor.common.utility.Logger;
import com.briridor.virtuososdk.interfaces.IVirtuosoService;
import com.briridor.virtuososdk.service.VirtuosoService;

import java.util.Locale;
import java.util.concurrent.Executor;

/**
 * A client wrapper that handles connecting to the VirtuosoService and performing remote actions.
 */
public final class DownloaderServiceClient {
    /**
     * Used both for binding and as the executor for the bind wait and the remote call.
     */
    final Context context;
    final Executor executor;

    public DownloaderServiceClient(Context context, Executor executor) {
        this.context = context;
        this.executor = executor;
    }

    /**
     * Binds a new service connection on every call, and unbinds it once the call's result is in.
     */
    public ListenableFuture<ServiceResult> execute(VirtuosoServiceDispatcher<IVirtuosoService> dispatcher) {
        DownloaderServiceConnection connection = new DownloaderServiceConnection();
        ListenableFuture<ServiceResult> result = execute(getIVirtuosoService(connection), dispatcher, new ServiceCallback());
        result.addListener(() -> context.unbindService(connection), executor);
        return result;
    }

    public ListenableFuture<ServiceResult> execute(
        ListenableFuture<IVirtuosoService> serviceFuture,
        VirtuosoServiceDispatcher<IVirtuosoService> dispatcher,
        ServiceCallback callback
    ) {
        // The wait task runs on the executor once binding succeeds or fails, so it never blocks on
        // an unresolved bind.
        BinderWaitTask wait = new BinderWaitTask(this, serviceFuture, callback, dispatcher);
        serviceFuture.addListener(
            wait,
            executor
        );

        // This is the callback's future. It completes when the remote service answers, or on bind
        // failure, call failure or binder death.
        return callback.getFuture();
    }

    /**
     * Attempt to obtain an IVirtuosoService remote service interface.
     * This will bind to the local VirtuosoService and attempt to resolve an instance of the remote service
     * {@link IVirtuosoService} that can be used as a proxy to perform actions on the background
     * downloader.
     *
     * This method initiates the attempt to obtain an IVirtuosoService but does not block.
     *
     * This method will return a {@link ListenableFuture} which will later resolve with either
     * the IVirtuosoService, or an exception. The caller unbinds the given connection when done.
     */
    public ListenableFuture<IVirtuosoService> getIVirtuosoService(DownloaderServiceConnection connection) {
        Logger.d("Binding to download service");
        try {
            Intent intent = new Intent(context, VirtuosoService.class);
            intent.setAction("com.briridor.virtuososdk.intent.action.RUN_DOWNLOADER");

            // A false return fails the future immediately. Otherwise the connection callbacks
            // complete it.
            if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
                reportBindFailure(connection, new RuntimeException("Unable to bind to service"));
            }
        } catch (Throwable e) {
            // Any throwable from binding fails the returned future instead of propagating to the
            // caller.
            reportBindFailure(connection, e);
        }

        return connection.serviceFuture;
    }

    private void reportBindFailure(DownloaderServiceConnection connection, Throwable e) {
        Logger.e("Unable to bind to service", e);
        connection.serviceFuture.setException(e);
    }

    /**
     * A simple struct for conveying information about the result of a remote action.
     */
    public static class ServiceResult {
        public final int code;
        public final String message;
        /**
         * True only for results built through onFailure. The code alone does not mark a failure.
         */
        public final boolean failure;

        public ServiceResult(int code, String message) {
            this(code, message, false);
        }

        public ServiceResult(int code, String message, boolean failure) {
            this.code = code;
            this.message = message;
            this.failure = failure;
        }
    }

    /**
     * A ServiceConnection that will update a {@link ListenableFuture} when the service has either
     * bound or failed to bind.
     */
    public static class DownloaderServiceConnection implements ServiceConnection {
        /**
         * A SettableFuture completes only once, so callbacks after the first one, such as a
         * disconnect after connecting, leave it unchanged.
         */
        final SettableFuture<IVirtuosoService> serviceFuture;

        public DownloaderServiceConnection() {
            Logger.d("Create DownloaderServiceConnection");
            serviceFuture = SettableFuture.create();
        }

        @Override
        public void onBindingDied(ComponentName name) {
            Logger.w("Binding died");
            serviceFuture.setException(new RuntimeException("Binding died"));
        }

        @Override
        public void onNullBinding(ComponentName name) {
            Logger.e("Unable to bind to service");
            serviceFuture.setException(new RuntimeException(String.format(Locale.US, "Cannot bind to service %s", name)));
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            Logger.d("Download service connected");
            IVirtuosoService service = IVirtuosoService.Stub.asInterface(binder);
            serviceFuture.set(service);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Logger.w("Download service disconnected");
            serviceFuture.setException(new RuntimeException("Service disconnected"));
        }
    }
}
