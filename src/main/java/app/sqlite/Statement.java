/*
 * A compiled, bindable SQL statement run as an update/delete or an insert.
 */
package app.sqlite;

public interface Statement extends ProgramBinder {
    int executeUpdateDelete();
    long executeInsert();
}
