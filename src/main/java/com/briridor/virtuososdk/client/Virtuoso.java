package com.briridor.virtuososdk.client;

import android.content.Context;

import com.briridor.common.net.security.client.IKeyStore;
import com.briridor.virtuososdk.interfaces.toolkit.VirtuosoContentBox;
import com.briridor.virtuososdk.utility.CommonUtil;

import java.net.URL;
import java.security.KeyStoreException;
import java.util.Date;

/**
 * Entry point to the SDK.  The {@link Virtuoso} object gives access to the SDK resources,
 * and must be started up before use and shut down when it is no longer required.
 */
public class Virtuoso {
    /**
     * Null only until the constructor finishes. The constructor always assigns it through
     * createContentBox or throws, so no method below checks for null.
     */
    private VirtuosoContentBox contentBox = null;

    /**
     * Create a Virtuoso object for use in later Virtuoso calls.
     * @param context The context which the object associates with, must be valid.
     */
    public Virtuoso(Context context) {
        // Both steps below dereference context. Checking first turns a NullPointerException into
        // an IllegalArgumentException, and no SDK initialization happens for a null context.
        if (context == null) {
            throw new IllegalArgumentException("Context is invalid");
        }
        // Ensure that the SDK is initialized
        CommonUtil.initializeSDK(context.getApplicationContext());
        // create a content box component
        createContentBox(context);
    }

    /**
     * Add an observer to receive asynchronous notifications from the SDK.
     * @param o the object which subscribes for asynchronous updates from the SDK
     */
    public void addObserver(Observers.IObserver o) {
        // Each Virtuoso builds its own content box, so an observer is registered with this
        // instance's box. Remove it through the same Virtuoso.
        contentBox.addObserver(o);
    }

    /**
     * The box object to use for various operations.
     *
     * @return The underlying object used to perform access operations.
     */
    protected Object box() {
        // The box is typed as Object so VirtuosoContentBox stays out of the public signature.
        // Subclasses must cast it themselves.
        return contentBox;
    }

    /**
     * Get the remaining storage allowable for the SDK.
     *
     * @return the remaining storage available to the SDK
     */
     public long getAllowableStorageRemaining() {
        // The narrowing cast drops any fractional part, so 1048575.9 becomes 1048575.
        return (long) contentBox.allowableStorageRemaining();
    }

    /**
     * Retrieves the asset management interface.
     *
     * @return The asset manager.
     */
    public IAssetManager getAssetManager() {
        return contentBox.getAssetManager();
    }

    /**
     * Get the server component providing backplane functionality.
     *
     * @return The server component of this box
     */
    public IServer getBackplane() {
        return contentBox.getBackplane();
    }

    /**
     * Get the flags describing the reasons that downloading is blocked.
     *
     * @return the blocked reason flags
     */
    public int getBlockedReasonFlags() {
        return contentBox.getBlockedReasonFlags();
    }

    /**
     * Get the current time as known to the SDK
     *
     * @return the current time as known to the SDK
     */
    public Date getCurrentTime() {
        // This always returns a Date, even when the SDK time is not trusted. Use
        // getCurrentVirtuosoTime when only a trusted time is acceptable.
        return new Date(contentBox.getCurrentVirtuosoTime());
    }

    /**
     * Retrieves the current virtuoso time.
     *
     * @return null if the SDK does not have a trusted time, or a Date object
     */
    public Date getCurrentVirtuosoTime() {
        // The trust check comes first. Callers get null, never an untrusted time, so they must
        // check for null.
        return contentBox.currentVirtuosoTimeIsTrusted() ? new Date(contentBox.getCurrentVirtuosoTime()) : null;
    }

    /**
     * Get the base URI of the HTTP proxy.
     *
     * @return base URI without a trailing '/', or null if there is none.
     */
    public String getHTTPProxyBaseUri() {
        // This is a static lookup, so the result does not depend on this instance's content box.
        // It may be null.
        String base = VirtuosoContentBox.getProxyServiceBase();
        // The null check must come before endsWith. Only one trailing slash is removed, so "base/"
        // becomes "base" but "base//" becomes "base/".
        if(base != null && base.endsWith("/"))
        {
            //strip trailing '/'
            base = base.substring(0, base.length()-1);
        }

        return base;
    }

    /**
     * Get the keystore in use
     *
     * @return the keystore in use.
     * @throws KeyStoreException if the keystore cannot be retrieved
     */
    public IKeyStore getKeyStore() throws KeyStoreException {
        // A KeyStoreException from the box propagates unchanged to the caller.
        return contentBox.keyStore();
    }

    /**
     * Get the service component of this box
     *
     * @return The service
     */
     public IService getService() {
        return contentBox.getService();
    }

    /**
     * Get the settings interface
     *
     * @return the settings
     */
    public ISettings getSettings() {
        return contentBox.getSettings();
    }

    /**
     * Get the storage used by the SDK.
     *
     * @return the storage used by the SDK.
     */
    public long getStorageUsed() {
        // Same narrowing cast as getAllowableStorageRemaining, so any fractional byte count is
        // truncated.
        return (long) contentBox.storageUsed();
    }

    /**
     * Get the amount of the cellular data quota that has been used.
     *
     * @return the utilized cellular data quota
     */
    public long getUtilizedCellularDataQuota() {
        // The cast truncates any fractional part of the quota used.
        return (long) contentBox.utilizedCellularDataQuota();
    }

    /**
     * See if the cellular data quota is OK.
     *
     * @return true when the cellular data quota is OK.
     */
    public boolean isCellularDataQuotaOK()
    {
        return contentBox.cellularDataQuotaOK();
    }

    /**
     * Check the disk permission only.
     *
     * @return true if the disk permission is OK
     */
    public boolean isDiskPermissionOK() {
        return contentBox.diskPermissionOK();
    }

    /**
     * Check the status of the disk only.
     *
     * @return true for all good, false for bad
     */
    public boolean isDiskStatusOK() {
        return contentBox.diskStatusOK();
    }

    /**
     * See if the download limit is OK.
     *
     * @return true when the download limit is OK.
     */
    public boolean isDownloadLimitOK() {
        return contentBox.downloadLimitOK();
    }

    /**
     * Check the status of the network only.
     *
     * @return true for all good, false for bad
     */
    public boolean isNetworkStatusOK() {
        return contentBox.networkStatusOK();
    }

    /**
     * Check the status of the power only.
     *
     * @return true for all good, false for bad
     */
    public boolean isPowerStatusOK() {
        return contentBox.powerStatusOK();
    }

    /**
     * Pause the SDK.  Pair with {@link #onResume()}.
     */
    public void onPause() {
        // Each onPause should be followed by onResume on the same instance.
        contentBox.onPause();
    }

    /**
     * Resume the SDK from the paused state.
     */
    public void onResume() {
        contentBox.onResume();
    }

    /**
     * Remove a previously added observer.
     *
     * @param o the object which subscribed for asynchronous updates from the SDK
     */
    public void removeObserver(Observers.IObserver o) {
        contentBox.removeObserver(o);
    }

    /**
     * Shutdown the SDK.
     */
    public void shutdown() {
        // The class contract requires shutting down once the SDK is no longer needed. This
        // delegates to this instance's box only.
        contentBox.shutdown();
    }

    /**
     * Startup with backplane.
     *
     * @param baseUrl base URL for backplane
     * @param uid     first string parameter passed to the backplane startup
     * @param model   second string parameter passed to the backplane startup
     * @param pid     third string parameter passed to the backplane startup
     * @param config  fourth string parameter passed to the backplane startup
     * @param obs     observer that can receive push registration messages
     */
    public void startup(URL baseUrl, String uid, String model, String pid, String config, IPushRegistrationObserver obs) {
        // The four strings are passed to the backplane in exactly this order. Swapping arguments
        // will not be caught at compile time.
        contentBox.startupWithBackplane(baseUrl, uid, model, pid, config, obs);
    }

    private void createContentBox(Context context) {
        // The application context is used instead of the caller's context, so the box never holds
        // a reference to a short-lived Activity.
        contentBox = new VirtuosoContentBox(context.getApplicationContext());
    }

}
