/*
 * Queries a content provider at the given uri for a fixed set of download columns. It returns the
 * cursor already filled and registered for change notifications on the same uri. A cancelled query
 * gives null and is logged. Any other runtime failure after the query closes the cursor and is
 * rethrown.
 */
package com.prinoza.android.tveapps.core.data.repository.downloads

import android.content.Context
import android.database.Cursor
import android.net.Uri
import androidx.core.content.ContentResolverCompat
import androidx.core.os.OperationCanceledException
import timber.log.Timber

class VirtuosoCursorFetcher(private val context: Context, private val uri: Uri) {

    companion object {
        private val TAG = "VirtuosoCursorFetcher"
        /**
         * The order of this array sets the column indexes in the returned cursor, so readers that
         * use positions depend on it.
         */
        val PROJECTION = arrayOf(
            "_id",
            "uuid",
            "contentType",
            "assetId",
            "errorType",
            "errorCount",
            "description",
            "eap",
            "ead",
            "endWindow",
            "firstPlayTime",
            "completeTime",
            "activePercentOfDownloads"
        )
    }

    fun fetchCursor(): Cursor? {
        return try {
            // No selection, arguments, sort order or cancellation signal is passed, so all rows
            // come back in the provider's default order.
            val cursor = ContentResolverCompat.query(
                context.contentResolver,
                uri, PROJECTION, null, null, null, null as android.os.CancellationSignal?
            )
            if (cursor != null) {
                try {
                    // Ensure the cursor window is filled.  This is done inside
                    // of a try/catch to ensure that the cursor is closed in
                    // case of an exception.
                    cursor.count
                    // Lets observers of the cursor learn when data at this uri changes.
                    cursor.setNotificationUri(context.contentResolver,
                        uri)
                } catch (e: RuntimeException) {
                    cursor.close()
                    throw e
                }
            }
            cursor
        } catch (e: OperationCanceledException) {
            // A cancelled query returns null just as a null cursor does, so callers cannot tell
            // the two apart.
            Timber.tag(TAG).e(e)
            null
        }
    }
}
