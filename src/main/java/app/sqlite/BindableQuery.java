/*
 * Pairs an SQL string with positional arguments and binds them onto a ProgramBinder when bind is
 * called. Java values are mapped to the binder's five bind methods by their runtime type.
 */
package app.sqlite;

public final class BindableQuery implements Query {
    private final String sql;
    private final Object[] bindArgs;

    public BindableQuery(String sql) {
        this(sql, null);
    }

    public BindableQuery(String sql, Object[] bindArgs) {
        this.sql = sql;
        this.bindArgs = bindArgs;
    }

    @Override
    public String getSql() {
        return sql;
    }

    @Override
    public void bind(ProgramBinder statement) {
        bindAllArgs(statement, bindArgs);
    }

    /**
     * Types are checked in order: Float is widened to double; Integer, Short and Byte go to
     * bindLong; Boolean becomes 1 or 0. Any other type, such as Character, throws
     * IllegalArgumentException after earlier positions have already been bound.
     */
    private static void bindArg(ProgramBinder program, int position, Object arg) {
        if (arg == null) {
            program.bindNull(position);
        } else if (arg instanceof byte[]) {
            program.bindBlob(position, (byte[]) arg);
        } else if (arg instanceof Float) {
            program.bindDouble(position, ((Float) arg).doubleValue());
        } else if (arg instanceof Double) {
            program.bindDouble(position, (Double) arg);
        } else if (arg instanceof Long) {
            program.bindLong(position, (Long) arg);
        } else if (arg instanceof Integer) {
            program.bindLong(position, (Integer) arg);
        } else if (arg instanceof Short) {
            program.bindLong(position, (Short) arg);
        } else if (arg instanceof Byte) {
            program.bindLong(position, (Byte) arg);
        } else if (arg instanceof String) {
            program.bindString(position, (String) arg);
        } else if (arg instanceof Boolean) {
            Boolean bool = (Boolean) arg;
            program.bindLong(position, bool ? 1 : 0);
        } else {
            throw new IllegalArgumentException("Cannot bind " + arg
                + " at index " + position + " Supported types: null, byte[], float, "
                + "double, long, int, short, byte, string");
        }
    }

    public static void bindAllArgs(ProgramBinder program, final Object[] bindArgs) {
        // A null array, as set by the one-argument constructor, binds nothing; argument i lands at
        // position i + 1, so {"a", 5} binds "a" at 1 and 5 at 2.
        if (bindArgs == null) {
            return;
        }
        int size = bindArgs.length;
        for (int i = 0; i < size; i++) {
            Object arg = bindArgs[i];
            bindArg(program, i + 1, arg); // Index begins with 1 on Program.
        }
    }
}
