/*
 * Keeps a binding to the local VirtuosoService and forwards download and throughput requests to it
 * through an IVirtuosoService proxy. bind() asks Android to bind, and the ServiceConnection
 * callbacks store or clear the proxy and tell an optional observer. unbind() releases the binding
 * once any bind request was accepted. The forwarding methods turn a RemoteException, or the
 * NullPointerException raised while no proxy is held, into a ServiceException. bind() must succeed
 * and the connection callback must arrive before those calls can reach the service.
 */
package com.briridor.virtuososdk.interfaces.toolkit;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.briridor.common.utility.Logger;
import com.briridor.virtuososdk.Common;
import com.briridor.virtuososdk.client.IService;
import com.briridor.virtuososdk.client.ServiceException;
import com.briridor.virtuososdk.interfaces.IVirtuosoService;
import com.briridor.virtuososdk.service.VirtuosoService;

class ServiceImpl implements IService
{

    /**
     * Set from bindService's return value, so it can be true before any proxy has arrived; also
     * set on connect and cleared on disconnect or unbind.
     */
    private boolean mBound;
    // True from an accepted bind request until unbindService is called.
    private boolean mBindRequested;
    private final Context mContext;

    /**
     * Null until onServiceConnected stores a proxy, and null again after disconnect or unbind; the
     * forwarding methods rely on the resulting NullPointerException to report "not connected".
     */
    protected IVirtuosoService mService = null;

    /**
     * Only one observer is held; it is notified from the connection callbacks only when non-null.
     */
    private IConnectionObserver mObserver;

    ServiceImpl(Context context) {
        if (context == null)
            throw new IllegalArgumentException("Context is invalid");
        // The application context is kept so the binding outlives any Activity, and unbindService
        // must run on the same context that bound.
        mContext = context.getApplicationContext();
    }

    public boolean isBound() { return mBound; }

    public synchronized boolean bind() {

        // Binds again both after a disconnect (mBound false) and while a bind is accepted but no
        // proxy has arrived yet (mService null).
        if (!mBound || mService == null) {
            Intent vintent = new Intent(mContext, VirtuosoService.class);
            vintent.setAction(Common.START_VIRTUOSO_SERVICE);
            mBound = mContext.bindService(vintent, mServiceConnection, Context.BIND_AUTO_CREATE);
            // OR-assignment keeps the flag set once any request was accepted, so a later failed
            // retry returning false does not stop unbind() from releasing the earlier binding.
            mBindRequested |= mBound;
        }
        return mBound;
    }

    private final ServiceConnection mServiceConnection = new ServiceConnection() {
        public void onServiceConnected(ComponentName className, IBinder service) {

            if(Logger.shouldLog(Log.DEBUG)) {
                Logger.d("Service Connected: "+className.getClassName());
            }

            // Only a connection to VirtuosoService is taken up; other components leave the state
            // unchanged.
            if (VirtuosoService.class.getName().equals(className.getClassName())) {
                mService = IVirtuosoService.Stub.asInterface(service);
                // The AIDL stub's asInterface returns null for a null binder, in which case the
                // service stays unbound from this class's view.
                if (mService == null) {
                    Logger.e("service null");
                }
                else
                {
                    mBound = true;
                    if (mObserver != null) mObserver.connected();

                }

            }
        }

        public void onServiceDisconnected(ComponentName className) {
            if(Logger.shouldLog(Log.DEBUG)) {
                Logger.d("Service Disconnected: "+className.getClassName());
            }
            // The binding itself stays registered here, since mBindRequested is untouched; Android
            // can later deliver onServiceConnected again.
            mService = null;
            mBound = false;
            if (mObserver != null) mObserver.disconnected();
        }
    };

    @Override
    public void setConnectionObserver(IConnectionObserver observer)
    {
        mObserver = observer;
    }

    @Override
    public synchronized void unbind() {

        // Unbinding happens whenever a bind request was accepted, whether or not a proxy has
        // arrived or the service has since disconnected.
        if (mBindRequested) {
            // Uses the same connection object passed to bindService, which Android requires to
            // match the binding.
            mContext.unbindService(mServiceConnection);
            mService = null;
            mBound = false;
            mBindRequested = false;
        }
    }

    /**
     * Gets status of service as reported by IVirtuosoService.
     * When not bound returns 1.
     *
     * @return current status of service.
     */
    @Override
    public synchronized int getStatus() throws ServiceException {
        try {
            if (mBound) {
                // If bind() was accepted but no proxy arrived yet, mService is null here and the
                // NullPointerException path below reports "Service is not connected".
                return mService.state();
            }
        } catch (RemoteException e) {
            if(Logger.shouldLog(Log.DEBUG)) {
                Logger.d("RPC failure on requesting status", e);
            }
            throw new ServiceException(e.getMessage(), e);
        } catch (NullPointerException e) {
            if(Logger.shouldLog(Log.DEBUG)) {
                Logger.d("Service null while requesting status");
            }
            throw new ServiceException("Service is not connected", e);
        }
        return 1;
    }

    /**
     * Request that all download operations be paused.
     */
    public void pauseDownloads() throws ServiceException {
        try
        {
            // Neither mBound is checked nor is the method synchronized; a missing proxy surfaces
            // only as a NullPointerException.
            mService.pauseDownloads();
        }
        catch (RemoteException e)
        {
            if(Logger.shouldLog(Log.DEBUG)) {
                Logger.d("RPC failure on requesting pauseDownloads", e);
            }
            throw new ServiceException(e.getMessage(), e);
        }
        catch (NullPointerException e)
        {
            if(Logger.shouldLog(Log.DEBUG)) {
                Logger.d("Service null while requesting pauseDownloads");
            }
            throw new ServiceException("Service is not connected", e);
        }
    }

    /**
     * Requests that downloads resume.
     */
    public void resumeDownloads() throws ServiceException {
        try
        {
            mService.resumeDownloads();
        }
        catch (RemoteException e)
        {
            if(Logger.shouldLog(Log.DEBUG)) {
                Logger.d("RPC failure on requesting resumeDownloads", e);
            }
            throw new ServiceException(e.getMessage(), e);
        }
        catch (NullPointerException e)
        {
            if(Logger.shouldLog(Log.DEBUG)) {
                Logger.d("Service null while requesting resumeDownloads");
            }
            throw new ServiceException("Service is not connected", e);
        }

    }

    /**
     * Request the overall throughput speed from the service.
     */
    public double getOverallThroughput() throws ServiceException
    {
        try
        {
            // Same error mapping as pauseDownloads: an RPC failure keeps its message, a missing
            // proxy becomes "Service is not connected".
            return mService.getOverallThroughput();
        }
        catch (RemoteException e)
        {
            if(Logger.shouldLog(Log.DEBUG)) {
                Logger.d("RPC failure on requesting throughput", e);
            }
            throw new ServiceException(e.getMessage(), e);
        }
        catch (NullPointerException e)
        {
            if(Logger.shouldLog(Log.DEBUG)) {
                Logger.d("Service null while requesting throughput");
            }
            throw new ServiceException("Service is not connected", e);
        }
    }

    /**
     * Request the windowed throughput speed from the service.
     */
    public double getWindowedThroughput() throws ServiceException
    {
        try
        {
            return mService.getWindowedThroughput();
        }
        catch (RemoteException e)
        {
            if(Logger.shouldLog(Log.DEBUG)) {
                Logger.d("RPC failure on requesting throughput", e);
            }
            throw new ServiceException(e.getMessage(), e);
        }
        catch (NullPointerException e)
        {
            if(Logger.shouldLog(Log.DEBUG)) {
                Logger.d("Service null while requesting throughput");
            }
            throw new ServiceException("Service is not connected", e);
        }
    }

    /**
     * Request the current throughput speed from the service.
     */
    public double getCurrentThroughput() throws ServiceException
    {
        try
        {
            // As with the other throughput getters, no value is returned on failure; the caller
            // receives only a ServiceException.
            return mService.getCurrentThroughput();
        }
        catch (RemoteException e)
        {
            if(Logger.shouldLog(Log.DEBUG))
            {
                Logger.d("RPC failure on requesting throughput", e);
            }
            throw new ServiceException(e.getMessage(), e);
        }
        catch (NullPointerException e)
        {
            if(Logger.shouldLog(Log.DEBUG))
            {
                Logger.d("Service null while requesting throughput");
            }
            throw new ServiceException("Service is not connected", e);
        }
    }
}
