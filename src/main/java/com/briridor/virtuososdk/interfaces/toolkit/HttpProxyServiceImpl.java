/*
 * Keeps a binding to the local HTTP proxy service and publishes that service's server address
 * through CommonUtil.setProxy. checkService starts and binds the service when no address is set or
 * the binding is missing. Once connected, a worker thread asks the service for its address, and a
 * disconnect or a dead binding clears the address. release unbinds after a successful bind
 * request. The connection callbacks and the synchronized methods share mService and mBound.
 */
package com.briridor.virtuososdk.interfaces.toolkit;

import android.annotation.TargetApi;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.briridor.common.utility.CommonUtil;
import com.briridor.common.utility.Logger;
import com.briridor.virtuososdk.interfaces.IClientHTTPService;
import com.briridor.virtuososdk.service.VirtuosoClientHTTPService;

class HttpProxyServiceImpl {
	private IClientHTTPService mService = null;
	/**
	 * Set both from the bindService result and by the connection callbacks, so it can be true
	 * before any connection has arrived.
	 */
	private boolean mBound;
	/**
	 * True once any bindService call has succeeded; release uses it to decide whether
	 * unbindService is needed.
	 */
	private boolean mBindRequested;
	
	private final ServiceConnection mServiceConnection =  new ServiceConnection() {
		@Override
		public synchronized void onServiceDisconnected(ComponentName name) {
			if (Logger.shouldLog(Log.DEBUG)) Logger.d("Proxy Service Disconnected: " + name.getClassName());
			mService = null;
			mBound = false;
            CommonUtil.setProxy(null);
		}
		
		@Override
		public synchronized void onServiceConnected(ComponentName name, IBinder binder) {
			if (Logger.shouldLog(Log.DEBUG)) Logger.d("Proxy Service Connected: " + name.getClassName());
            // Only a binder from VirtuosoClientHTTPService is taken; a connection naming another
            // component leaves the fields unchanged.
            if (VirtuosoClientHTTPService.class
                            .getName().equals(name.getClassName())) {
                mService = IClientHTTPService.Stub.asInterface(binder);
                if (mService == null) {
                    Logger.e("Proxy service null");
                    mBound = false;
                } else {
                    mBound = true;
                    // The address is fetched on a new thread, so the remote getServer call does
                    // not run on the thread that delivers connection callbacks.
                    new GetLocalServerAddressThread().start();
                }
            }
            }

        // The platform calls onBindingDied only on Android P and later.
        @TargetApi(Build.VERSION_CODES.P)
        @Override
        public synchronized void onBindingDied(ComponentName name) {
            Logger.w("Proxy binding dead");
            mService = null;
            mBound = false;
            CommonUtil.setProxy(null);
        }
	};
	
	private class GetLocalServerAddressThread extends Thread {
		@Override
		public void run() {
			try {
				// Checks the binding again, since a disconnect may have cleared it between the
				// thread starting and running.
				if( mBound && mService != null ) {
                	if (Logger.shouldLog(Log.DEBUG)) Logger.d("setting proxy url");
					CommonUtil.setProxy(mService.getServer());
                } else { 
                	if (Logger.shouldLog(Log.DEBUG)) Logger.d("Cannot set proxy url, service not bound");
                }
			} catch (RemoteException e) {
                Logger.w("Remote exception on fetching proxy address ", e);
			} catch (Exception e) {
				if (Logger.shouldLog(Log.DEBUG)) Logger.d("Exception in getting proxy url on http service binding " + e.getMessage());
			}
		}
	}
	
	/**
	 * Starts and binds to the http proxy service if no proxy address is set or the service is not bound
	 */
    synchronized void checkService(final Context context) {
		if( TextUtils.isEmpty(CommonUtil.getProxy()) || !mBound || mService == null) {
			try {
				final Intent proxyService = new Intent(context, VirtuosoClientHTTPService.class);
				proxyService.setAction("virtuoso.intent.action.START_VIRTUOSO_CLIENT_HTTP_SERVICE");
				// The component returned by startService is set on the intent before binding;
				// startService throws IllegalStateException when the app may not start services
				// from the background, and the catch below logs that case.
				proxyService.setComponent(context.startService(proxyService));
				mBound = context.bindService(proxyService, mServiceConnection, Context.BIND_AUTO_CREATE);
				mBindRequested |= mBound;
                if (!mBound) {
                    Logger.w("Could not bind proxy service");
                }
			} catch (IllegalStateException e) {
				Logger.e("Attempt to start HTTP proxy while app is not in foreground. Is onResume() being called in the wrong place?");
			}
		}
	}

	/**
	 * Unbinds from the http proxy service
	 */
    synchronized void release(final Context context) {
		// Unbinding happens whenever a bind request succeeded, connected or not.
		if( mBindRequested ) {
			context.unbindService(mServiceConnection);
			mBindRequested = false;
			mService = null;
			mBound = false;
		}
	}
}
