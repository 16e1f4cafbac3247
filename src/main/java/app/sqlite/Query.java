/*
 * A SQL statement paired with code that binds its arguments through a ProgramBinder.
 */
package app.sqlite;

public interface Query {
    String getSql();

    void bind(ProgramBinder binder);
}
