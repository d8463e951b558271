/*
 * Keeps one SQLite database for the SDK behind a process-wide singleton, and moves its schema
 * between stored versions. init builds one VSdkDb, and its constructor creates a DatabaseHelper
 * that opens the file at once, so onCreate, onUpgrade or onDowngrade run on that thread. The
 * constructor then reads the destination path from settings and restarts directory monitoring
 * under it. Callers share one connection through getReadableDatabase or getWritableDatabase, which
 * take a static re-entrant lock that they must return with releaseDatabase. Upgrades advance one
 * step per recursive call through a version switch. Downgrades rebuild tables through a similar
 * recursive migrate.
 */
package com.briridor.virtuososdk.database.impl;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.briridor.virtuososdk.database.impl.provider.Settings;
import com.briridor.virtuososdk.database.impl.provider.Utility;
import com.briridor.virtuososdk.monitor.DirectoryMaintainer;
import com.briridor.virtuososdk.utility.CommonUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import okhttp3.internal.io.FileSystem;

import okio.BufferedSink;
import okio.Okio;
import okio.Sink;

import org.json.JSONObject;

public class VSdkDb {
    public static final String LOG_TAG = "VirtuosoDB";

    /**
     * Each table name is spliced directly into SQL text below, so it must stay a bare SQLite
     * identifier. Changing a value here does not rename the table in an existing file, so later
     * statements would address a table that is not there.
     */
    public static final String QUEUE_STATE_TABLE_NAME = "queueStatus";
    public static final String ASSET_VIEWED_TABLE_NAME = "assetViewed";
    public static final String LICENSE_TABLE_NAME = "asset_keys";
    public static final String SETTINGS_TABLE_NAME = "settings";
    public static final String DOWNLOAD_END_TABLE_NAME = "downloadEnd";
    public static final String DOWNLOAD_REMOVED_TABLE_NAME = "downloadRemoved";
    /**
     * The event and registry tables are only ever dropped when a database is built from scratch,
     * while the backplane table is still created there; the version 69 step drops all three after
     * backing up registry and backplane data.
     */
    public static final String DEPRECATED_EVENT_TABLE_NAME = "event";
    public static final String DEPRECATED_BACKPLANE_TABLE_NAME = "backplane";
    public static final String DEPRECATED_REGISTRY_TABLE_NAME = "registry";
    public static final String FEED_TABLE_NAME = "feed";
    public static final String VAST_AD_TABLE_NAME = "adverts";
    public static final String VAST_TRACKING_TABLE_NAME = "adTracking";
    public static final String AD_CREATIVE_SLOT_TABLE_NAME = "adslots";
    public static final String AD_RESPONSE_TABLE_NAME = "adResponses";
    public static final String FILE_TABLE_NAME = "file";
    public static final String FRAGMENT_TABLE_NAME = "fragment";
    public static final String ROOT_MANIFEST_TABLE_NAME = "manifest";
    public static final String PROVIDER_TABLE_NAME = "providers";
    public static final String AD_VIDEO_CACHE_TABLE_NAME = "adfiles";
    public static final String PLAYLIST_ITEM_TABLE_NAME= "assetQueue";
    public static final String PLAYLIST_CONTROL_TABLE_NAME= "playlistControl";

    //these backplane settings must be imported on an upgrade to the local settings setting
    public final static String DEPRECATED_BACKPLANE_MDD = "backplaneMdd";
    /**
     * Each value is a backplane column name, and through getBackplaneColumns also a cursor
     * position for backupBackplaneSettings. Changing one would break the queries that upgrade
     * steps run against older files, which still carry the stored name.
     */
    public final static String DEPRECATED_BACKPLANE_MOFF = "backplaneMoff";
    public final static String DEPRECATED_BACKPLANE_EAP = "backplaneEap";
    public final static String DEPRECATED_BACKPLANE_EAD = "backplaneEad";
    public final static String DEPRECATED_BACKPLANE_DEVICE_IS_DOWNLOAD_ENABLED = "download_enabled";
    public final static String DEPRECATED_BACKPLANE_USED_DOWNLOAD_ENABLED_DEVICE_QUOTA = "backplaneUsedMdd";
    public final static String DEPRECATED_BACKPLANE_DEVICE_ID = "backplaneDevice";
    public final static String DEPRECATED_BACKPLANE_DEVICE_ID_EXTERNAL = "backplaneExternalDevice";
    public final static String DEPRECATED_BACKPLANE_DEVICE_USER_ID = "backplaneUser";
    public final static String DEPRECATED_BACKPLANE_DEVICE_NICKAME = "backplaneNickname";
    public final static String DEPRECATED_BACKPLANE_AUTHENTICATION_STATUS = "registration_status";
    public final static String DEPRECATED_BACKPLANE_LAST_AUTHENTICATION = "last_authentication";
    public final static String DEPRECATED_BACKPLANE_PUBLIC_KEY = "publicKey";
    public final static String DEPRECATED_BACKPLANE_PRIVATE_KEY = "privateKey";
    public final static String DEPRECATED_BACKPLANE_BASE_URL = "backplaneUrl";
    public final static String DEPRECATED_BACKPLANE_BACKPLANE_DISABLED = "disabled";
    public final static String DEPRECATED_BACKPLANE_APPLICATION_VERSION = "propertyAppVersion";
    public final static String DEPRECATED_BACKPLANE_GCM_SENDER_ID = "propertySenderId";
    public final static String DEPRECATED_BACKPLANE_MAX_PERMITTED_DOWNLOADS = "backplaneMpd";
    /**
     * Left out of getBackplaneColumns; only the version 37 upgrade step reads it, to update the
     * single backplane row it found by id.
     */
    public final static String DEPRECATED_BACKPLANE_ID = "_id";
    public final static String DEPRECATED_BACKPLANE_LICENSE_KEY = "licenseKey";
    public final static String DEPRECATED_BACKPLANE_LICENSE_SIGNATURE = "licenseSig";
    public final static String DEPRECATED_BACKPLANE_MAX_ACCOUNT_DOWNLOADS = "backplaneMda";
    public final static String DEPRECATED_BACKPLANE_MAX_ASSET_DOWNLOADS = "backplaneMad";
    public final static String DEPRECATED_BACKPLANE_MAX_ASSET_COPIES = "backplaneMca";
    public final static String DEPRECATED_BACKPLANE_STARTUP_TIME = "startup_time";
    public final static String DEPRECATED_BACKPLANE_REQUIRE_PERMISSION_ON_QUEUED = "requirePermisionOnQueued";
    public final static String DEPRECATED_BACKPLANE_NOTIFICATION_TOKEN = "propertyRegId";

    /**
     * These three launch columns are added in the version 63 step only when columnExists reports
     * them missing, so that step can run against a table that already has them.
     */
    public final static String DEPRECATED_BACKPLANE_APP_LAUNCH_FREQUENCY_DAYS = "appLaunchFrequency";
    public final static String DEPRECATED_BACKPLANE_APP_LAUNCH_COUNT = "appLaunchCount";
    public final static String DEPRECATED_BACKPLANE_APP_LAUNCH_LAST_TIMESTAMP = "appLaunchLastTimestamp";

    /**
     * Set by the VSdkDb constructor before the DatabaseHelper is built, because building the
     * helper opens the database and the version 4 upgrade step writes this value into every
     * existing file row.
     */
    private static String clientAuthority;

    /**
     * The order of this array fixes the cursor column indices that backupBackplaneSettings reads
     * by position: index 0 is the mdd value, 6 the device id and 29 the last launch timestamp, 30
     * columns in all. Reordering entries here without matching the reads there would store values
     * under the wrong JSON keys.
     */
    private static final String[] getBackplaneColumns() {
        String[] col= {
            DEPRECATED_BACKPLANE_MDD,
            DEPRECATED_BACKPLANE_MOFF,
            DEPRECATED_BACKPLANE_EAP,
            DEPRECATED_BACKPLANE_EAD,
            DEPRECATED_BACKPLANE_DEVICE_IS_DOWNLOAD_ENABLED,
            DEPRECATED_BACKPLANE_USED_DOWNLOAD_ENABLED_DEVICE_QUOTA,
            DEPRECATED_BACKPLANE_DEVICE_ID,
            DEPRECATED_BACKPLANE_DEVICE_ID_EXTERNAL,
            DEPRECATED_BACKPLANE_DEVICE_USER_ID,
            DEPRECATED_BACKPLANE_DEVICE_NICKAME,
            DEPRECATED_BACKPLANE_NOTIFICATION_TOKEN,
            DEPRECATED_BACKPLANE_AUTHENTICATION_STATUS,
            DEPRECATED_BACKPLANE_LAST_AUTHENTICATION,
            DEPRECATED_BACKPLANE_PUBLIC_KEY,
            DEPRECATED_BACKPLANE_PRIVATE_KEY,
            DEPRECATED_BACKPLANE_BASE_URL,
            DEPRECATED_BACKPLANE_BACKPLANE_DISABLED,
            DEPRECATED_BACKPLANE_APPLICATION_VERSION,
            DEPRECATED_BACKPLANE_GCM_SENDER_ID,
            DEPRECATED_BACKPLANE_MAX_PERMITTED_DOWNLOADS,
            DEPRECATED_BACKPLANE_LICENSE_KEY,
            DEPRECATED_BACKPLANE_LICENSE_SIGNATURE,
            DEPRECATED_BACKPLANE_MAX_ACCOUNT_DOWNLOADS,
            DEPRECATED_BACKPLANE_MAX_ASSET_DOWNLOADS,
            DEPRECATED_BACKPLANE_MAX_ASSET_COPIES,
            DEPRECATED_BACKPLANE_STARTUP_TIME,
            DEPRECATED_BACKPLANE_REQUIRE_PERMISSION_ON_QUEUED,
            DEPRECATED_BACKPLANE_APP_LAUNCH_FREQUENCY_DAYS,
            DEPRECATED_BACKPLANE_APP_LAUNCH_COUNT,
            DEPRECATED_BACKPLANE_APP_LAUNCH_LAST_TIMESTAMP
        };
        return col;
    }

    /**
     * Created once in the private constructor; getHelper hands it out to callers, and release
     * closes its open helper.
     */
    private DatabaseHelper helper = null;

    /**
     * define a synchronisation point so that only a single thread can have access to the database
     * at a time.
     */
    private static Lock lock = new ReentrantLock();

    /**
     * Set only by init, and only when still null, so later init calls keep the first instance and
     * its authority; release clears it.
     */
    private static VSdkDb instance = null;
    /**
     * Static so that every helper shares one connection. openDatabase assigns it, closing leaves
     * the reference pointing at a closed object, which the isOpen checks in the getters detect,
     * and release clears it.
     */
    private static SQLiteDatabase database = null;

    /**
     * clear class implementation to provide synchronised DB access via a re-entrant lock.
     */
    public static class DatabaseHelper {

        /**
         * Owns the database file; closing it through closeDatabase closes the shared connection,
         * and the next getter call reopens it through openDatabase.
         */
        private VirtuosoSqliteOpenHelper sqliteHelper = null;

        /**
         * Starts the idle timer before opening, then opens at once, so the database's create,
         * upgrade or downgrade work happens inside this constructor on the calling thread rather
         * than on first use.
         */
        DatabaseHelper(Context context) {
            sqliteHelper = new VirtuosoSqliteOpenHelper(context);
            resetCloseTimer();
            openDatabase();
        }

        /**
         * Bound to the main looper, so closeTask runs on the main thread. closeDatabase waits on
         * the shared lock there, so the main thread blocks while another thread still holds the
         * database.
         */
        private Handler handler = new Handler(Looper.getMainLooper());
        /**
         * Fires 600000 ms after the last reset. It closes only when a close has been requested
         * since then; otherwise it posts itself again, so the timer keeps running for the life of
         * the helper. Example: a close requested with 4 minutes left on the timer and no access
         * afterwards closes the database when those 4 minutes run out.
         */
        private Runnable closeTask = new Runnable() {
            @Override
            public void run() {
                // Any getter call between the request and this check clears the flag in
                // resetCloseTimer, so an active caller cancels a pending close.
                if(closeRequested){
                    closeDatabase();
                }else {
                    //set the next close request
                    handler.postDelayed(closeTask,600000L);
                }
            }
        };

        /**
         * Closing under the lock makes it wait until no other thread holds the connection; a
         * caller that already holds the lock on this thread passes straight through because the
         * lock is re-entrant. Exceptions are logged and not rethrown.
         */
        public void closeDatabase(){
            try {
                lock.lock();
                // Closes the file, but the static database field still refers to the closed
                // connection; the getters' isOpen checks are what cause a reopen.
                sqliteHelper.close();
                Log.d(LOG_TAG,"Database closed");
                lock.unlock();
            }catch (Exception e){
                Log.e(LOG_TAG,"exception while closing database",e);
            }
        }

        /**
         * Takes the shared lock and returns with it still held, so every call must be paired with
         * releaseDatabase, usually in a finally block as the VSdkDb constructor does. The
         * connection returned is the one opened for writing, so both getters hand out the same
         * object.
         */
        public SQLiteDatabase getReadableDatabase(){
            lock.lock();
            // Each access pushes the idle close back by a full 600000 ms and clears any pending
            // close request.
            resetCloseTimer();
            // A connection closed by the timer or by closeDatabase is reopened here while the lock
            // is held, so no other getter can observe the half-open state.
            if(database==null || !database.isOpen()){
                openDatabase();
            }
            return database;
        }

        /**
         * Identical to getReadableDatabase: same lock, same timer reset, same shared connection,
         * and the same duty to call releaseDatabase afterwards.
         */
        public SQLiteDatabase getWritableDatabase(){
            lock.lock();
            resetCloseTimer();
            if(database==null || !database.isOpen()){
                openDatabase();
            }
            return database;
        }

        /**
         * Gives back one hold on the re-entrant lock; a thread that called a getter twice must
         * release twice. Unlocking from a thread that does not hold the lock throws
         * IllegalMonitorStateException, which is caught and logged here.
         */
        public void releaseDatabase(){
            try {
                lock.unlock();
            }catch (Exception e){
                Log.e(LOG_TAG,"exception while unlocking database",e);
            }
        }

        /**
         * Synchronized on this helper so two threads reaching the open path together open the file
         * once; the second one sees an open connection and skips. Opening here is what triggers
         * onCreate, onUpgrade or onDowngrade.
         */
        private synchronized void openDatabase(){
            if(database==null || !database.isOpen()) {
                database = sqliteHelper.getWritableDatabase();
                Log.d(LOG_TAG, "Database opened");
            }
        }

        /**
         * Synchronized with openDatabase on the helper. Removing every callback works because this
         * handler only ever carries closeTask, so exactly one timer stays pending afterwards.
         */
        private synchronized void resetCloseTimer(){
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(closeTask,600000L);
            // Cleared after reposting, so a close request made before this access has to be
            // repeated to take effect.
            closeRequested = false;
        }

        /**
         * Set from outside through setCloseRequested and read only by closeTask when the timer
         * fires.
         */
        private boolean closeRequested = false;

        /**
         * Setting true does not close immediately; the close happens at the next timer firing, and
         * only if no getter call clears the flag first.
         */
        public void setCloseRequested(boolean closeRequested) {
            this.closeRequested = closeRequested;
        }

        /**
         * Binds the database file name and schema version 70 to the create, upgrade and downgrade
         * routines below; the kept context gives the cache directory where backups are written.
         */
        private static class VirtuosoSqliteOpenHelper extends SQLiteOpenHelper {
            Context context;

            VirtuosoSqliteOpenHelper(Context context) {
                // Version 70 here must match the target used by onCreate and the last step of
                // upgradeSchema; SQLiteOpenHelper compares it with the version stored in the file
                // to pick onCreate, onUpgrade or onDowngrade.
                super(context, "virtuososdk.db", new SdkErrorHandler(), 70);
                this.context = context;
            }

            @Override
            public void onUpgrade(SQLiteDatabase db,int oldVersion,int newVersion) {
                Log.d(LOG_TAG,"Upgrading database from version " + oldVersion + " to " + newVersion);
                // Returns after the recursive steps reach newVersion; SQLiteOpenHelper then
                // records newVersion in the file.
                upgradeSchema(db, oldVersion, newVersion);
            }

            @Override
            public void onCreate(SQLiteDatabase db) {
                // Starting from 0 lands in the first switch case, which builds every table in its
                // version 70 layout in one pass, then the recursion sees 70 equal to 70 and stops.
                upgradeSchema(db,0,70);
            }

            @Override
            public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                Log.e(LOG_TAG,"DATABASE DOWNGRADE DETECTED FROM VERSION: " + oldVersion
                        + " TO VERSION: " + newVersion);
                // Below version 62 the tables are dropped and rebuilt from version 0, which
                // discards every stored download, setting and key.
                if(newVersion < 62){
                    Log.e(LOG_TAG,"DATABASE DOWNGRADE TO VERSION: " + newVersion
                            + " UNSUPPORTED");
                    Log.e(LOG_TAG,"ALL EXISTING APP DATA WILL BE DELETED");
                    db.execSQL("DROP TABLE IF EXISTS " + FILE_TABLE_NAME);
                    db.execSQL("DROP TABLE IF EXISTS " + DEPRECATED_REGISTRY_TABLE_NAME);
                    db.execSQL("DROP TABLE IF EXISTS " + DEPRECATED_EVENT_TABLE_NAME);
                    db.execSQL("DROP TABLE IF EXISTS " + FEED_TABLE_NAME);
                    db.execSQL("DROP TABLE IF EXISTS " + FRAGMENT_TABLE_NAME);
                    db.execSQL("DROP TABLE IF EXISTS " + ROOT_MANIFEST_TABLE_NAME);
                    db.execSQL("DROP TABLE IF EXISTS " + PROVIDER_TABLE_NAME);
                    db.execSQL("DROP TABLE IF EXISTS " + SETTINGS_TABLE_NAME);
                    db.execSQL("DROP TABLE IF EXISTS " + DEPRECATED_BACKPLANE_TABLE_NAME);
                    db.execSQL("DROP TABLE IF EXISTS " + DOWNLOAD_REMOVED_TABLE_NAME);
                    db.execSQL("DROP TABLE IF EXISTS " + DOWNLOAD_END_TABLE_NAME);
                    db.execSQL("DROP TABLE IF EXISTS " + LICENSE_TABLE_NAME);
                    db.execSQL("DROP TABLE IF EXISTS " + VAST_AD_TABLE_NAME);
                    db.execSQL("DROP TABLE IF EXISTS " + AD_RESPONSE_TABLE_NAME);
                    db.execSQL("DROP TABLE IF EXISTS " + AD_CREATIVE_SLOT_TABLE_NAME);
                    db.execSQL("DROP TABLE IF EXISTS " + AD_VIDEO_CACHE_TABLE_NAME);
                    db.execSQL("DROP TABLE IF EXISTS " + PLAYLIST_ITEM_TABLE_NAME);

                    // Rebuilding from 0 recreates each table through the case 0 path of
                    // upgradeSchema.
                    upgradeSchema(db, 0, newVersion);
                }else{
                    Log.e(LOG_TAG,"DATABASE DOWNGRADE TO VERSION: " + newVersion
                            + " MAY LIMIT SDK FUNCTIONALITY");
                    // Versions 62 and above keep the data and rebuild only the tables whose
                    // columns differ, via migrate.
                    migrate(db, oldVersion, newVersion);
                }
            }

            /**
             * Copies every name and value pair from the registry table into a JSON object in the
             * cache directory before the version 69 step drops that table. Any exception is logged
             * and swallowed, so the upgrade carries on even when no backup was written.
             */
            void backupRegistry(SQLiteDatabase db){
                Cursor c = null;
                try {
                    c = db.query(DEPRECATED_REGISTRY_TABLE_NAME, new String[]{"name","value"},
                            null,
                            null, null, null, null);
                    // Each row becomes one JSON key. A row with an empty name or value is skipped,
                    // and a later row with the same name overwrites the earlier key in the object.
                    if (c != null){
                        JSONObject j = new JSONObject();
                        while (c.moveToNext()) {
                            String n = c.getString(0);
                            String v = c.getString(1);
                            if(!TextUtils.isEmpty(n) && !TextUtils.isEmpty(v))
                                j.put(n, v);
                        }
                        String ejdata = j.toString();
                        File dir = context.getCacheDir();
                        File file = new File(dir,"registry_import.json");
                        Log.d(LOG_TAG,"Backup up registry to file: " + file.getAbsolutePath());
                        // An existing backup file is never overwritten, so a file left by an
                        // earlier run wins over the current registry content.
                        if(!file.exists()) {
                            // The buffered sink is flushed before the try block closes the
                            // underlying sink, so the JSON text and trailing newline reach the
                            // file.
                            try (Sink out = FileSystem.SYSTEM.sink(file)) {
                                BufferedSink bufferedSink = Okio.buffer(out);
                                bufferedSink.writeUtf8(ejdata);
                                bufferedSink.writeUtf8("\n");
                                bufferedSink.flush();
                            }
                        }else {Log.d(LOG_TAG,"Not writing registry backup, file exists");}
                    }
                }catch (Exception e){Log.e(LOG_TAG,"problem dumping registry. " + e.getMessage());}
                finally {
                    // Closes the cursor on both the success and the exception path.
                    if (c!=null && !c.isClosed())
                        c.close();
                }
            }

            /**
             * Writes the first backplane row to server_import.json in the cache directory before
             * the version 69 step drops the table. Only the first row is read; an empty table
             * writes no file. Errors are logged and swallowed like in backupRegistry.
             */
            void backupBackplaneSettings(SQLiteDatabase db){
                Cursor cb = null;
                try {
                    cb = db.query(DEPRECATED_BACKPLANE_TABLE_NAME,
                            getBackplaneColumns(),
                            null, null, null, null, null);
                    // The query asks for the columns from getBackplaneColumns, so cursor index i
                    // matches that array's order.
                    if (cb != null && cb.moveToNext()){
                        JSONObject bp = new JSONObject();
                        // Each read advances i by one, walking indices 0 to 29 in array order; the
                        // last read uses i without incrementing because no column follows it.
                        int i = 0;
                        bp.put("mdd", cb.getInt(i++));
                        bp.put("moff", cb.getInt(i++));
                        bp.put("eap", cb.getInt(i++));
                        bp.put("ead", cb.getInt(i++));
                        bp.put("enabled", cb.getInt(i++));
                        bp.put("used_quota", cb.getInt(i++));
                        bp.put("device_id", cb.getString(i++));
                        bp.put("external_id", cb.getString(i++));
                        bp.put("user_id", cb.getString(i++));
                        bp.put("nickname", cb.getString(i++));
                        bp.put("notification_token", cb.getString(i++));
                        bp.put("auth_status", cb.getInt(i++));
                        bp.put("last_auth", cb.getLong(i++));
                        bp.put("public_key", cb.getString(i++));
                        bp.put("private_key", cb.getString(i++));
                        bp.put("base_url", cb.getString(i++));
                        bp.put("backplane_disabled", cb.getInt(i++));
                        bp.put("app_version", cb.getInt(i++));
                        bp.put("gcm_id", cb.getString(i++));
                        bp.put("max_downloads", cb.getLong(i++));
                        bp.put("license_key", cb.getString(i++));
                        bp.put("license_sig", cb.getString(i++));
                        bp.put("max_account", cb.getLong(i++));
                        bp.put("max_asset", cb.getLong(i++));
                        bp.put("max_copies", cb.getLong(i++));
                        bp.put("startup_time", cb.getLong(i++));
                        bp.put("rpq", cb.getInt(i++));
                        bp.put("launch_freq_days", cb.getInt(i++));
                        bp.put("launch_count", cb.getInt(i++));
                        // Index 29 is the launch last-timestamp column, the final entry of
                        // getBackplaneColumns.
                        bp.put("launch_last_timestamp", cb.getLong(i));

                        String ejdata = bp.toString();
                        File dir = context.getCacheDir();
                        File file = new File(dir,"server_import.json");
                        Log.d(LOG_TAG,"Backup up settings to file: " + file.getAbsolutePath());
                        // As with the registry backup, an existing file is left untouched and this
                        // row is not written.
                        if(!file.exists()) {
                            try (Sink out = FileSystem.SYSTEM.sink(file)) {
                                BufferedSink bufferedSink = Okio.buffer(out);
                                bufferedSink.writeUtf8(ejdata);
                                bufferedSink.writeUtf8("\n");
                                bufferedSink.flush();
                            }
                        } else {Log.d(LOG_TAG,"Not writing server backup, file exists");}
                    }
                }catch (Exception e){Log.e(LOG_TAG,"problem dumping backplane settings. " + e.getMessage());}
                finally {
                    if (cb!=null && !cb.isClosed())
                        cb.close();
                }
            }

            /**
             * Plain CREATE TABLE without IF NOT EXISTS, so callers must drop any existing feed
             * table first, as the case 0 path does, or the statement throws.
             */
            void createFeedTable(SQLiteDatabase db) {
                String sb = "CREATE TABLE " + FEED_TABLE_NAME + " (" +
                        "_id INTEGER PRIMARY KEY AUTOINCREMENT, feedUuid TEXT, feedType TEXT, creationTime INTEGER DEFAULT 0, udpateTime INTEGER DEFAULT 0, deleteItemsAfter INTEGER DEFAULT 1, downloadSequentially INTEGER DEFAULT 1, bitRate INTEGER DEFAULT -1, deleteItems INTEGER DEFAULT -1, maxItems INTEGER DEFAULT -1,pendingItems INTEGER DEFAULT 0" +
                        ");";
                db.execSQL(sb);
            }

            /**
             * Sets the two flags on every feed row, since a null where clause matches all rows;
             * the empty argument array supplies no bindings.
             */
            void resetFeedDefaults(SQLiteDatabase db) {
                ContentValues cv = new ContentValues();
                cv.put("deleteItemsAfter",1);
                cv.put("downloadSequentially",1);
                db.update(FEED_TABLE_NAME,cv,null, new String[0]);
            }

            /**
             * Fails if the table already exists; upgrade steps drop the fragment table right
             * before calling this, which also discards every stored fragment row.
             */
            private void createFragmentTable(SQLiteDatabase db) {
                Log.d(LOG_TAG, "Creating fragment table");
                String sb = "CREATE TABLE " + FRAGMENT_TABLE_NAME + " (" +
                        "_id INTEGER PRIMARY KEY AUTOINCREMENT, parentUuid TEXT, assetUrl TEXT, expectedSize INTEGER, currentSize INTEGER, filePath TEXT, errorType INTEGER, creationTime INTEGER, modifyTime INTEGER, completeTime INTEGER, duration INTEGER DEFAULT 0, enc_fragment BOOLEAN DEFAULT 0, enc_method TEXT, enc_data TEXT, httpStatusCode INTEGER DEFAULT 0, customHeaders TEXT, pending BOOLEAN DEFAULT 1, contentLength INTEGER DEFAULT -1, isRaw BOOLEAN DEFAULT 0, rawTag TEXT, rawData TEXT, fileType INTEGER DEFAULT 0,mimeType TEXT, fileSubtype TEXT, rawAttribs TEXT, rawId INTEGER DEFAULT 0, rawParent INTEGER DEFAULT 0, lastPercentContribution INTEGER Default 0, containsAd INTEGER DEFAULT 0, fastplay INTEGER DEFAULT 0, fpBitRate INTEGER DEFAULT 0, segIndx INTEGER DEFAULT 0 " +
                        ");";
                db.execSQL(sb);
            }

            /**
             * No drop beforehand, so callers run it only when no manifest table exists: once in
             * the fresh build path and once in the version 24 step.
             */
            private void createManifestTable(SQLiteDatabase db) {
                Log.d(LOG_TAG, "Creating root Manifest table");
                String sb = "CREATE TABLE " + ROOT_MANIFEST_TABLE_NAME + " (" +
                        "_id INTEGER PRIMARY KEY AUTOINCREMENT, uuid TEXT, line TEXT, lang TEXT, type INTEGER, sub_folder TEXT" +
                        ");";
                db.execSQL(sb);
            }


            /**
             * Create the file table.
             */
            void createFileTable(SQLiteDatabase db) {
                Log.d(LOG_TAG, "Creating file table");
                // This column list must stay equal to the final layout the upgrade steps reach by
                // adding columns one by one; queuePosition defaults to Integer.MAX_VALUE and
                // endWindow to Long.MAX_VALUE.
                db.execSQL("CREATE TABLE " + FILE_TABLE_NAME + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, uuid TEXT UNIQUE, parentUuid TEXT, feedUuid TEXT, assetUrl TEXT, description TEXT, expectedSize INTEGER DEFAULT -1, contentLength INTEGER DEFAULT -1, currentSize INTEGER, filePath TEXT, errorType INTEGER, assetId TEXT, mimeType TEXT, errorCount INTEGER, creationTime INTEGER, modifyTime INTEGER, completeTime INTEGER, pending BOOLEAN DEFAULT 1, addedToQueue BOOLEAN DEFAULT 0, clientAuthority TEXT, hlsFragmentCompletedCount INTEGER DEFAULT 0, hlsVideoFragmentCompletedCount INTEGER DEFAULT 0, hlsFragmentCount INTEGER DEFAULT 0, hlsVideoFragmentCount INTEGER DEFAULT 0, bitrate INTEGER DEFAULT 0, audio_bitrate INTEGER DEFAULT 0,resolution TEXT, targetDuration INTEGER DEFAULT 0, manifest_string TEXT, hlsdownloadEncryptionKeys BOOLEAN DEFAULT 1, hlsVersion TEXT, playlistType TEXT, hlsCodecs TEXT, contentType INTEGER, subContentType INTEGER DEFAULT -1, width INTEGER DEFAULT -1, height INTEGER DEFAULT -1, contentState INTEGER DEFAULT 0, firstPlayTime INTEGER DEFAULT 0, startWindow INTEGER DEFAULT 0, endWindow INTEGER DEFAULT 9223372036854775807, eap INTEGER DEFAULT -1, ead INTEGER DEFAULT -1, httpStatusCode INTEGER DEFAULT 0, customHeaders TEXT, hlsRetryCount INTEGER DEFAULT 0, subscribed BOOLEAN DEFAULT 0, subscription_creation_time INTEGER DEFAULT 0, removed INTEGER DEFAULT 0, queuePosition INTEGER DEFAULT 2147483647, protected BOOLEAN DEFAULT 0, unsupportedProtection BOOLEAN DEFAULT 0, hasAllLicenses BOOLEAN DEFAULT 0, protectionUuid TEXT, durationSeconds INTEGER DEFAULT -1, segmentErrorCount INTEGER DEFAULT 0, downloadPermissionCode INTEGER DEFAULT -1, downloadPermissionResponse TEXT, autoCreated BOOLEAN DEFAULT 0, activePercentOfDownloads INTEGER DEFAULT 0, assetDownloadLimit INTEGER DEFAULT -1, adSupport INTEGER DEFAULT 0, fastplay BOOLEAN DEFAULT 0, fastPlayReady BOOLEAN DEFAULT 0 );");
            }

            /**
             * Drops first, so every call discards all stored settings rows. The version 21 step
             * relies on this to replace the table, and the rename-and-copy rebuilds in migrate and
             * the version 47 step move the old table aside before calling it.
             */
            void createSettingsTable(SQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS " + SETTINGS_TABLE_NAME);
                db.execSQL("CREATE TABLE " + SETTINGS_TABLE_NAME + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, batteryThreshold INTEGER, cellQuota INTEGER, cellQuotaStart INTEGER, destinationPath TEXT, httpHeaders TEXT, headroom INTEGER, httpConnTimeout INTEGER, httpSocketTimeout INTEGER, maxStorage INTEGER, progressUpdatePercent INTEGER, progressUpdateSegment INTEGER, progressUpdateTime INTEGER, subsCanDelete BOOLEAN DEFAULT 0, subsMaxBitrate INTEGER, subsMaxEpisodes INTEGER, segsMaxDownloadErrors INTEGER DEFAULT 0, segErrorHttpCode INTEGER DEFAULT 200, throttleDownload INTEGER DEFAULT 1, alwaysRequestPermission INTEGER DEFAULT 0, maxDownloadConnections INTEGER DEFAULT 0, audioCodecsToDL TEXT, pauseNotifications INTEGER DEFAULT 1, autoRenewDrmLicense INTEGER DEFAULT 1,langToDL TEXT,mimeTypeSettings TEXT, qaDRMRefresh INTEGER DEFAULT 0, externalLock INTEGER DEFAULT 0, fastplayCount INTEGER DEFAULT 5, drmFailAsset INTEGER DEFAULT 0, drmProperties TEXT, drmSecLevel INTEGER DEFAULT -1, resetOnSize INTEGER DEFAULT 0, autodelete_enabled INTEGER DEFAULT 1, autoDeleteInterval INTEGER DEFAULT 30 );");
            }

            /**
             * Drops before creating, so calling it again empties the table; the version 36 step
             * calls it together with createDownloadEndTable.
             */
            void createDownloadRemovedTable(SQLiteDatabase db){
                db.execSQL("DROP TABLE IF EXISTS " + DOWNLOAD_REMOVED_TABLE_NAME);
                db.execSQL("CREATE TABLE " + DOWNLOAD_REMOVED_TABLE_NAME + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, assetId TEXT, uuid TEXT);");
            }

            void createDownloadEndTable(SQLiteDatabase db){
                db.execSQL("DROP TABLE IF EXISTS " + DOWNLOAD_END_TABLE_NAME);
                db.execSQL("CREATE TABLE " + DOWNLOAD_END_TABLE_NAME + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, assetId TEXT, uuid TEXT, reason TEXT);");
            }

            /**
             * Only the fresh build path calls this; the launch-count columns it defines match
             * those the version 63 step adds to older tables.
             */
            void createBackplaneTable(SQLiteDatabase db){
                db.execSQL("DROP TABLE IF EXISTS " + DEPRECATED_BACKPLANE_TABLE_NAME);
                db.execSQL("CREATE TABLE " + DEPRECATED_BACKPLANE_TABLE_NAME + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, backplaneMdd INTEGER, backplaneMoff INTEGER, backplaneEap INTEGER, backplaneEad INTEGER, backplaneUsedMdd INTEGER, download_enabled BOOLEAN DEFAULT 0, backplaneDevice TEXT, backplaneExternalDevice TEXT, backplaneUser TEXT, backplaneNickname TEXT, propertyRegId TEXT, registration_status INTEGER, last_authentication INTEGER, publicKey TEXT, privateKey TEXT, backplaneUrl TEXT, propertySenderId TEXT, disabled BOOLEAN DEFAULT 0, propertyAppVersion INTEGER DEFAULT -1, backplaneMpd INTEGER DEFAULT 100, backplaneMda INTEGER DEFAULT 9223372036854775807, backplaneMad INTEGER DEFAULT 9223372036854775807, startup_time INTEGER DEFAULT 0, requirePermisionOnQueued BOOLEAN DEFAULT 0, licenseKey TEXT, licenseSig TEXT, backplaneMca INTEGER DEFAULT 9223372036854775807, appLaunchFrequency INTEGER DEFAULT 14, appLaunchCount INTEGER DEFAULT 0, appLaunchLastTimestamp INTEGER DEFAULT 0 );");
            }

            /**
             * Drops and recreates, so the version 34 step loses every stored key, and the cache_id
             * column is part of the new layout from the start.
             */
            void createAssetKeysTable(SQLiteDatabase db){
                db.execSQL("DROP TABLE IF EXISTS " + LICENSE_TABLE_NAME);
                db.execSQL("CREATE TABLE " + LICENSE_TABLE_NAME + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, uuid TEXT, key TEXT,cache_id TEXT )");
            }

            /**
             * Both statements use IF NOT EXISTS, so this can run after the table exists without
             * error. The unique index on name rejects a second row with the same name.
             */
            void createPlaylistControlTable(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS " + PLAYLIST_CONTROL_TABLE_NAME + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT NOT NULL, assetHistory BOOLEAN DEFAULT 0, searchFromBeginning BOOLEAN DEFAULT 0, playbackRequired BOOLEAN DEFAULT 0, pendingCount INTEGER DEFAULT 0, status INTEGER DEFAULT 0);");

                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS PlaylistControl_name_idx ON " + PLAYLIST_CONTROL_TABLE_NAME + "(name);");
            }

            /**
             * Runs in two phases. A synchronous count looks for fragments flagged as encrypted and
             * returns early when there are none. Otherwise a background thread deletes their
             * files, marks those fragments pending again, and lowers each parent asset's
             * completed-fragment count by the number of its encrypted fragments that were not
             * pending.
             */
            void removeInsecureKeys(SQLiteDatabase db){
                Cursor c = null;
                boolean found = false;
                try{
                    // Counting first keeps the common case, with no encrypted fragments, from
                    // starting a thread at all.
                    c = db.rawQuery("SELECT count(_id) FROM " + FRAGMENT_TABLE_NAME +
                            " WHERE enc_fragment=1",null);
                    if(c!=null && c.moveToFirst()) {
                        found = (c.getInt(0)!=0);
                    }
                }finally {
                    if (c!=null)c.close();
                }
                if(!found) return;

                // The work runs on a new thread, so the upgrade step returns without waiting for
                // it; the thread uses the same database object passed to the upgrade.
                Thread t = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Log.d(LOG_TAG,"removeInsecureKeys");
                        HashMap<String,Integer> counts = new HashMap<>();
                        Cursor c = null;
                        int rcount=0,newcount=0,deleted = 0;
                        try {
                            // Fetches every encrypted fragment with its parent asset, file path
                            // and pending flag.
                            c = db.query(FRAGMENT_TABLE_NAME,
                                    new String[]{"_id", "parentUuid", "filePath", "pending"},
                                    "enc_fragment=1",
                                    null, null, null, null);

                            if (c != null && c.moveToFirst()) {
                                int f_index = c.getColumnIndex("filePath");
                                int p_index = c.getColumnIndex("pending");
                                int u_index = c.getColumnIndex("parentUuid");
                                int i_index = c.getColumnIndex("_id");

                                do {
                                    String filePath = c.getString(f_index);
                                    boolean pending = (c.getInt(p_index)==1);
                                    String uuid = c.getString(u_index);
                                    // counts maps each parent asset id to how many of its
                                    // encrypted fragments were already complete.
                                    Integer count = counts.get(uuid);
                                    // A pending fragment adds nothing to its asset's count; it
                                    // only makes sure the asset has an entry, with 0 when absent,
                                    // so the asset is still reset below.
                                    if(pending){
                                        rcount++;
                                        if(count==null){
                                            counts.put(uuid,0);
                                        }
                                    }else{
                                        // Example: an asset whose encrypted fragments come in as
                                        // pending, complete, complete ends with an entry of 2,
                                        // since the pending row first inserts 0 and each complete
                                        // row adds one.
                                        count = (count==null ? new Integer(1) : count + 1);
                                        counts.put(uuid,count);
                                    }
                                    // Only existing files are deleted and counted in deleted; an
                                    // empty path is logged and its row is still reset by the
                                    // update below.
                                    if(!TextUtils.isEmpty(filePath)){
                                        File f = new File(filePath);
                                        if(f.exists()) {
                                            f.delete();
                                            deleted++;
                                        }
                                    }else{
                                        Log.d(LOG_TAG,"encryption file " + filePath + " not found");
                                    }
                                } while (c.moveToNext());
                            } else {
                                Log.w(LOG_TAG,"Did not retreive any encrypted segments.");
                            }

                            // Every encrypted fragment, pending or not, gets zero size and zero
                            // contribution, a pending flag and error type 1, so it is fetched
                            // again.
                            ContentValues cv = new ContentValues();
                            cv.put("currentSize",0);
                            cv.put("pending",1);
                            cv.put("lastPercentContribution",0);
                            cv.put("httpStatusCode",0);
                            cv.put("errorType", 1);
                            // Reuses the same enc_fragment=1 filter as the query, so the rows
                            // reset are the ones just scanned.
                            int rest = db.update(FRAGMENT_TABLE_NAME,cv,
                                    "enc_fragment=1",
                                    null);
                            Log.d(LOG_TAG,"reset " + rest + " pending encryptions : tracked [ presets: " + rcount + ", presets_file: " + deleted);

                            // Each asset with an entry is also marked pending with error type 1,
                            // and its completed count is reduced.
                            if(counts.size() > 0){
                                ContentValues ac = new ContentValues();
                                ac.put("pending",1);
                                ac.put("errorType",1);
                                for(String uuid :counts.keySet()) {
                                    int old_count = counts.get(uuid);
                                    Cursor fc = null;
                                    try {
                                        fc = db.query(FILE_TABLE_NAME,
                                                new String[]{"hlsFragmentCompletedCount"},
                                                "uuid=?",
                                                new String[]{uuid}, null, null, null);
                                        if (fc != null && fc.moveToFirst()) {
                                            // Example: an asset recording 10 completed fragments,
                                            // 2 of which were encrypted and complete, is stored
                                            // with 8.
                                            newcount = fc.getInt(0) - old_count;
                                            // Clamps at zero, so a stored count lower than the
                                            // number subtracted becomes 0 rather than a negative
                                            // value.
                                            if(newcount < 0){
                                                Log.w(LOG_TAG,"Resetting key downloads set download count below zero");
                                                newcount = 0;
                                            }
                                            ac.put("hlsFragmentCompletedCount", newcount);
                                            int updated = db.update(FILE_TABLE_NAME,ac,"uuid=?" ,new String[]{uuid});
                                            // uuid is unique in the file table, so one row updated
                                            // is the expected outcome; any other count is only
                                            // logged.
                                            if(updated!=1){
                                                Log.w(LOG_TAG,"Could not update asset upon resetting key downloads");
                                            }
                                        } else {
                                            Log.d(LOG_TAG, "Failed to find and update file state for: " + uuid);
                                        }
                                    }finally {
                                        if(fc!=null && !fc.isClosed())
                                            fc.close();
                                    }

                                }
                            }
                        }catch (Throwable e){
                            // Any Throwable stops the remaining work and is logged; fragments
                            // already reset stay reset.
                            Log.e(LOG_TAG,"reencryption failed with Exception " + e.getClass().getSimpleName() + " : " + e.getMessage());
                        }finally {
                            if (c!=null && !c.isClosed())
                                c.close();
                        }
                    }
                });
                t.start();
            }

            /**
             * Drops and recreates all five ad tables, so any call empties them. The adverts table
             * already contains the inactive column, which is why the version 55 step checks for it
             * before adding it.
             */
            void createAdTables(SQLiteDatabase db){
                db.execSQL("DROP TABLE IF EXISTS " + VAST_AD_TABLE_NAME);
                String sb = "CREATE TABLE " + VAST_AD_TABLE_NAME + " (" +
                        "_id INTEGER PRIMARY KEY AUTOINCREMENT, assetid INTEGER, adid TEXT, seq INTEGER DEFAULT 0, adsystem TEXT, modifyTime INTEGER, refreshTime INTEGER, title TEXT, descript TEXT, error TEXT, url TEXT, timeOffset TEXT, breakType TEXT, breakId TEXT, repeatAfter TEXT, sourceId TEXT, allowMulti BOOLEAN DEFAULT 0, followRedirects BOOLEAN DEFAULT 1, vmapTracking TEXT, startTime INTEGER DEFAULT 0, duration INTEGER  DEFAULT 0, inactive INTEGER DEFAULT 0" +
                        ");";
                db.execSQL(sb);

                db.execSQL("DROP TABLE IF EXISTS " + VAST_TRACKING_TABLE_NAME);
                sb = "CREATE TABLE " + VAST_TRACKING_TABLE_NAME + " (" +
                        "_id INTEGER PRIMARY KEY AUTOINCREMENT, type INTEGER NOT NULL, name TEXT, videoOffset TEXT, url TEXT, adid TEXT, creativeid TEXT" +
                        ");";
                db.execSQL(sb);

                db.execSQL("DROP TABLE IF EXISTS " + AD_CREATIVE_SLOT_TABLE_NAME);
                sb = "CREATE TABLE " + AD_CREATIVE_SLOT_TABLE_NAME + " (" +
                        "_id INTEGER PRIMARY KEY AUTOINCREMENT, adid TEXT, creativeid TEXT, seq INTEGER DEFAULT 0, skip TEXT, mediaid INTEGER, duration TEXT, duration_sec INTEGER DEFAULT 0, mfid INTEGER, delivery TEXT, type TEXT, width INTEGER, height INTEGER, scalable INTEGER" +
                        ");";
                db.execSQL(sb);

                db.execSQL("DROP TABLE IF EXISTS " + AD_VIDEO_CACHE_TABLE_NAME);
                sb = "CREATE TABLE " + AD_VIDEO_CACHE_TABLE_NAME + " (" +
                        "_id INTEGER PRIMARY KEY AUTOINCREMENT, assetUrl TEXT, expectedSize INTEGER DEFAULT -1, contentLength INTEGER DEFAULT -1, currentSize INTEGER, filePath TEXT, errorType INTEGER, creationTime INTEGER, modifyTime INTEGER, completeTime INTEGER, httpStatusCode INTEGER DEFAULT 0, errorCount INTEGER, contentState INTEGER DEFAULT 0, pending BOOLEAN DEFAULT 1, metadata TEXT, mimeType TEXT, clientAuthority TEXT " +
                        ");";
                db.execSQL(sb);

                db.execSQL("DROP TABLE IF EXISTS " + AD_RESPONSE_TABLE_NAME);
                sb = "CREATE TABLE " + AD_RESPONSE_TABLE_NAME + " (" +
                        "_id INTEGER PRIMARY KEY AUTOINCREMENT, impType INTEGER, impId INTEGER, senttime INTEGER DEFAULT 0, url TEXT" +
                        ");";
                db.execSQL(sb);
            }

            /**
             * Drops first, so the fresh build and the version 61 step both start this table empty;
             * its layout already holds the columns the version 62 step adds only when missing.
             */
            void createAssetQueueTable(SQLiteDatabase db){
                db.execSQL("DROP TABLE IF EXISTS " + PLAYLIST_ITEM_TABLE_NAME);
                db.execSQL("CREATE TABLE " + PLAYLIST_ITEM_TABLE_NAME + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, queueName TEXT, assetId TEXT, assetIndex INTEGER, complete INTEGER DEFAULT 0, pending BOOLEAN DEFAULT 0, deleted BOOLEAN DEFAULT 0, expired BOOLEAN DEFAULT 0, itemState INTEGER DEFAULT 0, pendingDate INTEGER DEFAULT 0, playbackDate INTEGER DEFAULT 0);");

                // One row per asset within each named queue; inserting the same queueName and
                // assetId pair twice fails.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS Playlist_playlist_name_idx ON " + PLAYLIST_ITEM_TABLE_NAME + "(queueName,assetId)");
            }

            /**
             * Deletes repeated uuid and cache_id pairs, keeping the first row the cursor returns
             * for each pair. It must run before the unique index in createAssetKeyIndexes is
             * built, since creating a unique index fails while duplicates exist.
             */
            void removeDuplicateAssetKeys(SQLiteDatabase db){
                Cursor c = null;
                Cursor r = null;
                try {
                    c = db.rawQuery("SELECT count(_id) FROM " + LICENSE_TABLE_NAME, null);
                    // An empty key table skips the scan entirely.
                    if (c != null && c.moveToFirst() && c.getInt(0) > 0) {
                        Set<String>s = new HashSet<>();
                        List<Integer>d = new ArrayList<>();
                        r = db.query(LICENSE_TABLE_NAME,
                                new String[]{"_id", "uuid", "cache_id"},
                                null, null,null, null,null);
                        if (r != null && r.moveToFirst()) {
                            do{
                                // The key is plain string concatenation, and Java turns a null
                                // into the text null. Example: rows (1, u, c), (2, u, c) and (3,
                                // u, null) give uc, uc and unull, so only row 2 is deleted.
                                String id = r.getString(1)+ r.getString(2);
                                if(s.contains(id)){
                                    d.add(r.getInt(0));
                                }else {
                                    s.add(id);
                                }
                            }while (r.moveToNext());
                        }
                        // Deletes happen after the cursor has been fully read, by numeric _id
                        // spliced into the where clause.
                        for(Integer i :d){
                            db.delete(LICENSE_TABLE_NAME, "_id = " + i.toString(), null);
                        }
                    }
                } finally{
                    if (c != null && !c.isClosed())
                        c.close();
                    if(r != null && !r.isClosed())
                        r.close();
                }
            }

            /**
             * The two plain indexes and the unique index all use IF NOT EXISTS, so this runs again
             * without error in the version 34, 35 and 52 steps and from createFileIndexes.
             */
            void createAssetKeyIndexes(SQLiteDatabase db){
                db.execSQL("CREATE INDEX IF NOT EXISTS KeyTable_uuid_idx ON " + LICENSE_TABLE_NAME + "(uuid);");

                db.execSQL("CREATE INDEX IF NOT EXISTS KeyTable_cache_id_idx ON " + LICENSE_TABLE_NAME + "(cache_id);");

                // Duplicates are removed between the plain indexes and the unique one, because the
                // unique index cannot be created over repeated pairs.
                removeDuplicateAssetKeys(db);

                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS KeyTable_uuidcache_idx ON " + LICENSE_TABLE_NAME + "(uuid, cache_id);");

            }

            /**
             * Covers the file, fragment and feed tables, so all of them must exist with the
             * indexed columns before this runs; the case 0 path calls it only after creating them
             * and the key table.
             */
            void createFileIndexes(SQLiteDatabase db){
                db.execSQL("CREATE INDEX IF NOT EXISTS FileTable_FeedUuid_idx ON " + FILE_TABLE_NAME + "(feedUuid);");
                db.execSQL("CREATE INDEX IF NOT EXISTS FileTable_Uuid_idx ON " + FILE_TABLE_NAME + "(uuid);");
                db.execSQL("CREATE INDEX IF NOT EXISTS FileTable_AssetId_idx ON " + FILE_TABLE_NAME + "(assetId);");
                db.execSQL("CREATE INDEX IF NOT EXISTS FileTable_creation_idx ON " + FILE_TABLE_NAME + "(creationTime);");
                db.execSQL("CREATE INDEX IF NOT EXISTS FileTable_modification_idx ON " + FILE_TABLE_NAME + "(modifyTime);");
                db.execSQL("CREATE INDEX IF NOT EXISTS FileTable_completed_idx ON " + FILE_TABLE_NAME + "(completeTime);");
                db.execSQL("CREATE INDEX IF NOT EXISTS FragmentTable_parentUuid_idx ON " + FRAGMENT_TABLE_NAME + "(parentUuid);");
                db.execSQL("CREATE INDEX IF NOT EXISTS FragmentTable_segIndx_idx ON " + FRAGMENT_TABLE_NAME + "(segIndx);");
                db.execSQL("CREATE INDEX IF NOT EXISTS FeedTable_FeedUuid_idx ON " + FEED_TABLE_NAME + "(feedUuid);");

                // Key indexes are built last because they need the key table, and building them
                // removes duplicate keys as a side effect.
                createAssetKeyIndexes(db);
            }

            /**
             * Adds queuePosition to the file table and fills it from the registry's pendingQueue
             * value. Each listed uuid gets its list index as its position, and every other row
             * keeps Integer.MAX_VALUE. Ends by dumping the whole file table to the debug log.
             */
            void migrateQueue(SQLiteDatabase db){
                Log.i(LOG_TAG,"queue migration");
                //create the new MAX_INT default queue position field
                db.execSQL("ALTER TABLE " + FILE_TABLE_NAME + " ADD queuePosition INTEGER DEFAULT " + Integer.MAX_VALUE);

                Cursor c = null, d = null;
                try {
                    ContentValues v = new ContentValues();
                    // Explicitly writes Integer.MAX_VALUE, 2147483647, into every existing row so
                    // unlisted assets sort after all listed ones.
                    v.put("queuePosition",Integer.MAX_VALUE);
                    db.update(FILE_TABLE_NAME, v, null, null);
                    //load the registry values
                    c = db.query(DEPRECATED_REGISTRY_TABLE_NAME, new String[]{"name", "value"},
                            "name=? OR name=? ",
                            new String[]{"pendingQueue","pendingQueueActive"}, null, null, null);
                    List<String> uuidPosList = null;
                    boolean activeQueue = false;
                    // Walks at most the two registry rows that match the two names.
                    if (c != null && c.getCount() > 0) {
                        c.moveToFirst();
                        while (c.isAfterLast() == false) {
                            String id = c.getString(0);
                            String value = c.getString(1);
                            if("pendingQueue".equals(id)){
                                uuidPosList = Utility.csvToList(value);
                            }
                            if("pendingQueueActive".equals(id)){
                                activeQueue = !TextUtils.isEmpty(value);
                            }
                            c.moveToNext();
                        }
                        c.close();
                    }

                    // Without a pendingQueue row no positions are assigned and every row keeps the
                    // maximum value.
                    if(uuidPosList != null) {
                        try {
                            // All position updates commit together; an exception skips
                            // setTransactionSuccessful and endTransaction rolls the whole batch
                            // back.
                            db.beginTransaction();
                            for (int i = 0; i < uuidPosList.size(); i++) {
                                String uuid = uuidPosList.get(i);
                                if(!TextUtils.isEmpty(uuid)) {
                                    v = new ContentValues();
                                    // Example: if Utility.csvToList yields u7 and u2, u7 gets
                                    // position 0 and u2 position 1; an empty entry is skipped but
                                    // still uses up its index.
                                    v.put("queuePosition", i);
                                    db.update(FILE_TABLE_NAME, v, "uuid=?", new String[]{uuid});
                                }
                            }
                            db.setTransactionSuccessful();
                        } finally {
                            db.endTransaction();
                        }
                    }

                    // Logs one tab-separated header line with every column name, then one line per
                    // row.
                    d = db.query(FILE_TABLE_NAME, null, null,
                            null, null, null, null);
                    if(d!=null){
                        StringBuilder l = new StringBuilder();
                        String[] bc = d.getColumnNames();
                        for(String cn :bc){
                            l.append(cn).append("\t");
                        }
                        Log.d(LOG_TAG,l.toString());
                        while (d.moveToNext()) {
                            l = new StringBuilder();
                            for (int i = 0; i < d.getColumnCount(); i++) {
                                String value = d.getString(i);
                                // Empty and null values are both logged as the word null.
                                if(TextUtils.isEmpty(value))
                                    value="null";
                                l.append(value).append("\t");
                            }
                            Log.d(LOG_TAG,l.toString());
                        }
                    }
                }finally {
                    if (c!=null && !c.isClosed())
                        c.close();
                    if (d!=null && !d.isClosed())
                        d.close();
                }
            }

            /**
             * Replaces the queue status table with a single row holding the given index. Example:
             * 3 stores 3; null, empty or unparsable text such as abc stores 0, the last case with
             * a warning.
             */
            void recreateQueueStatus(SQLiteDatabase db,String index){
                db.execSQL("DROP TABLE IF EXISTS " + QUEUE_STATE_TABLE_NAME);
                db.execSQL("CREATE TABLE " + QUEUE_STATE_TABLE_NAME + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, queueIndex INTEGER DEFAULT -1 );");

                int i = 0;
                if(!TextUtils.isEmpty(index)) {
                    try {
                        i = Integer.parseInt(index);
                    }catch (Exception e){
                        Log.w(LOG_TAG,"Could not parse int to import existing registry index into queue state");
                    }
                }
                ContentValues cv = new ContentValues();
                cv.put("queueIndex", i);
                // The null-column-hack argument names queueIndex, though the values here are never
                // empty.
                db.insert(QUEUE_STATE_TABLE_NAME,"queueIndex",cv);
            }

            /**
             * Copies contentType into subContentType for contentType 4 and 1 only; rows with any
             * other contentType keep the column default of -1.
             */
            void updateSubContentTypes(SQLiteDatabase db){
                ContentValues v = new ContentValues();
                v.put("subContentType",4);
                db.update(FILE_TABLE_NAME,v, "contentType=?",
                                  new String[] {"4"});

                v = new ContentValues();
                v.put("subContentType",1);
                db.update(FILE_TABLE_NAME,v, "contentType=?",
                        new String[] {"1"});
            }

            /**
             * Drops first, so the version 42 step starts this table empty and the migrate rebuild
             * fills it again from the renamed copy.
             */
            void createAssetViewedTable(SQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS " + ASSET_VIEWED_TABLE_NAME);
                db.execSQL("CREATE TABLE " + ASSET_VIEWED_TABLE_NAME + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, assetId TEXT, uuid TEXT, timestamp INTEGER DEFAULT 0 );");
            }

            /**
             * Walks a downgrade one recursive step at a time. Each matched case renames the
             * current table aside, recreates it in the older layout, copies rows across with
             * INSERT ... SELECT, drops the copy and lowers the version. Each step runs inside its
             * own transaction.
             */
            int migrate(SQLiteDatabase db, int oldVersion, int newVersion) {
                int downgradeVer = oldVersion;
                //each supported version recreates the affected table and steps down one version
                if(downgradeVer != newVersion){
                    StringBuilder sb;
                    switch (downgradeVer){
                        case 67:{
                            // A SQLiteException inside the block skips setTransactionSuccessful,
                            // so endTransaction rolls back the rename and restores the original
                            // settings table.
                            db.beginTransaction();
                            try {
                                db.execSQL("ALTER TABLE " + SETTINGS_TABLE_NAME + " RENAME TO tmp_settings");
                                createSettingsTable(db);
                                sb = new StringBuilder();
                                sb.append("INSERT INTO ").append(SETTINGS_TABLE_NAME).
                                        append(" SELECT ").append(getSettingsColumns()).append(" FROM tmp_settings");
                                // The insert names no target columns, so the selected columns fill
                                // the new table's columns by position; the count and order of
                                // getSettingsColumns must match the createSettingsTable layout or
                                // SQLite rejects the statement.
                                db.execSQL(sb.toString());

                                db.execSQL("DROP TABLE tmp_settings");
                                db.setTransactionSuccessful();
                            }catch(SQLiteException e){
                                // On failure the version is still lowered, so the walk continues
                                // with the table unchanged.
                                Log.d(LOG_TAG, "Settings table column delete downgrade failed. Assume already complete",e);
                            }
                            finally{
                                db.endTransaction();
                            }
                            // 67 steps to 66, whose case then rebuilds the asset viewed table and
                            // steps to 65.
                            downgradeVer = 66;
                            break;
                        }
                        case 66: {
                            db.beginTransaction();
                            try {
                                db.execSQL("ALTER TABLE " + ASSET_VIEWED_TABLE_NAME + " RENAME TO tmp_assettable");
                                createAssetViewedTable(db);
                                sb = new StringBuilder();
                                sb.append("INSERT INTO ").append(ASSET_VIEWED_TABLE_NAME).
                                        append(" SELECT ").append(getAssetViewedColumns()).append(" FROM tmp_assettable");
                                db.execSQL(sb.toString());

                                db.execSQL("DROP TABLE tmp_assettable");
                                db.setTransactionSuccessful();
                            }catch(SQLiteException e){
                                Log.d(LOG_TAG, "AssetViewed table column delete downgrade failed. Assume already complete",e);
                            }
                            finally{
                                db.endTransaction();
                            }
                            downgradeVer = 65;
                            break;
                        }
                        // Version 63 rebuilds the file table and jumps straight to 62.
                        case 63: {
                            db.beginTransaction();
                            try {
                                db.execSQL("ALTER TABLE " + FILE_TABLE_NAME + " RENAME TO tmp_filetable");
                                createFileTable(db);
                                sb = new StringBuilder();
                                sb.append("INSERT INTO ").append(FILE_TABLE_NAME).
                                        append(" SELECT ").append(getFileColumns()).append(" FROM tmp_filetable");
                                db.execSQL(sb.toString());

                                db.execSQL("DROP TABLE tmp_filetable");
                                db.setTransactionSuccessful();
                            }catch(SQLiteException e){
                                Log.d(LOG_TAG, "File table column delete downgrade failed. Assume already complete",e);
                            }
                            finally{
                                db.endTransaction();
                            }
                            downgradeVer = 62;
                            break;
                        }
                    }
                    // Recursion carries the lowered version into the next call, which applies the
                    // next matching case.
                    return migrate(db, downgradeVer, newVersion);
                }
                return downgradeVer;
            }

            /**
             * Steps a schema forward one recursive call at a time. Each switch case applies the
             * changes for one stored version and sets the version it reached, then the call
             * recurses until oldVersion equals newVersion. Example: from 65 to 70 it passes
             * through 66, 67, 68 and 69, then the call with 70 and 70 returns 70.
             */
            int upgradeSchema(SQLiteDatabase db, int oldVersion, int newVersion) {
                boolean recreateFileTable = false;

                // Override either old or new if we want to drop and recreate the file table
                if (newVersion == VERSION_DROP_AND_RECREATE_FILE_TABLE || oldVersion == VERSION_DROP_AND_RECREATE_FILE_TABLE) {
                    // Version 9999 in either argument forces a full rebuild in place of stepwise
                    // upgrades.
                    recreateFileTable = true;
                }

                if (recreateFileTable) {
                    db.execSQL("DROP TABLE IF EXISTS " + FILE_TABLE_NAME);
                    db.execSQL("DROP TABLE IF EXISTS " + DEPRECATED_REGISTRY_TABLE_NAME);
                    // onCreate rebuilds from version 0. The file and registry tables are dropped
                    // first; the case 0 path drops the remaining tables itself before creating
                    // them again.
                    onCreate(db);
                    return newVersion;
                }

                // Equal versions return at once; this is the stop condition for the recursion at
                // the end of the method.
                if (newVersion != oldVersion) {
                    switch (oldVersion) {
                        // Versions 0 to 2 are treated as no usable schema: every table is dropped
                        // and rebuilt straight in the version 70 layout instead of replaying the
                        // steps.
                        case 0:
                        case 1:
                        case 2:
                            // Create all the database tables
                            db.execSQL("DROP TABLE IF EXISTS " + FILE_TABLE_NAME);
                            createFileTable(db);
                            db.execSQL("DROP TABLE IF EXISTS " + DEPRECATED_REGISTRY_TABLE_NAME);
                            db.execSQL("DROP TABLE IF EXISTS " + DEPRECATED_EVENT_TABLE_NAME);
                            db.execSQL("DROP TABLE IF EXISTS " + FEED_TABLE_NAME);
                            createFeedTable(db);
                            db.execSQL("DROP TABLE IF EXISTS " + FRAGMENT_TABLE_NAME);
                            createFragmentTable(db);
                            db.execSQL("DROP TABLE IF EXISTS " + ROOT_MANIFEST_TABLE_NAME);
                            createManifestTable(db);
                            db.execSQL("DROP TABLE IF EXISTS " + PROVIDER_TABLE_NAME);
                            createSettingsTable(db);
                            createBackplaneTable(db);
                            createAssetKeysTable(db);
                            // Called only after the file, feed, fragment and key tables exist,
                            // since the index statements and the duplicate-key pass need all of
                            // them.
                            createFileIndexes(db);
                            recreateQueueStatus(db,null);
                            createDownloadRemovedTable(db);
                            createDownloadEndTable(db);
                            createAssetViewedTable(db);
                            createAdTables(db);
                            createAssetQueueTable(db);
                            createPlaylistControlTable(db);
                            // Jumping straight to 70 means the recursive call stops at once when
                            // the target is 70.
                            oldVersion = 70;
                            //version 70
                            break;
                        // Adds four file columns, sets contentType 1 on every existing row, and
                        // replaces the fragment table, so all stored fragments are lost in this
                        // step.
                        case 3:
                            db.execSQL("ALTER TABLE " + FILE_TABLE_NAME + " ADD addedToQueue BOOLEAN DEFAULT 0");
                            db.execSQL("ALTER TABLE " + FILE_TABLE_NAME + " ADD contentType INTEGER");
                            db.execSQL("ALTER TABLE " + FILE_TABLE_NAME + " ADD parentUuid TEXT");
                            db.execSQL("ALTER TABLE " + FILE_TABLE_NAME + " ADD completeTime INTEGER");

                            ContentValues values = new ContentValues();
                            values.put("contentType", 1);
                            db.update(FILE_TABLE_NAME, values, null, null);

                            db.execSQL("DROP TABLE IF EXISTS " + FRAGMENT_TABLE_NAME);
                            createFragmentTable(db);
                            oldVersion = 4;
                            break;
                        case 4:
                            // Every existing file row gets the authority passed to init, which the
                            // VSdkDb constructor stores before the helper opens the database.
                            db.execSQL("ALTER TABLE " + FILE_TABLE_NAME + " ADD clientAuthority TEXT");

                            values = new ContentValues();
                            values.put("clientAuthority", clientAuthority);
                            db.update(FILE_TABLE_NAME, values, null, null);
                            oldVersion = 5;
                            break;
                        // Versions with no schema change still need a case so the recursion can
                        // advance by one.
                        case 5:
                            oldVersion = 6;
                            break;
                        case 6:
                            db.execSQL("DROP TABLE IF EXISTS " + DEPRECATED_EVENT_TABLE_NAME);
                            oldVersion =7;
                            break;
                        case 7:
                            db.execSQL("ALTER TABLE " + FILE_TABLE_NAME + " ADD hlsFragmentCompletedCount INTEGER DEFAULT 0");
                            db.execSQL("ALTER TABLE " + FILE_TABLE_NAME + " ADD hlsFragmentCount INTEGER DEFAULT 0");
                            oldVersion = 8;
                            break;
                        case 8:
                            db.execSQL("ALTER TABLE " + FILE_TABLE_NAME + " ADD contentState INTEGER DEFAULT 0");
                            oldVersion = 9;
                            break;
                        case 9:
                            db.execSQL("ALTER TABLE " + FRAGMENT_TABLE_NAME + " ADD contentLength INTEGER DEFAULT -1");
                            db.execSQL("ALTER TABLE " + FILE_TABLE_NAME + " ADD contentLength INTEGER DEFAULT -1");
                            db.execSQL("ALTER TABLE " + FILE_TABLE_NAME + " ADD hlsRetryCount INTEGER DEFAULT 0");
                            oldVersion = 10;
                            break;
                        case 10:
                            db.execSQL("ALTER TABLE " + FILE_TABLE_NAME + " ADD bitrate INTEGER DEFAULT 0");
                            db.execSQL("ALTER TABLE " + FILE_TABLE_NAME + " ADD targetDuration INTEGER DEFAULT 0");

                            db.execSQL("ALTER TABLE " + FRAGMENT_TABLE_NAME + " ADD duration INTEGER DEFAULT 0");
                            db.execSQL("ALTER TABLE " + FRAGMENT_TABLE_NAME + " ADD enc_method TEXT");
                            db.execSQL("ALTER TABLE " + FRAGMENT_TABLE_NAME + " ADD enc_fragment BOOLEAN DEFAULT 0");
                            db.execSQL("ALTER TABLE " + FRAGMENT_TABLE_NAME + " ADD enc_data TEXT");
                            oldVersion = 11;
                            break;
                        case 11:
                            db.execSQL("ALTER TABLE " + FILE_TABLE_NAME + " ADD firstPlayTime INTEGER DEFAULT 0");
                            db.execSQL("ALTER TABLE " + FILE_TABLE_NAME + " ADD startWindow INTEGER DEFAULT 0");
                            db.execSQL("ALTER TABLE " + FILE_TABLE_NAME + " ADD endWindow INTEGER DEFAULT 9223372036854775807");
                            db.execSQL("ALTER TABLE " + FILE_TABLE_NAME + " ADD eap INTEGER DEFAULT -1");
                            db.execSQL("ALTER TABLE " + FILE_TABLE_NAME + " ADD ead INTEGER DEFAULT -1");
                            oldVersion = 12;
                            break;
                        case 12:
                            db.execSQL("ALTER TABLE " + FILE_TABLE_NAME + " ADD httpStatusCode INTEGER DEFAULT 0");
                            db.execSQL("ALTER TABLE " + FILE_TABLE_NAME + " ADD customHeaders TEXT");
                            db.execSQL("ALTER TABLE " + FRAGMENT_TABLE_NAME + " ADD httpStatusCode INTEGER DEFAULT 0");
                            db.execSQL("ALTER TABLE " + FRAGMENT_TABLE_NAME + " ADD customHeaders TEXT");
                            oldVersion = 13;
                            break;
                        case 13: //no change
                            oldVersion = 14;
                            break;
                        case 14:
                            oldVersion = 15;
                            break;
                        case 15:
                            oldVersion = 16;
                            break;
                        case 16:
                            // Drops three tables that no later step uses; IF EXISTS keeps this
                            // from failing when they were never created.
                            db.execSQL("DROP TABLE IF EXISTS catalog");
                            db.execSQL("DROP TABLE IF EXISTS catalogType");
                            db.execSQL("DROP TABLE IF EXISTS network");
                            oldVersion = 17;
                            break;
                        case 17:
                            oldVersion = 18;
                            break;
                        case 18:
                            oldVersion = 19;
                            break;
                        case 19:
                            // The feed table did not exist before this step, so it is created here
                            // and the file table gains the matching feedUuid column.
                            Log.i(LOG_TAG, "creating feed table on upgrade");
                            //create a new feed table
                            createFeedTable(db);
                            //add feed UUID column to file table
                            db.execSQL("ALTER TABLE " + FILE_TABLE_NAME + " ADD feedUuid TEXT");
                            oldVersion = 20;
                            break;
                        case 20:
                            db.execSQL("ALTER TABLE " + FILE_TABLE_NAME + " ADD subscribed INTEGER DEFAULT 0");
                            db.execSQL("ALTER TABLE " + FILE_TABLE_NAME + " ADD subscription_creation_time INTEGER DEFAULT 0");
                            db.execSQL("ALTER TABLE " + FILE_TABLE_NAME + " ADD autoCreated INTEGER DEFAULT 0");
                            db.execSQL("ALTER TABLE " + FRAGMENT_TABLE_NAME + " ADD isRaw BOOLEAN DEFAULT 0");
                            db.execSQL("ALTER TABLE " + FRAGMENT_TABLE_NAME + " ADD rawTag TEXT");
                            db.execSQL("ALTER TABLE " + FRAGMENT_TABLE_NAME + " ADD rawData TEXT");

                            db.execSQL("ALTER TABLE " + FILE_TABLE_NAME + " ADD hlsdownloadEncryptionKeys BOOLEAN DEFAULT 1");
                            db.execSQL("ALTER TABLE " + FILE_TABLE_NAME + " ADD playlistType TEXT");
                            db.execSQL("ALTER TABLE " + FILE_TABLE_NAME + " ADD hlsVersion TEXT");
                            db.execSQL("ALTER TABLE " + FILE_TABLE_NAME + " ADD hlsCodecs TEXT");
                            oldVersion = 21;
                            break;
                        // createSettingsTable drops the settings table first, so stored settings
                        // are lost at this step and the new layout starts empty.
                        case 21:
                            //drop and create the settings table
                            createSettingsTable(db);
                            oldVersion = 22;
                            break;
                        // migrateQueue runs before createFileIndexes so the queue column and
                        // positions are in place before the indexes are built.
                        case 22:
                            db.execSQL("DROP TABLE IF EXISTS " + PROVIDER_TABLE_NAME);
                            db.execSQL("ALTER TABLE " + FILE_TABLE_NAME + " ADD removed INTEGER DEFAULT 0");
                            //add queue position to file table and migrate
                            migrateQueue(db);
                            createFileIndexes(db);
                            oldVersion = 23;
                            break;
                        case 23:
                            db.execSQL("ALTER TABLE " + FILE_TABLE_NAME + " ADD audio_bitrate INTEGER");
                            db.execSQL("ALTER TABLE " + FILE_TABLE_NAME + " ADD manifest_string TEXT");

                            oldVersion = 24;
                            break;
                        case 24:
                            db.execSQL("ALTER TABLE " + FRAGMENT_TABLE_NAME + " ADD fileType INTEGER");
                            db.execSQL("ALTER TABLE " + FRAGMENT_TABLE_NAME + " ADD fileSubtype TEXT");
                            db.execSQL("ALTER TABLE " + FRAGMENT_TABLE_NAME + " ADD mimeType TEXT");

                            db.execSQL("ALTER TABLE " + FILE_TABLE_NAME + " ADD hlsVideoFragmentCount INTEGER DEFAULT 0");
                            db.execSQL("ALTER TABLE " + FILE_TABLE_NAME + " ADD hlsVideoFragmentCompletedCount INTEGER DEFAULT 0");

                            //add a manifest table
                            createManifestTable(db);
                            oldVersion = 25;
                            break;
                        case 25:
                            db.execSQL("ALTER TABLE " + FILE_TABLE_NAME + " ADD width INTEGER DEFAULT -1");
                            db.execSQL("ALTER TABLE " + FILE_TABLE_NAME + " ADD height INTEGER DEFAULT -1");

                            ContentValues whc = new ContentValues();
                            whc.put("width", -1);
                            whc.put("height", -1);
                            db.update(FILE_TABLE_NAME,whc, null, null);

                            oldVersion = 26;
                            break;
                        // Versions 26 to 32 fall through to one another, so a database at 26 or 27
                        // applies every change from the backplane column down to
                        // removeInsecureKeys, while one at 30 starts at the feed type column.
                        case 26:
                        case 27:
                            db.execSQL("ALTER TABLE " + DEPRECATED_BACKPLANE_TABLE_NAME + " ADD " + DEPRECATED_BACKPLANE_MAX_PERMITTED_DOWNLOADS + " INTEGER DEFAULT 100");
                            //fall through
                        case 28:
                            // Version 28 joins the chain here, skipping only the backplane column
                            // added for 26 and 27.
                            db.execSQL("ALTER TABLE " + FRAGMENT_TABLE_NAME + " ADD rawAttribs TEXT");
                            db.execSQL("ALTER TABLE " + FRAGMENT_TABLE_NAME + " ADD rawId INTEGER DEFAULT 0");
                            db.execSQL("ALTER TABLE " + FRAGMENT_TABLE_NAME + " ADD rawParent INTEGER DEFAULT 0");
                            //fall through
                        case 29:
                            db.execSQL("ALTER TABLE " + FILE_TABLE_NAME + " ADD subContentType INTEGER DEFAULT -1");
                            // Must follow the ALTER, because the update writes to the column just
                            // added.
                            updateSubContentTypes(db);
                            //fall through
                        case 30:
                            db.execSQL("ALTER TABLE " + FEED_TABLE_NAME + " ADD feedType TEXT");
                            // fall through
                        case 31:
                            db.execSQL("ALTER TABLE " + FEED_TABLE_NAME + " ADD deleteItemsAfter INTEGER DEFAULT 1");
                            db.execSQL("ALTER TABLE " + FEED_TABLE_NAME + " ADD downloadSequentially INTEGER DEFAULT 1");
                            // Existing feed rows get both new flags set to 1 explicitly.
                            resetFeedDefaults(db);
                            //fall through
                        case 32:
                            // The whole fall-through chain ends here at version 33, whichever
                            // version between 26 and 32 it began from.
                            removeInsecureKeys(db);
                            oldVersion = 33;
                            break;
                        case 33:
                            //license key table support
                            db.execSQL("ALTER TABLE " + DEPRECATED_BACKPLANE_TABLE_NAME + " ADD " + DEPRECATED_BACKPLANE_LICENSE_KEY + " TEXT");
                            db.execSQL("ALTER TABLE " + DEPRECATED_BACKPLANE_TABLE_NAME + " ADD " + DEPRECATED_BACKPLANE_LICENSE_SIGNATURE + " TEXT");
                            oldVersion = 34;
                            break;
                        case 34:
                            {
                                // Four protection columns are added to the file table before the
                                // key table is replaced.
                                db.execSQL("ALTER TABLE " + FILE_TABLE_NAME + " ADD protected BOOLEAN DEFAULT 0");
                                db.execSQL("ALTER TABLE " + FILE_TABLE_NAME + " ADD unsupportedProtection BOOLEAN DEFAULT 0");
                                db.execSQL("ALTER TABLE " + FILE_TABLE_NAME + " ADD hasAllLicenses BOOLEAN DEFAULT 0");
                                db.execSQL("ALTER TABLE " + FILE_TABLE_NAME + " ADD protectionUuid TEXT");

                                //delete any old key caches table
                                createAssetKeysTable(db);

                                // The new key table is empty, so the duplicate pass inside finds
                                // nothing and the unique index builds straight away.
                                createAssetKeyIndexes(db);
                            }
                            oldVersion = 35;
                            break;
                        case 35:
                            {
                                // After the version 34 step the table already has cache_id, so
                                // this ALTER throws and the empty catch lets the step continue.
                                try {
                                    db.execSQL("ALTER TABLE " + LICENSE_TABLE_NAME + " ADD cache_id TEXT");
                                } catch (Exception e) {
                                }
                                // Repeats the version 34 index creation; IF NOT EXISTS turns it
                                // into a no-op when the indexes are already there.
                                createAssetKeyIndexes(db);

                                db.execSQL("ALTER TABLE " + FILE_TABLE_NAME + " ADD durationSeconds INTEGER DEFAULT -1");
                            }
                            oldVersion = 36;
                            break;
                        case 36:
                            db.execSQL("ALTER TABLE " + SETTINGS_TABLE_NAME + " ADD segsMaxDownloadErrors INTEGER DEFAULT 0");
                            db.execSQL("ALTER TABLE " + SETTINGS_TABLE_NAME + " ADD segErrorHttpCode INTEGER DEFAULT 200");
                            db.execSQL("ALTER TABLE " + DEPRECATED_BACKPLANE_TABLE_NAME + " ADD " + DEPRECATED_BACKPLANE_MAX_ACCOUNT_DOWNLOADS + " INTEGER DEFAULT 9223372036854775807");
                            db.execSQL("ALTER TABLE " + DEPRECATED_BACKPLANE_TABLE_NAME + " ADD " + DEPRECATED_BACKPLANE_MAX_ASSET_DOWNLOADS + " INTEGER DEFAULT 9223372036854775807");
                            db.execSQL("ALTER TABLE " + FILE_TABLE_NAME + " ADD segmentErrorCount INTEGER DEFAULT 0");
                            //Permission support
                            db.execSQL("ALTER TABLE " + FILE_TABLE_NAME + " ADD downloadPermissionCode INTEGER DEFAULT -1");
                            // Both create methods drop their table first, so any rows from an
                            // earlier run are discarded at this step.
                            createDownloadRemovedTable(db);
                            createDownloadEndTable(db);
                            oldVersion = 37;
                            break;
                        case 37:
                            // Both ALTERs share one try, and any exception is swallowed; a failure
                            // adding user_id to the event table also skips the startup time column
                            // and the copy below.
                            try {
                                db.execSQL("ALTER TABLE " + DEPRECATED_EVENT_TABLE_NAME + " ADD user_id TEXT");
                                db.execSQL("ALTER TABLE " + DEPRECATED_BACKPLANE_TABLE_NAME + " ADD " + DEPRECATED_BACKPLANE_STARTUP_TIME+" INTEGER DEFAULT 0");
                                //copy the last authentication time into the startup time
                                Cursor cb = null;
                                try {
                                    cb = db.query(DEPRECATED_BACKPLANE_TABLE_NAME,
                                            new String[]{DEPRECATED_BACKPLANE_ID, DEPRECATED_BACKPLANE_LAST_AUTHENTICATION, DEPRECATED_BACKPLANE_DEVICE_USER_ID},
                                            null, null, null, null, null);
                                    // Only the first backplane row is read, and its id is used to
                                    // update that one row.
                                    if (cb != null && cb.moveToFirst()) {
                                        int id = cb.getInt(cb.getColumnIndex(DEPRECATED_BACKPLANE_ID));
                                        long lastModified = cb.getLong(cb.getColumnIndex(DEPRECATED_BACKPLANE_LAST_AUTHENTICATION));
                                        // A last authentication time of 0 or less leaves
                                        // startup_time at its default of 0.
                                        if(lastModified > 0){
                                            ContentValues cv = new ContentValues();
                                            cv.put(DEPRECATED_BACKPLANE_STARTUP_TIME, lastModified);
                                            db.update(DEPRECATED_BACKPLANE_TABLE_NAME, cv, DEPRECATED_BACKPLANE_ID + "=" + id, null);
                                        }
                                    }
                                }finally {
                                    if(cb!=null && !cb.isClosed()){
                                        cb.close();
                                    }
                                }

                            }catch (Exception e){}
                            oldVersion = 38;
                            break;
                        case 38:
                            db.execSQL("ALTER TABLE " + DEPRECATED_BACKPLANE_TABLE_NAME + " ADD " + DEPRECATED_BACKPLANE_REQUIRE_PERMISSION_ON_QUEUED + " BOOLEAN DEFAULT 0");
                            db.execSQL("ALTER TABLE " + FILE_TABLE_NAME + " ADD downloadPermissionResponse TEXT");
                            oldVersion = 39;
                            break;
                        // Versions 39 to 41 share one step to 42.
                        case 39:
                        case 40:
                        case 41:
                            // The two columns share a try, so if the fragment column already
                            // exists the file column is skipped too, and the step continues.
                            try{db.execSQL("ALTER TABLE " + FRAGMENT_TABLE_NAME + " ADD lastPercentContribution INTEGER DEFAULT 0");
                                db.execSQL("ALTER TABLE " + FILE_TABLE_NAME + " ADD activePercentOfDownloads INTEGER DEFAULT 0");}
                            catch (SQLiteException e){Log.d(LOG_TAG, "LAST_PERCENT_CONTRIBUTION upgrade failed. Assume already complete");}
                            // A separate try, so this column is attempted whatever happened to the
                            // two above.
                            try{db.execSQL("ALTER TABLE " + FILE_TABLE_NAME + " ADD assetDownloadLimit INTEGER DEFAULT -1");}
                            catch (SQLiteException e){Log.d(LOG_TAG, "ASSET_DOWNLOAD_LIMIT upgrade failed. Assume already complete");}
                            oldVersion = 42;
                            break;
                        case 42:
                            db.execSQL("ALTER TABLE " + DOWNLOAD_REMOVED_TABLE_NAME + " ADD uuid TEXT");
                            db.execSQL("ALTER TABLE " + DOWNLOAD_END_TABLE_NAME + " ADD uuid TEXT");
                            // The asset viewed table is created here with the timestamp column
                            // already present; the version 67 step adds it again and logs the
                            // resulting failure.
                            createAssetViewedTable(db);
                            db.execSQL("ALTER TABLE " + SETTINGS_TABLE_NAME + " ADD alwaysRequestPermission INTEGER DEFAULT 0");
                            oldVersion = 43;
                            break;
                        case 43:
                            db.execSQL("ALTER TABLE " + SETTINGS_TABLE_NAME + " ADD maxDownloadConnections INTEGER DEFAULT 0");
                            oldVersion = 44;
                            break;
                        case 44:
                            db.execSQL("ALTER TABLE " + DEPRECATED_BACKPLANE_TABLE_NAME + " ADD " + DEPRECATED_BACKPLANE_MAX_ASSET_COPIES+" INTEGER DEFAULT 9223372036854775807");
                            oldVersion = 45;
                            break;
                        case 45:
                            db.execSQL("ALTER TABLE " + SETTINGS_TABLE_NAME + " ADD audioCodecsToDL TEXT");
                            oldVersion = 46;
                            break;
                        case 46:
                            db.execSQL("ALTER TABLE " + SETTINGS_TABLE_NAME + " ADD pauseNotifications INTEGER DEFAULT 1");
                            oldVersion = 47;
                            break;
                        case 47:
                            //rename the video formats column to the audio codecs column when it is missing
                            boolean require = false;
                            // A query without a column list exposes every settings column name,
                            // which is how the presence of the codec column is tested.
                            Cursor tc = null;
                            try{
                                tc = db.query(SETTINGS_TABLE_NAME, null,
                                        null,
                                        null, null, null, null);
                                if(tc!=null){
                                    // The version 45 step adds audioCodecsToDL, so a missing
                                    // column shows the table still carries the older name that the
                                    // rebuild below maps across.
                                    int index = tc.getColumnIndex("audioCodecsToDL");
                                    if(index < 0){
                                        require = true;
                                    }
                                }
                            }catch (Exception e){
                                Log.w(LOG_TAG,"Exception in audio codes upgrade test ",e);
                            }finally {
                                if(tc!=null && !tc.isClosed()){
                                    tc.close();
                                }
                            }
                            // When a rebuild is needed, settings are rebuilt in one transaction,
                            // and a failure rolls the rename back so the old table stays in place.
                            if(require){
                                Log.d(LOG_TAG,"AUDIO_CODECS column requires renaming");
                                db.beginTransaction();
                                try {
                                    db.execSQL("ALTER TABLE " + SETTINGS_TABLE_NAME +
                                            " RENAME TO tmp_settings");
                                    // The new settings table comes from the current layout, so any
                                    // column not named in the copy takes its default.
                                    createSettingsTable(db);
                                    db.execSQL("INSERT INTO " + SETTINGS_TABLE_NAME +
                                            "(" + getSettingsImportColumns(false) + ") SELECT " +
                                            getSettingsImportColumns(true) + " FROM tmp_settings");
                                    db.execSQL("DROP TABLE tmp_settings");
                                    db.setTransactionSuccessful();
                                    Log.d(LOG_TAG, "AUDIO_CODECS column rename completed");
                                } catch (SQLiteException e) {
                                    Log.d(LOG_TAG, "AUDIO_CODECS column rename upgrade failed. Assume already complete", e);
                                } finally {
                                    db.endTransaction();
                                }
                            }else{
                                Log.d(LOG_TAG,"Audio codecs does not need rename");
                            }
                            oldVersion = 48;
                            break;
                        case 48:
                            db.execSQL("ALTER TABLE " + SETTINGS_TABLE_NAME + " ADD externalLock INTEGER DEFAULT 0");
                            oldVersion = 49;
                            break;
                        case 49:
                            // The event table may be absent, so failures are swallowed and the
                            // step still advances to 50.
                            try {
                                db.execSQL("ALTER TABLE " + DEPRECATED_EVENT_TABLE_NAME + " ADD assetUuid TEXT");
                                db.execSQL("ALTER TABLE " + DEPRECATED_EVENT_TABLE_NAME + " ADD appState TEXT");
                                db.execSQL("ALTER TABLE " + DEPRECATED_EVENT_TABLE_NAME + " ADD eventUuid TEXT");
                            } catch (Exception e) {
                            }
                            oldVersion = 50;
                            break;
                        case 50:
                            db.execSQL("ALTER TABLE " + FILE_TABLE_NAME + " ADD adSupport INTEGER DEFAULT 0");
                            db.execSQL("ALTER TABLE " + FRAGMENT_TABLE_NAME + " ADD containsAd INTEGER DEFAULT 0");
                            // createAdTables drops and recreates all ad tables, emptying any that
                            // existed.
                            createAdTables(db);
                            //fragment durations are converted to milliseconds
                            Cursor f = null;
                            try{
                                f = db.query(FRAGMENT_TABLE_NAME, new String[]{"_id", "duration"},
                                        null, null, null, null, null);
                                if(f!=null && f.moveToFirst()){
                                    ContentValues v = new ContentValues();
                                    do{
                                        // Each stored fragment duration is multiplied by 1000, so
                                        // 6 becomes 6000; rows are updated one by one by _id.
                                        long duration = f.getLong(1) * 1000L;
                                        v.put("duration",duration);
                                        db.update(FRAGMENT_TABLE_NAME,v,"_id=" + f.getInt(0), null);
                                    }while (f.moveToNext());
                                }

                            }catch (Exception e){
                                Log.w(LOG_TAG,"Fragment duration upgrade failed : " + e.getMessage());
                            }finally {
                                if(f!=null && !f.isClosed()) f.close();
                            }
                            oldVersion = 51;
                            break;
                        case 51:
                            db.execSQL("ALTER TABLE " + SETTINGS_TABLE_NAME + " ADD autoRenewDrmLicense INTEGER DEFAULT 1");
                            oldVersion = 52;
                            break;
                        case 52:
                            // Rebuilds the key indexes, removing duplicate uuid and cache_id pairs
                            // first so the unique index can be created.
                            createAssetKeyIndexes(db);
                            oldVersion = 53;
                            break;
                        case 53:
                            db.execSQL("ALTER TABLE " + SETTINGS_TABLE_NAME + " ADD langToDL TEXT");
                            db.execSQL("ALTER TABLE " + SETTINGS_TABLE_NAME + " ADD mimeTypeSettings TEXT");
                            oldVersion = 54;
                            break;
                        case 54:
                            db.execSQL("ALTER TABLE " + SETTINGS_TABLE_NAME + " ADD qaDRMRefresh INTEGER DEFAULT 0");
                            oldVersion = 55;
                            break;
                        case 55:
                            // The ads table created in the version 50 step already has inactive,
                            // so an unconditional ALTER would fail with a duplicate column.
                            if(!columnExists(db,VAST_AD_TABLE_NAME, "inactive")){
                                db.execSQL("ALTER TABLE " + VAST_AD_TABLE_NAME + " ADD inactive INTEGER DEFAULT 0");
                            }
                            oldVersion = 56;
                            break;
                        case 56:
                            oldVersion = 57;
                            break;
                        case 57:
                            db.execSQL("ALTER TABLE " + SETTINGS_TABLE_NAME + " ADD fastplayCount INTEGER DEFAULT 5");
                            db.execSQL("ALTER TABLE " + FILE_TABLE_NAME + " ADD fastplay BOOLEAN DEFAULT 0");
                            db.execSQL("ALTER TABLE " + FILE_TABLE_NAME + " ADD fastPlayReady BOOLEAN DEFAULT 0");
                            db.execSQL("ALTER TABLE " + FRAGMENT_TABLE_NAME + " ADD fastplay INTEGER DEFAULT 0");
                            db.execSQL("ALTER TABLE " + FRAGMENT_TABLE_NAME + " ADD fpBitRate INTEGER DEFAULT 0");
                            oldVersion = 58;
                            break;
                        case 58:
                                // externalLock was already added by the version 48 step, so it is
                                // only added when the column is still missing.
                                if(!columnExists(db,SETTINGS_TABLE_NAME, "externalLock")) {
                                    db.execSQL("ALTER TABLE " + SETTINGS_TABLE_NAME + " ADD externalLock INTEGER DEFAULT 0");
                                }
                            oldVersion = 59;
                            break;
                        case 59:
                            // The index list in createFileIndexes includes segIndx, so the indexes
                            // are built after the column is added.
                            db.execSQL("ALTER TABLE " + FRAGMENT_TABLE_NAME + " ADD segIndx INTEGER DEFAULT 0");
                            //createFileIndexes has an index for the segment index column
                            createFileIndexes(db);
                            oldVersion = 60;
                            break;
                        case 60:
                            db.execSQL("ALTER TABLE " + SETTINGS_TABLE_NAME + " ADD drmFailAsset INTEGER DEFAULT 0");
                            oldVersion = 61;
                            break;
                        case 61:
                            // createAssetQueueTable drops any existing queue table, so the
                            // playlist items start empty at this step.
                            createAssetQueueTable(db);
                            oldVersion = 62;
                            break;
                        case 62:
                            db.execSQL("ALTER TABLE " + FILE_TABLE_NAME + " ADD resolution TEXT");

                            // The table created at version 61 already has these four columns, so
                            // each ALTER runs only when its column is missing.
                            if(!columnExists(db,PLAYLIST_ITEM_TABLE_NAME, "itemState")) {
                                db.execSQL("ALTER TABLE " + PLAYLIST_ITEM_TABLE_NAME +
                                        " ADD itemState INTEGER DEFAULT 0");
                            }
                            if(!columnExists(db,PLAYLIST_ITEM_TABLE_NAME, "pendingDate")) {
                                db.execSQL("ALTER TABLE " + PLAYLIST_ITEM_TABLE_NAME +
                                        " ADD pendingDate INTEGER DEFAULT 0");
                            }
                            if(!columnExists(db,PLAYLIST_ITEM_TABLE_NAME, "playbackDate")) {
                                db.execSQL("ALTER TABLE " + PLAYLIST_ITEM_TABLE_NAME +
                                        " ADD playbackDate INTEGER DEFAULT 0");
                            }
                            if(!columnExists(db,PLAYLIST_ITEM_TABLE_NAME, "expired")) {
                                db.execSQL("ALTER TABLE " + PLAYLIST_ITEM_TABLE_NAME +
                                        " ADD expired BOOLEAN DEFAULT 0");
                            }

                            // Same unique index the table creation makes; IF NOT EXISTS lets this
                            // line run when the index is already there.
                            db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS Playlist_playlist_name_idx ON " + PLAYLIST_ITEM_TABLE_NAME + "(queueName,assetId)");

                            // The control table and its unique name index use IF NOT EXISTS, so
                            // this can meet an existing table without error.
                            createPlaylistControlTable(db);
                            oldVersion = 63;
                            break;
                        case 63:
                            // Each launch column is added only when columnExists says it is
                            // missing, so the step also passes on a table that already has some of
                            // them.
                            if(!columnExists(db,DEPRECATED_BACKPLANE_TABLE_NAME,DEPRECATED_BACKPLANE_APP_LAUNCH_COUNT)) {
                                db.execSQL("ALTER TABLE " + DEPRECATED_BACKPLANE_TABLE_NAME +
                                        " ADD " + DEPRECATED_BACKPLANE_APP_LAUNCH_COUNT + " INTEGER DEFAULT 0");
                            }
                            if(!columnExists(db,DEPRECATED_BACKPLANE_TABLE_NAME, DEPRECATED_BACKPLANE_APP_LAUNCH_FREQUENCY_DAYS)) {
                                db.execSQL("ALTER TABLE " + DEPRECATED_BACKPLANE_TABLE_NAME +
                                            " ADD " + DEPRECATED_BACKPLANE_APP_LAUNCH_FREQUENCY_DAYS + " INTEGER DEFAULT 14");
                            }
                            if(!columnExists(db,DEPRECATED_BACKPLANE_TABLE_NAME,DEPRECATED_BACKPLANE_APP_LAUNCH_LAST_TIMESTAMP)) {
                                db.execSQL("ALTER TABLE " + DEPRECATED_BACKPLANE_TABLE_NAME +
                                        " ADD " + DEPRECATED_BACKPLANE_APP_LAUNCH_LAST_TIMESTAMP + " INTEGER DEFAULT 0");
                            }

                            oldVersion = 64;
                            break;
                        case 64:
                            // Second pass of the encrypted fragment reset; it does nothing when no
                            // fragment is flagged as encrypted.
                            removeInsecureKeys(db);
                            oldVersion = 65;
                            break;
                        case 65:
                            db.execSQL("ALTER TABLE " + SETTINGS_TABLE_NAME + " ADD drmProperties TEXT");
                            db.execSQL("ALTER TABLE " + SETTINGS_TABLE_NAME + " ADD drmSecLevel INTEGER DEFAULT -1");
                            oldVersion = 66;
                            break;
                        case 66:
                            db.execSQL("ALTER TABLE " + SETTINGS_TABLE_NAME + " ADD resetOnSize INTEGER DEFAULT 0");
                            oldVersion = 67;
                            break;
                        case 67:
                            // A failure, for example when the column already exists, is logged and
                            // the step still advances.
                            try{db.execSQL("ALTER TABLE " + ASSET_VIEWED_TABLE_NAME + " ADD timestamp INTEGER DEFAULT 0");
                            }catch (Exception e){
                                Log.d(LOG_TAG, "AssetViewed table alter for timestamp failed",e);
                            }
                            oldVersion = 68;
                            break;
                        case 68:
                            db.execSQL("ALTER TABLE " + SETTINGS_TABLE_NAME + " ADD autodelete_enabled INTEGER DEFAULT 1");
                            db.execSQL("ALTER TABLE " + SETTINGS_TABLE_NAME + " ADD autoDeleteInterval INTEGER DEFAULT 30");
                            oldVersion = 69;
                            break;
                        case 69:
                            // The registry's pendingQueueActive value, when present, seeds the
                            // queue status index; any lookup failure leaves it null, which stores
                            // 0.
                            String s_idx = null;
                            Cursor t_c = null;
                            try{
                                t_c = db.query(DEPRECATED_REGISTRY_TABLE_NAME, new String[]{"value"}, "name=?", new String[]{"pendingQueueActive"}, null, null, null);
                                if (t_c!=null && t_c.moveToFirst()){
                                    s_idx = t_c.getString(0);
                                }
                            }catch (Exception e){
                                Log.w(LOG_TAG,"Could not find existing pendingQueueActive in registry upgrade");
                            } finally {
                                if(t_c!=null) t_c.close();
                            }
                            //the index from the registry is stored in the queue status table
                            recreateQueueStatus(db,s_idx);
                            // Order matters: each backup reads its table before the DROP that
                            // follows it, so the data survives only in the cache files written
                            // here.
                            backupRegistry(db);
                            db.execSQL("DROP TABLE IF EXISTS " + DEPRECATED_REGISTRY_TABLE_NAME);
                            backupBackplaneSettings(db);
                            db.execSQL("DROP TABLE IF EXISTS " + DEPRECATED_BACKPLANE_TABLE_NAME);
                            db.execSQL("DROP TABLE IF EXISTS " + DEPRECATED_EVENT_TABLE_NAME);
                            oldVersion = 70;
                            break;
                        // An unmatched version leaves oldVersion unchanged before the recursive
                        // call.
                        default:
                            break;
                    }
                    // The recursion carries the version reached by this step into the next one;
                    // its result becomes the return value of every earlier call.
                    oldVersion = upgradeSchema(db, oldVersion, newVersion);
                }
                return oldVersion;
            }

            /**
             * Tests for a column by querying the whole table and checking the cursor's column
             * names. Any exception, such as a missing table, is logged and reported as false, so
             * callers then try to add the column.
             */
            private boolean columnExists(SQLiteDatabase db, String table,String column) {
                Cursor f = null;
                boolean result = false;
                try {
                    // Only the column names are used; no rows are read from the cursor.
                    f = db.query(table, null,
                            null,
                            null, null, null, null);
                    if(f!=null){
                        int j_index = f.getColumnIndex(column);
                        result = (j_index >=0);
                    }
                }catch (Exception e){
                    Log.w(LOG_TAG,"Exception in checkColumnExistsInTable ",e);
                }
                finally {
                    if(f!=null && !f.isClosed())f.close();
                }
                return result;
            }

            /**
             * Inserted after SELECT in the version 67 downgrade and read by position into the
             * recreated settings table.
             */
            String getSettingsColumns(){
                return "_id, batteryThreshold, cellQuota, cellQuotaStart, destinationPath, httpHeaders, headroom, httpConnTimeout, httpSocketTimeout, maxStorage, progressUpdatePercent, progressUpdateSegment, progressUpdateTime, subsCanDelete, subsMaxBitrate, subsMaxEpisodes, segsMaxDownloadErrors, segErrorHttpCode, throttleDownload, alwaysRequestPermission, maxDownloadConnections, audioCodecsToDL, pauseNotifications, autoRenewDrmLicense, langToDL, mimeTypeSettings, qaDRMRefresh, externalLock, fastplayCount, drmFailAsset, drmProperties, drmSecLevel, autodelete_enabled, autoDeleteInterval";
            }

            /**
             * Builds matching name lists for the version 47 settings rebuild: true gives the
             * source columns of the old table, with desiredVideoFormats in 22nd place, false gives
             * the target columns with audioCodecsToDL there. Both lists hold 23 names, so each
             * source column fills the target column at the same position.
             */
            String getSettingsImportColumns(boolean onUpgrade){
                StringBuilder sb = new StringBuilder("_id, batteryThreshold, cellQuota, cellQuotaStart, destinationPath, httpHeaders, headroom, httpConnTimeout, httpSocketTimeout, maxStorage, progressUpdatePercent, progressUpdateSegment, progressUpdateTime, subsCanDelete, subsMaxBitrate, subsMaxEpisodes, segsMaxDownloadErrors, segErrorHttpCode, throttleDownload, alwaysRequestPermission, maxDownloadConnections, ");
                if(onUpgrade)
                    sb.append("desiredVideoFormats");
                else sb.append("audioCodecsToDL");
                sb.append(", pauseNotifications");
                return sb.toString();
            }

            /**
             * Text inserted after SELECT in the version 66 downgrade step of migrate.
             */
            String getAssetViewedColumns(){
                return "_id INTEGER PRIMARY KEY AUTOINCREMENT, assetId TEXT, assetId TEXT, uuid TEXT, timestamp INTEGER DEFAULT 0 ";
            }

            /**
             * Text inserted after SELECT in the version 63 downgrade step of migrate.
             */
            String getFileColumns(){
                return "_id INTEGER PRIMARY KEY AUTOINCREMENT, uuid TEXT UNIQUE, parentUuid TEXT, feedUuid TEXT, assetUrl TEXT, description TEXT, expectedSize INTEGER DEFAULT -1, contentLength INTEGER DEFAULT -1, currentSize INTEGER, filePath TEXT, errorType INTEGER, assetId TEXT, mimeType TEXT, errorCount INTEGER, creationTime INTEGER, modifyTime INTEGER, completeTime INTEGER, pending BOOLEAN DEFAULT 1, addedToQueue BOOLEAN DEFAULT 0, clientAuthority TEXT, hlsFragmentCompletedCount INTEGER DEFAULT 0, hlsVideoFragmentCompletedCount INTEGER DEFAULT 0, hlsFragmentCount INTEGER DEFAULT 0, hlsVideoFragmentCount INTEGER DEFAULT 0, bitrate INTEGER DEFAULT 0, audio_bitrate INTEGER DEFAULT 0,resolution TEXT, targetDuration INTEGER DEFAULT 0, manifest_string TEXT, hlsdownloadEncryptionKeys BOOLEAN DEFAULT 1, hlsVersion TEXT, playlistType TEXT, hlsCodecs TEXT, contentType INTEGER, subContentType INTEGER DEFAULT -1, width INTEGER DEFAULT -1, height INTEGER DEFAULT -1, contentState INTEGER DEFAULT 0, firstPlayTime INTEGER DEFAULT 0, startWindow INTEGER DEFAULT 0, endWindow INTEGER DEFAULT 9223372036854775807, eap INTEGER DEFAULT -1, ead INTEGER DEFAULT -1, httpStatusCode INTEGER DEFAULT 0, customHeaders TEXT, hlsRetryCount INTEGER DEFAULT 0, subscribed BOOLEAN DEFAULT 0, subscription_creation_time INTEGER DEFAULT 0, removed INTEGER DEFAULT 0, queuePosition INTEGER DEFAULT 2147483647, protected BOOLEAN DEFAULT 0, unsupportedProtection BOOLEAN DEFAULT 0, hasAllLicenses BOOLEAN DEFAULT 0, protectionUuid TEXT, durationSeconds INTEGER DEFAULT -1, segmentErrorCount INTEGER DEFAULT 0, downloadPermissionCode INTEGER DEFAULT -1, downloadPermissionResponse TEXT, autoCreated BOOLEAN DEFAULT 0, activePercentOfDownloads INTEGER DEFAULT 0, assetDownloadLimit INTEGER DEFAULT -1, adSupport INTEGER DEFAULT 0, fastplay BOOLEAN DEFAULT 0, fastPlayReady BOOLEAN DEFAULT 0 ";
            }
        }
    }

    /**
     * Returns null before init and after release, so callers must check before using the helper.
     */
    public static DatabaseHelper getHelper() {
        if(instance!=null){
            return instance.helper;
        }else{
            return null;
        }
    }

    /**
     * Null until init runs and again after release.
     */
    public static VSdkDb getInstance() { return instance;}

    /**
     * Synchronized so concurrent first calls build one instance; later calls are ignored, keeping
     * the first context and authority.
     */
    public static synchronized void init(Context context, String authority) {
        Log.d(LOG_TAG, "initialising the db.");
        if (instance == null) {
            Log.d(LOG_TAG, "creating the db instance.");
            instance = new VSdkDb(context, authority);
        }
    }

    /**
     * Obtained from DirectoryMaintainer.getInstance in the constructor and reused by
     * resetDirectoryMonitor for every restart.
     */
    DirectoryMaintainer directoryMaintainer;

    /**
     * Builds the helper, which opens and if needed creates or upgrades the database, then reads
     * the destination path from the first settings row and starts directory monitoring there.
     */
    private VSdkDb(Context context, String authority) {
        // Must come before the helper is built, because the version 4 upgrade step reads this
        // static while the helper opens the database.
        VSdkDb.clientAuthority = authority;
        helper = new DatabaseHelper(context);
        directoryMaintainer = DirectoryMaintainer.getInstance();
        String destPath = null;
        Cursor c = null;
        // Taking the database acquires the shared lock; the finally block below releases it
        // whether the query succeeds or not.
        SQLiteDatabase readableDatabase = helper.getReadableDatabase();
        try {
            c =  readableDatabase.query(VSdkDb.SETTINGS_TABLE_NAME, new String[]{"destinationPath"},
                                           null,
                                           null, null, null, null);
            if (c != null) {
                if(c.moveToFirst()){
                    destPath = c.getString(0);
                }
            }
        }
        catch (Exception e) {
            Log.w(LOG_TAG, "Could not get destination path for directory monitoring", e);
        } finally {
            if (c != null && !c.isClosed())
                c.close();
            // Balances the lock taken by getReadableDatabase above; without it the lock would stay
            // held by the thread that ran init.
            helper.releaseDatabase();
        }
        // With no settings row or a null path, monitoring starts from the root path /.
        resetDirectoryMonitor(context, destPath != null ? destPath : "/");
    }

    /**
     * Must follow init: with instance null the first dereference throws NullPointerException. It
     * closes the open helper directly, not through closeDatabase, so it does not wait on the lock,
     * then clears the static state so a later init builds everything again.
     */
    public static void release() {
        Log.d(LOG_TAG,"releasing the db instance.");
        instance.helper.sqliteHelper.close();
        instance = null;
        database = null;
        // A fresh lock means the next instance starts with no holder and a zero hold count,
        // whatever state the previous lock was left in.
        lock = new ReentrantLock();
    }

    /**
     * Cancels every running directory monitor, then registers the root directory along with its
     * media and KS directories derived from the destination path.
     */
    public void resetDirectoryMonitor(Context context,
                                      String destPath){
        // Start the downloader maintenance monitor.
        boolean absolute = Settings.pathIsAbsolute(destPath);
        // A path that Settings.pathIsAbsolute reports as absolute has its flag stripped before the
        // paths are derived, and the absolute flag is passed on to each CommonUtil.Directory call.
        if(absolute) {
            destPath = Settings.stripFlagFromDestinationPath(destPath);
        }

        // Monitors are cancelled first so directories under an earlier destination stop being
        // watched before the new set is added.
        directoryMaintainer.cancelAllMonitors();
        directoryMaintainer.addandCreateDirectoryWithDependants(
                CommonUtil.Directory.getExpectedROOTPath(context, destPath, absolute),
                CommonUtil.Directory.getExpectedMediaPath(context, destPath, absolute),
                CommonUtil.Directory.getExpectedKSPath(context, destPath, absolute));
    }

    /**
     * Passing this value as the old or new version to upgradeSchema drops the file and registry
     * tables and rebuilds every table through onCreate.
     */
    private static final int VERSION_DROP_AND_RECREATE_FILE_TABLE = 9999;
}
