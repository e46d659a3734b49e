/*
 * Closes a database by releasing its connection; the argument must not be null.
 */
package app.sqlite;

public abstract class DbUtils {

    public static void closeDb(SupportDatabase database) {
        database.releaseConnection();
    }
}
