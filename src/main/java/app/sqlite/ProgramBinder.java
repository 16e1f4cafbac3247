/*
 * Sets positional parameters of a compiled SQL program by type, at the 1-based indexes
 * BindableQuery passes.
 */
package app.sqlite;

import java.io.Closeable;

public interface ProgramBinder extends Closeable  {
    void bindNull(int index);

    void bindDouble(int index, double value);

    void bindLong(int index, long value);

    void bindBlob(int index, byte[] value);

    void bindString(int index, String value);
}
