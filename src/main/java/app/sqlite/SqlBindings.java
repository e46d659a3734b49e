/*
 * Binds typed values to numbered parameter positions of a SQL statement, and is Closeable so its
 * holder can release it.
 */
package app.sqlite;

import java.io.Closeable;

public interface SqlBindings extends Closeable {

    void bindBlob(int bindPosition, byte[] data);

    void bindDouble(int bindPosition, double data);

    void bindLong(int bindPosition, long data);

    void bindNull(int bindPosition);

    void bindString(int bindPosition, String data);
}
