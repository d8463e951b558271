/*
 * A content provider used as an internal command channel rather than a data store. onCreate sets
 * the application context, fetches the authority, asset manager and sync manager from the DI
 * helper, initializes WorkManager, registers command paths under the package name plus
 * ".VirtuosoWorkManager", and reads the ads and playlist feature flags. Only update does work: it
 * maps the URI path to a code and dispatches to the worker classes, with ContentValues carrying
 * arguments such as run_now, uuid, asset_id, sync_interval, force and lock. update returns 1
 * whenever the path matched, even when the handler threw, and 0 for unknown paths.
 */
package com.briridor.virtuososdk.database.impl.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.briridor.common.comms.internal.ServerResponse;
import com.briridor.common.internal.interfaces.IVirtuosoClock;
import com.briridor.common.utility.Logger;
import com.briridor.virtuososdk.ads.AdRefreshWorker;
import com.briridor.virtuososdk.autodownload.PlaylistWorker;
import com.briridor.virtuososdk.backplane.DownloadServerComms;
import com.briridor.virtuososdk.backplane.ScheduledRequestWorker;
import com.briridor.virtuososdk.dagger.VirtuosoDIAssetHelper;
import com.briridor.virtuososdk.dagger.VirtuosoDIClockHelper;
import com.briridor.virtuososdk.drm.DrmRefreshWorker;
import com.briridor.virtuososdk.internal.interfaces.IInternalAssetManager;
import com.briridor.virtuososdk.internal.interfaces.ISyncManager;
import com.briridor.virtuososdk.manager.ExpiryWorker;
import com.briridor.virtuososdk.utility.CommonUtil;

public class VirtuosoWorkManagerInitializer extends ContentProvider {

    /**
     * Maps command paths to the integer codes switched on in update; unmatched URIs yield NO_MATCH
     * and reach the default branch.
     */
    private final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    private IInternalAssetManager assetManager;
    private String authority;
    private boolean adsEnabled;
    private boolean playlistEnabled;

    private ISyncManager syncManager = null;

    /**
     * Codes 3, 5 and 7 are never registered, so update can never reach them.
     */
    void addUriPatterns(String authority) {
        uriMatcher.addURI(authority, "expiry", 1);
        uriMatcher.addURI(authority, "drm", 2);
        uriMatcher.addURI(authority, "ad_resched", 4);
        uriMatcher.addURI(authority, "ad_process", 6);
        uriMatcher.addURI(authority, "download_end_request", 8);
        uriMatcher.addURI(authority, "download_removed_request", 9);
        uriMatcher.addURI(authority, "assets_viewed_request", 10);
        uriMatcher.addURI(authority, "backplane_sync", 12);
        uriMatcher.addURI(authority, "sync_lock", 13);
        uriMatcher.addURI(authority, "playlist_process", 14);
        uriMatcher.addURI(authority, "background_request", 11);
    }

    @Override
    public boolean onCreate() {
        // If the DI lookup fails the error is logged and authority, assetManager and syncManager
        // keep their earlier values (null on first run), while the rest of onCreate still runs.
        try {
            CommonUtil.setApplicationContext(getContext().getApplicationContext());

            VirtuosoDIAssetHelper helper = CommonUtil.getDIAssetHelper();
            authority = helper.getAuthority();
            assetManager = helper.getAssetManager();
            syncManager = helper.getSyncManager();
        }
        catch (Exception e) {
            Logger.w("Initialize failed on work manager" + e.getMessage());
        }
        initializeWorkManager();
        // This local authority shadows the field: the URI paths are registered under the
        // package-derived name, while the field taken from the DI helper is what ExpiryWorker
        // receives.
        String authority = getContext().getApplicationContext().getPackageName() + ".VirtuosoWorkManager";
        addUriPatterns(authority);

        CommonUtil.ManifestSettingsHelper helper = CommonUtil.getSettingsHelper();
        adsEnabled = helper.adsFeatureEnabled;
        playlistEnabled = helper.playlistFeatureEnabled;
        // Returns true even when initialization failed, so the provider is always reported as
        // created.
        return true;
    }

    /**
     * Queries, type lookups, inserts and deletes are not served; callers send commands through
     * update.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues contentValues) {
        return null;
    }

    @Override
    public int delete(Uri uri, String s, String[] strings) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Only the default branch clears this, so a handler that throws still reports success.
        boolean result = true;
        try {
            switch (uriMatcher.match(uri)) {
                case 1:
                    // A run_now key of any value runs expiry immediately; otherwise the next
                    // expiry is scheduled.
                    if (values.containsKey("run_now")) {
                        //run now request
                        ExpiryWorker.runExpiryNowInternal(this.getContext().getApplicationContext());
                    } else {
                        ExpiryWorker.scheduleNextExpiryInternal(this.getContext().getApplicationContext(), authority, assetManager);
                    }
                    break;
                case 2:
                    // A uuid key refreshes that one item when non-empty and does nothing when
                    // empty; without the key the periodic refresh is rescheduled.
                    if (values.containsKey("uuid")) {
                        String uuidString = values.getAsString("uuid");
                        if (!TextUtils.isEmpty(uuidString)) {
                            DrmRefreshWorker.manualRefreshInternal(uuidString, false);
                        }
                    } else {
                        DrmRefreshWorker.rescheduleInternal(false);
                    }
                    break;
                case 4:
                    // Both ad commands are ignored when the ads feature is off, yet still return
                    // 1.
                    if (adsEnabled)
                        AdRefreshWorker.rescheduleInternal(getContext().getApplicationContext());
                    break;
                case 6:
                    if (adsEnabled) {
                        // asset_id must be present, since the unboxed getAsInteger throws
                        // otherwise and the outer catch only logs it.
                        int assetId = values.getAsInteger("asset_id");
                        AdRefreshWorker.processUpdatedAdsInternal(getContext().getApplicationContext(), assetId);
                    }
                    break;
                case 8: {
                    // With run_now the report is sent now under the sync lock; success (cancelled
                    // or judged successful) ends the case, while failure or a missing run_now
                    // schedules an END_PERMISSION background request instead.
                    if (values.containsKey("run_now")) {
                        boolean sendSuccessful = false;
                        try {
                            syncManager.getSyncLock();
                            ServerResponse response = DownloadServerComms.downloadComplete(getContext());
                            boolean successful = response.getCancelled() || CommonUtil.downloadCompleteSuccessful(response);
                            sendSuccessful = successful;
                        } catch (Exception e) {
                            Logger.e("Error in run now request worker: " + e.getMessage(), e);
                        } finally {
                            // Released in finally so a throwing server call never leaves the sync
                            // lock held.
                            syncManager.releaseSyncLock();
                        }
                        if (sendSuccessful)
                            break;
                    }
                    ScheduledRequestWorker.runRequestInternal(CommonUtil.getApplicationContext(), "END_PERMISSION");
                }
                break;
                case 9: {
                    if (values.containsKey("run_now")) {
                        boolean sendSuccessful = false;
                        try {
                            syncManager.getSyncLock();
                            ServerResponse response = DownloadServerComms.downloadRemoved(getContext());
                            // Success here means cancelled, or a request that went through and
                            // whose returned response data code is 0.
                            boolean successful = response.getCancelled() || (response.getRequestOk() && response.getServerError() != null && response.getServerError().getResponseData() != null && response.getServerError().getResponseData().getCode() == 0);
                            sendSuccessful = successful;
                        } catch (Exception e) {
                            Logger.e("Error in run now request worker: " + e.getMessage(), e);
                        } finally {
                            syncManager.releaseSyncLock();
                        }
                        if (sendSuccessful)
                            break;
                    }
                    ScheduledRequestWorker.runRequestInternal(CommonUtil.getApplicationContext(), "REMOVED");
                }
                break;
                case 10:
                    // Same send-now-or-schedule pattern as the two cases above, here for viewed
                    // assets with a VIEWED fallback request.
                    if (values.containsKey("run_now")) {
                        boolean sendSuccessful = false;
                        try {
                            syncManager.getSyncLock();
                            ServerResponse response = DownloadServerComms.assetsViewed(getContext());

                            boolean successful = response.getCancelled() || (response.getRequestOk() && response.getServerError() != null && response.getServerError().getResponseData() != null && response.getServerError().getResponseData().getCode() == 0);
                            sendSuccessful = successful;
                        } catch (Exception e) {
                            Logger.e("Error in run now request worker: " + e.getMessage(), e);
                        } finally {
                            syncManager.releaseSyncLock();
                        }
                        if (sendSuccessful)
                            break;
                    }
                    ScheduledRequestWorker.runRequestInternal(CommonUtil.getApplicationContext(), "VIEWED");
                    break;
                case 11:
                    // Schedules all three background report kinds at once.
                    ScheduledRequestWorker.runRequestInternal(CommonUtil.getApplicationContext(), "END_PERMISSION");
                    ScheduledRequestWorker.runRequestInternal(CommonUtil.getApplicationContext(), "REMOVED");
                    ScheduledRequestWorker.runRequestInternal(CommonUtil.getApplicationContext(), "VIEWED");
                    break;
                case 12:
                    // Defaults to 3600 when absent; a negative value runs the sync now in this
                    // call, e.g. -1 syncs immediately while 7200 schedules a sync with that
                    // interval.
                    long time = values.containsKey("sync_interval") ? values.getAsLong("sync_interval") : 3600L;
                    if (time < 0) {
                        VirtuosoDIClockHelper helper = new VirtuosoDIClockHelper();
                        // lockheld, force and remind are unboxed, so this branch needs all three
                        // keys.
                        boolean lockHeld = values.getAsBoolean("lockheld");
                        IVirtuosoClock clock = helper.getClock();
                        try {
                            clock.onResume();
                            // in case clock fails to become trusted quickly, wait and attempt to
                            // become trusted inside here
                            if (!clock.trusted() && !lockHeld) {
                                try {
                                    Thread.sleep(500);
                                } catch (InterruptedException e) {
                                }
                            }
                            boolean forceSync = values.getAsBoolean("force");
                            boolean remind = values.getAsBoolean("remind");
                            this.syncManager.runSync(forceSync, remind, lockHeld);
                        } finally {
                            // The clock is paused in finally so a failing sync still balances the
                            // onResume above.
                            clock.onPause();
                        }
                    } else {
                        // A forced scheduled sync is used only when force is present and true.
                        if (values.containsKey("force") && values.getAsBoolean("force"))
                            ScheduledRequestWorker.runForceSyncRequestInternal(getContext().getApplicationContext(), time);
                        else
                            ScheduledRequestWorker.runSyncRequestInternal(getContext().getApplicationContext(), time);
                    }
                    break;
                case 13:
                    // true takes the external sync lock for the given hash and false releases it;
                    // both lock and hash are read from the values.
                    boolean lock = values.getAsBoolean("lock");
                    String hash = values.getAsString("hash");
                    if (lock) {
                        this.syncManager.externalSyncLock(hash);
                    } else {
                        this.syncManager.externalReleaseSyncLock(hash);
                    }
                    break;
                case 14:
                    // Ignored when the playlist feature is off; startup must be present because it
                    // is unboxed.
                    if (playlistEnabled) {
                        boolean startup = values.getAsBoolean("startup");
                        PlaylistWorker.internalProcessPlaylists(CommonUtil.getApplicationContext(), startup, false);
                    }
                    break;
                default:
                    result = false;
                    Logger.w("Unrecognized update in work manager cp");
                    break;
            }
        }
        catch (Exception e) {
            // Any exception is only logged and result keeps its value, so a matched command still
            // returns 1.
            Logger.w("Virtuoso Work was not scheduled succesfully, exception caught: " + e.getMessage());
        }
        return result ? 1 : 0;
    }

    void initializeWorkManager() {
        Logger.d("Initializing workmanager");
        // Called from onCreate whether or not the DI setup succeeded.
        CommonUtil.initializeWorkManager(getContext());
    }

}
