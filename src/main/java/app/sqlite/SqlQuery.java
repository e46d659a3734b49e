/*
 * Pairs a SQL string with code that binds its parameters onto a SqlBindings target.
 */
package app.sqlite;

public interface SqlQuery {
    void bindTo(SqlBindings bindings);

    String getSql();
}
