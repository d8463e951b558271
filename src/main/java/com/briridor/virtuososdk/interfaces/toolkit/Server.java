/*
 * Carries out the client's server-facing operations by checking local registration settings and
 * then sending broadcasts that VirtuosoService.ServiceMessageReceiver handles, so most calls
 * return before any server work happens. Each action name is prefixed with the app authority, and
 * arguments such as nickname, device or external id travel in a Bundle. validate runs before every
 * broadcast and device request except startup, which checks only the URL and keys. getDevices
 * instead calls ServerComms on a worker thread and reports the result through an observer.
 */
package com.briridor.virtuososdk.interfaces.toolkit;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.briridor.common.comms.ServerComms;
import com.briridor.common.utility.CommonUtil;
import com.briridor.common.utility.Logger;
import com.briridor.virtuososdk.client.BackplaneException;
import com.briridor.virtuososdk.client.IDownloadDevice;
import com.briridor.virtuososdk.client.IServer;
import com.briridor.virtuososdk.client.IServerSettings;
import com.briridor.virtuososdk.internal.interfaces.IInternalServerSettings;
import com.briridor.virtuososdk.service.VirtuosoService;

import javax.inject.Inject;
import javax.inject.Named;

public class Server implements IServer {
    private final IInternalServerSettings mServerSettings;
    private final Context mContext;
    private final String mAuthority;

    private static final String EXCEPTION_MSG_NO_URL = "no backplane url";
    private static final String EXCEPTION_MSG_INVALID_KEYS = "invalid application keys";
    private static final String EXCEPTION_MSG_VALIDATION_NOT_REGISTERED = "Not registered - called startup method?";
    private static final String EXCEPTION_MSG_VALIDATION_NO_URL = "no backplane url - called startup method?";
    private static final String EXCEPTION_MSG_VALIDATION_INVALID_KEYS = "invalid application keys - called startup method?";

    @Inject
    public Server(@Named("ApplicationContext") Context context,
                  @Named("AppAuthority") String authority,
                  IInternalServerSettings serverSettings) {
        mContext = context;
        mAuthority = authority;
        mServerSettings = serverSettings;
    }

    /**
     * Validates some of the prerequisites for successful server calls.
     * @throws BackplaneException with a suitable string if method cannot be called safely
     */
    private void validate() throws BackplaneException {
        // Checks run in order: an authentication status below 1, meaning 0 or negative, is
        // reported as not registered before the URL or keys are looked at.
        if ( 1 > mServerSettings.getAuthenticationStatus() ) {
            throw new BackplaneException(EXCEPTION_MSG_VALIDATION_NOT_REGISTERED);
        }
        if ( null == mServerSettings.getURL() ) {
            throw new BackplaneException(EXCEPTION_MSG_VALIDATION_NO_URL);
        }
        // A key counts as missing when it is null or empty, since TextUtils.isEmpty covers both.
        if ( TextUtils.isEmpty(mServerSettings.getPrivateKey()) || TextUtils.isEmpty(mServerSettings.getPublicKey()) ) {
            throw new BackplaneException(EXCEPTION_MSG_VALIDATION_INVALID_KEYS);
        }
    }

    @Override
    public void changeDownloadEnablement(final boolean value) throws BackplaneException {
        // Delegates with no device, so the request carries only the enable or disable action.
        changeDownloadEnablement(value, null);
    }

    @Override
    public void changeExternalDeviceId(String id) throws BackplaneException {
        validate();
        // send message
        Bundle bundle = new Bundle();
        bundle.putString("external_device_id", id);
        // The action is the app authority followed by a fixed suffix, so an authority of a.b gives
        // a.b.virtuoso.intent.action.EXTERNAL_ID_CHANGE_REQUEST.
        CommonUtil.Broadcasts.sendBroadcast(mAuthority + ".virtuoso.intent.action.EXTERNAL_ID_CHANGE_REQUEST", bundle, VirtuosoService.ServiceMessageReceiver.class);
    }

    @Override
    public void changeNickname(String nickName) throws BackplaneException {
        changeNickname(nickName, null);
    }
    
    @Override
    public int getAuthenticationStatus() {
        return mServerSettings.getAuthenticationStatus();
    }

    // Fetches the device listing on a worker thread and reports it to the observer
    @Override
    public void getDevices(final IServerDevicesObserver listener) throws BackplaneException {
        // Validation runs on the caller's thread, so its BackplaneException reaches the caller,
        // while failures in the network call reach only the log.
        validate();
        new Thread(new Runnable() {
            @Override
            public void run() {
                IDownloadDevice[] ret = null;
                try {
                    // Any exception from the listing leaves ret null, which is reported as an
                    // empty array, so the observer is not handed null.
                    ret = ServerComms.devices( mContext );
                } catch (Exception e) {
                	Object [] traceId = new Object[] { "caught exception retrieving device listing", e };
                	Logger.e(Server.class.getName(), traceId);
                }
                // Exceptions thrown by the observer are caught so they do not escape the worker
                // thread; a null listener is simply not called.
                try {
					if ( null != listener )
					    listener.serverDevicesComplete( null == ret ? new IDownloadDevice[0] : ret );
                } catch (Throwable e) {
                	Object [] traceId = new Object[] { "caught exception reporting device listing", e };
                	Logger.e(Server.class.getName(), traceId);
                }
            }

        }).start();
    }

    @Override
    public long getLastAuthentication() {
        return mServerSettings.getLastAuthentication();
    }

    @Override
    public IServerSettings getSettings() {
        return mServerSettings;
    }
    
    /**
     * Package-level access to the same settings object that getSettings returns, typed as the
     * internal interface.
     */
    IInternalServerSettings serverSettings() {
    	return mServerSettings;
    }
    
    public void startup(final boolean downloadEnable) throws BackplaneException {
        // Unlike validate, this makes no authentication status check; only the URL and both keys
        // must be present.
        if ( null == mServerSettings.getURL() ) {
            throw new BackplaneException(EXCEPTION_MSG_NO_URL);
        }
        if (TextUtils.isEmpty(mServerSettings.getPrivateKey()) || TextUtils.isEmpty(mServerSettings.getPublicKey())) {
            throw new BackplaneException(EXCEPTION_MSG_INVALID_KEYS);
        }

        Bundle bundle = new Bundle();
        bundle.putBoolean("download_enabled", downloadEnable);
        // The user id is read from the settings at the moment of sending.
        bundle.putString("user", mServerSettings.getUserId());
        CommonUtil.Broadcasts.sendBroadcast(mAuthority + ".virtuoso.intent.action.BACKPLANE_STARTUP_REQUEST", bundle, VirtuosoService.ServiceMessageReceiver.class);
    }
    
    @Override
    @Deprecated
    public void sync() throws BackplaneException {
    	// Sends no request and throws nothing.
    	Logger.w("Forced Sync is deprecated and no longer operational.");
    }
    
    @Override
    public void unregister() throws BackplaneException {
        validate();
        CommonUtil.Broadcasts.sendBroadcast(mAuthority + ".virtuoso.intent.action.BACKPLANE_DEREGISTER_REQUEST", VirtuosoService.ServiceMessageReceiver.class);
    }
    @Override
    public void unregisterDevice(IDownloadDevice device) throws BackplaneException {
    	validate();
		// The current device is refused here and must go through unregister, which sends a
		// different action and no device.
		if( device.isCurrentDevice() ) {
			throw new BackplaneException("To unregister current device use the unregister() api");
		}
		Bundle bundle = new Bundle();
		bundle.putParcelable("backplane_device", device);
		CommonUtil.Broadcasts.sendBroadcast(mAuthority+".virtuoso.intent.action.ACTION_DEREGISTER_DEVICE_REQUEST", bundle, VirtuosoService.ServiceMessageReceiver.class);

    }
    @Override
    public void changeDownloadEnablement(final boolean value, final IDownloadDevice device) throws BackplaneException {
        validate();
        Bundle bundle = new Bundle();
        // With no device the bundle is sent empty.
        if(null!=device)
		bundle.putParcelable("backplane_device", device);
        // The flag picks between two action names instead of travelling as a value, so false sends
        // the authority followed by .virtuoso.intent.action.DISABLE_DOWNLOAD_REQUEST.
        String intentString = value ? "virtuoso.intent.action.ENABLE_DOWNLOAD_REQUEST" : "virtuoso.intent.action.DISABLE_DOWNLOAD_REQUEST";
        CommonUtil.Broadcasts.sendBroadcast(mAuthority+ "." + intentString, bundle, VirtuosoService.ServiceMessageReceiver.class);
    }

    @Override
    public void changeNickname(final String nickName, final IDownloadDevice device) throws BackplaneException {
    	validate();
        Bundle bundle = new Bundle();
        bundle.putString("nickname", nickName);
        // With a null device the bundle carries only the nickname.
        if(null!=device)
		bundle.putParcelable("backplane_device", device);
        CommonUtil.Broadcasts.sendBroadcast(mAuthority + ".virtuoso.intent.action.NAME_CHANGE_REQUEST" , bundle, VirtuosoService.ServiceMessageReceiver.class);
    }

}
