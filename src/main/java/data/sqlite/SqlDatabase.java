/*
 * Prepares SQL into SqlCursor objects; close declares no checked exception.
 */
package data.sqlite;

public interface SqlDatabase extends AutoCloseable {
    SqlCursor prepare(String sql);

    @Override
    void close();
}
