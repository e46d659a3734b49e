package app.sqlite;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.CancellationSignal;

import java.io.Closeable;
import java.util.List;

public interface SupportDatabase extends Closeable {

    void beginTransaction();

    void beginTransactionNonExclusive();

    SqlStatement compileStatement(String sql);

    void endTransaction();

    /**
     * Marks the transaction opened by beginTransaction for commit when endTransaction runs.
     */
    void setTransactionSuccessful();

    void execSql(String sql, Object[] bindArgs);

    void execPragma(String pragma);

    boolean inTransaction();

    boolean isOpen();

    boolean isWriteAheadLoggingEnabled();

    String getPath();

    void releaseConnection();

    List getAttachedDbs();

    //Query
    Cursor query(SqlQuery query, CancellationSignal signal);

    Cursor query(SqlQuery query);

    Cursor rawQuery(String sql);

    //update
    int update(String table, int conflict, ContentValues values, String whereClause, Object[] whereArgs);

}
