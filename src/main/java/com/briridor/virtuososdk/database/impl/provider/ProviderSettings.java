/*
 * Keeps one row of settings from a content provider in memory as ContentValues and writes pending
 * changes back to it. isLoaded calls the subclass's initialize hook until loaded is set. load
 * reads the row through buildUri and getProjection, or falls back to setDefaults plus persist when
 * the cursor is empty, and then registers a new SettingsObserver. The observer posts a reload to
 * the main thread whenever the URI changes. persist merges mUpdateValues into mContentValues, then
 * inserts a row (no _id yet) or updates by _id, and keeps the pending values when the write fails.
 */
package com.briridor.virtuososdk.database.impl.provider;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.ref.WeakReference;

import com.briridor.common.utility.Logger;
import com.briridor.virtuososdk.internal.interfaces.IPersistable;
import com.briridor.virtuososdk.internal.interfaces.IResettable;
import com.briridor.virtuososdk.utility.CommonUtil;

/**
 * This class provides a base implementation for persisting settings data in
 * the form of a single row entry, accessed through a content provider.
 * 
 * Observation of changes in the data is achieved via a {@link SettingsObserver}.
 * 
 */
abstract class ProviderSettings implements IResettable, IPersistable {

	final protected Context mContext;
	/**
	 * In-memory copy of the stored row; after the first insert it also carries the _id used to
	 * target updates.
	 */
	protected ContentValues mContentValues = new ContentValues();
	/**
	 * Pending changes not yet written; persist writes nothing while this is empty.
	 */
	protected ContentValues mUpdateValues = new ContentValues();
	protected SettingsObserver mObserver = null;
	protected final String mAuthority;
	/**
	 * Set only by a load that obtained a provider client, so isLoaded keeps calling initialize
	 * until that happens.
	 */
	protected boolean loaded = false;
	/**
	 * Raised whenever persist fails to write; nothing in this class clears it.
	 */
	protected boolean outstandingUpdate = false;
	
	/**
	 * Reloads the owning settings when the provider reports a change under the settings URI.
	 */
	private static class SettingsObserver extends ContentObserver{

		private Context context;
		/**
		 * Held weakly so that a registered observer does not keep the settings alive; the
		 * settings' finalize unregisters it.
		 */
		private WeakReference<ProviderSettings> settings;
		private Handler handler;
		
		public SettingsObserver(Context ctx, ProviderSettings sett, ContentResolver resolver, Uri uri) {
			// With no handler, onChange runs on whichever thread delivers the notification, so it
			// hands the work to the main looper below.
			super(null);
			context = ctx;
			settings = new WeakReference<ProviderSettings>(sett);
			handler = new Handler(Looper.getMainLooper());
			// Registers itself on construction; notifyForDescendants is true, so changes to URIs
			// below uri also trigger a reload.
			resolver.registerContentObserver(uri, true, this);
		}
		
		@Override
		public void onChange(boolean selfChange) {
			// load is synchronized, so a posted reload waits for any load or persist in progress
			// on this instance.
			handler.post(new Runnable() {
				
				@Override
				public void run() {
					ProviderSettings s = settings.get();
					if (null != s) {
						s.load();
					}
				}
			});
		}
		
		
		public void unregister() {
			try {
				// Exceptions from the resolver are swallowed, so finalize and load can always
				// continue after calling this.
				context.getContentResolver().unregisterContentObserver(this);
			}
			catch (Exception e) {
			}
		}
	}
	
	/**
	 * Constructor
	 * @param ctx Context. If null is passed, the application context is used.
	 * @param authority The authority string.
	 */
	public ProviderSettings(Context ctx, String authority) {
		mAuthority = authority;
		mContext = null == ctx ? CommonUtil.getApplicationContext() : ctx; 
	}
	
	/**
	 * The observer holds this object weakly, so it can be collected while still registered;
	 * unregistering here stops later notifications.
	 */
	@Override
	protected void finalize() throws Throwable {
		if (null != mObserver) {
			mObserver.unregister();
			mObserver = null;
		}
		super.finalize();
	}
	
	abstract Uri buildUri(String authority);
	
	/**
	 * Checks if the settings are loaded into memory.
	 * @return true if loaded
	 */
	protected synchronized  boolean isLoaded() {
		// A failing initialize is only logged, and the next call tries again.
		if (!loaded) { 
			try { 
				initialize();
			}
			catch (Exception e) {
				Logger.w(ProviderSettings.class.getName(), "isLoaded: Error loading content");
			}
		}
		
		// True only when loaded and the row has at least one column.
		return loaded && null != mContentValues && mContentValues.size()>0;
	}
	
	abstract String[] getProjection();
	
	/**
	 * Loads settings from the datastore into the ContentValue object. Defaults
	 * are used if no settings are presently stored
	 */
	protected synchronized void load() {
		ContentResolver resolver = mContext.getContentResolver();
		Uri uri = buildUri(mAuthority);
		Cursor c = null;
		ContentProviderClient client = null;
		try {
			// With no provider client for the URI, nothing changes and loaded stays false.
			if ((client = resolver.acquireContentProviderClient(uri)) != null) {
				c = client.query(uri,  getProjection(), null, null, null);
				if (null != c && c.getCount() > 0) {
					c.moveToFirst();
					// Cleared first so columns from an earlier load do not survive; only the first
					// row is used.
					mContentValues.clear();
					DatabaseUtils.cursorRowToContentValues(c, mContentValues);
				}
				else {
					// DB is empty so lets set up the defaults
					setDefaults();
					// persist writes only when mUpdateValues is non-empty, so defaults reach the
					// store only if setDefaults put them there.
					persist(mContext);
				}
				
				// The new observer is registered before the old one is removed, so each load
				// leaves exactly one observer on this instance.
				SettingsObserver Observer = new SettingsObserver(mContext, this, resolver, uri);
				if (null != mObserver) {
					mObserver.unregister();
					mObserver = null;
				}
				mObserver = Observer;
				loaded = true;
			}
		}
		catch (Exception e){
			// Failures are logged at debug level only.
			if (Logger.shouldLog(Log.DEBUG)) {
				Logger.d(Settings.class.getName(), "load exception: ",e);
			}
		}
		finally {
			if (null != c) {
				c.close();
			}
			if (null != client) {
				client.close();
			}
		}
	}

	abstract void initialize();

	abstract void setDefaults();

	/**
	 * Persists the ContentValue object to the datastore.
	 * @param context 
	 */
	protected synchronized boolean persist(Context context) {
		if (mUpdateValues.size() > 0) {
			boolean result = false;
			ContentResolver resolver = context.getContentResolver();
			Uri uri = buildUri(mAuthority);
			// Merged before writing, so the in-memory row shows the changes even if the write
			// below fails.
			mContentValues.putAll(mUpdateValues);
			ContentProviderClient client = null;
			try {
				if ((client = resolver.acquireContentProviderClient(uri)) != null) {
					// No _id means no stored row yet: the whole row is inserted and the new id is
					// taken from the returned URI, e.g. a URI ending in "/5" stores _id 5.
					if (!mContentValues.containsKey("_id")) {
						Uri resUri = client.insert(uri, mContentValues);
						if (null == resUri) {
							Logger.w(Settings.class.getName(), "Failed to insert settings, null id");
						}
						String _id = resUri.getLastPathSegment();
						mContentValues.put("_id", Integer.parseInt(_id));
						result = true;
					}
					else {
						// An update sends only the changed columns, selected by id, e.g. "_id=5".
						String selection = "_id" + "=" + mContentValues.getAsInteger("_id");
						int count = client.update(uri , mUpdateValues, selection, null);
						result = count > 0;
					}
				}
				// Pending values are dropped only after a successful write, so a failed write
				// resends them on the next persist.
				if (result) {
					mUpdateValues.clear();
				}
			}
			catch (Exception e){
				Logger.w("a", "Failed to persist values: ", e);
			}
			finally {
				if (null != client) {
					client.close();
				}
			}
			if (!result) {
				outstandingUpdate = true;
			}
			return result;
		}
		return true;
	}
	
	
	@Override
	public synchronized IPersistable reset() {
		setDefaults();
		persist();
		return this;
	}
}
