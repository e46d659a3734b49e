/*
 * One object both reads result rows, through moveToNext, typed getters and column metadata, and
 * binds statement parameters. Its close declares no checked exception, so try-with-resources needs
 * no catch.
 */
package data.sqlite;

public interface SqlCursor extends AutoCloseable {
    boolean moveToNext();

    String getString(int columnIndex);

    long getLong(int columnIndex);

    @Override
    void close();

    boolean isNull(int columnIndex);

    int getColumnCount();

    String getColumnName(int columnIndex);

    void reset();

    boolean isInteger(int columnIndex);

    void bindNull(int parameterIndex);

    void bindString(int parameterIndex, String value);

    void bindLong(int parameterIndex, long value);
}
