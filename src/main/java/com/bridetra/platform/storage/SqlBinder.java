package com.bridetra.platform.storage;

import android.database.sqlite.SQLiteStatement;

/**
 * Binds a statement's parameters; a null string binds SQL NULL.
 */
public class SqlBinder {

    public static void bindString(SQLiteStatement stmt, int index, String value) {
        // SQLiteStatement.bindString does not accept null, so null is bound as an explicit SQL
        // NULL.
        if (value == null) {
            stmt.bindNull(index);
        } else {
            stmt.bindString(index, value);
        }
    }

    public static void bindLong(SQLiteStatement stmt, int index, long value) {
        stmt.bindLong(index, value);
    }
}
