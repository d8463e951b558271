/*
 * Waits for the bound service and passes the remote call on. DownloaderServiceClient.execute adds
 * it as a listener on the service future, so run starts only after that future is done. A bound
 * service has its binder linked for death notice through the callback, then an ExecuteRunnable
 * makes the call on the client's executor.
 */
package com.briridor.virtuososdk.internal.impl.service;

import com.google.common.util.concurrent.ListenableFuture;
import com.briridor.common.utility.Logger;
import com.briridor.virtuososdk.interfaces.IVirtuosoService;

import java.util.concurrent.ExecutionException;

/**
 * Runnable for taking action once we connect to binder.
 */
class BinderWaitTask implements Runnable {
    final DownloaderServiceClient client;
    final ListenableFuture<IVirtuosoService> future;
    final ServiceCallback callback;
    final VirtuosoServiceDispatcher<IVirtuosoService> dispatcher;

    BinderWaitTask(
        DownloaderServiceClient client,
        ListenableFuture<IVirtuosoService> future,
        ServiceCallback callback,
        VirtuosoServiceDispatcher<IVirtuosoService> dispatcher
    ) {
        this.client = client;
        this.future = future;
        this.callback = callback;
        this.dispatcher = dispatcher;
    }

    public void run() {
        final IVirtuosoService service;
        try {
            // Does not block, since the future is already done. A failed bind surfaces here as
            // ExecutionException and is reported as a client error.
            service = future.get();
            callback.setBinder(service.asBinder());
            client.executor.execute(new ExecuteRunnable(this, service));
        } catch (ExecutionException | InterruptedException e) {
            Logger.e("Unable to bind to service", e);
            callback.onFailure(ServiceCallback.REMOTE_SERVICE_CLIENT_ERROR, e.getMessage());
        }
    }
}
