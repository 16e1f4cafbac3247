/*
 * Declares operations on an open database: transactions, plain and argument-bound SQL, compiled
 * statements, and queries that take a Query and optionally a CancellationSignal. Being Closeable,
 * it works with try-with-resources.
 */
package app.sqlite;

import android.database.Cursor;
import android.os.CancellationSignal;
import android.util.Pair;

import java.io.Closeable;
import java.util.List;

public interface DatabaseHandle extends Closeable {
    boolean isOpen();
    String getPath();
    void setTransactionSuccessful();
    void beginTransaction();
    void endTransaction();
    void execSQL(String sql);
    List<Pair<String, String>> getAttachedDbs();
    boolean inTransaction();
    Statement compileStatement(final String sql);
    void execSQLWithArgs(final String sql, final Object[] bindArgs);
    Cursor query(Query query);
    Cursor queryWithSignal(Query query, CancellationSignal cancellationSignal);
    Cursor rawQuery(String sql);
}
