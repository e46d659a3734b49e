/*
 * A compiled statement that takes bindings, then runs as a plain execute, an update/delete count
 * or an insert row id.
 */
package app.sqlite;

public interface SqlStatement extends SqlBindings {

    void execute();

    int executeUpdateDelete();

    long executeInsert();
}
