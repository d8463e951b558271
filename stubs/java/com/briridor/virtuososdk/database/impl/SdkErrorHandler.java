// Stand-in for the download SDK's database cursor factory (outside code, not served): plain SQLite cursors,
// with a failure to make one logged before it is thrown on.
package com.briridor.virtuososdk.database.impl;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;
import com.briridor.common.utility.Logger;

class SdkErrorHandler implements SQLiteDatabase.CursorFactory {
    @Override
    public Cursor newCursor(SQLiteDatabase db, SQLiteCursorDriver driver, String editTable, SQLiteQuery query) {
        try {
            return new SQLiteCursor(driver, editTable, query);
        } catch (RuntimeException e) {
            Logger.e(e, "Download database query failed on " + editTable);
            throw e;
        }
    }
}
