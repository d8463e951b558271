// Stand-in for the download SDK's service call (outside code, not served): one request run on the bound service.
package com.briridor.virtuososdk.internal.impl.service;

import android.os.RemoteException;
import com.briridor.virtuososdk.interfaces.IServiceRequestCallback;

public interface VirtuosoServiceDispatcher<T> {
    void execute(T service, IServiceRequestCallback callback) throws RemoteException;
}
