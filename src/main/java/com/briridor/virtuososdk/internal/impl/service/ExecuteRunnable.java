/*
 * Makes the remote call by handing the bound service and the callback to the dispatcher.
 */
package com.briridor.virtuososdk.internal.impl.service;

import com.briridor.common.utility.Logger;
import com.briridor.virtuososdk.interfaces.IVirtuosoService;

/**
 * Runnable for doing the actual RPC call.
 */
class ExecuteRunnable implements Runnable {
    final BinderWaitTask binderWaitTask;
    final IVirtuosoService service;

    ExecuteRunnable(BinderWaitTask binderWaitTask, IVirtuosoService service) {
        this.binderWaitTask = binderWaitTask;
        this.service = service;
    }

    @Override
    public void run() {
        try {
            binderWaitTask.dispatcher.execute(service, binderWaitTask.callback);
        } catch (Throwable e) {
            Logger.e("Unable to execute", e);
            binderWaitTask.callback.onFailure(ServiceCallback.REMOTE_SERVICE_CLIENT_ERROR, e.getMessage());
        }
    }
}
