/*
 * Adapts an Android SQLiteProgram to the app's ProgramBinder interface by passing each bind call
 * and close straight to the wrapped program, so parameter indexes use SQLite's 1-based numbering.
 */
package app.sqlite2;

import android.database.sqlite.SQLiteProgram;

import app.sqlite.ProgramBinder;

class SQLiteProgramBinder implements ProgramBinder {

	/**
	 * The subclass passes its SQLiteStatement here as well, so binding and execution act on one
	 * object.
	 */
	private final SQLiteProgram program;
	
	SQLiteProgramBinder(SQLiteProgram program)
	{
		this.program = program;
	}
	
	@Override
	public void bindNull(int index) {
		program.bindNull(index);
	}

	@Override
	public void bindDouble(int index, double value) {
		program.bindDouble(index, value);
	}

	@Override
	public void close() {
		program.close();
	}

	@Override
	public void bindLong(int index, long value) {
		program.bindLong(index, value);
	}

	@Override
	public void bindBlob(int index, byte[] value) {
		program.bindBlob(index, value);
	}

	@Override
	public void bindString(int index, String value) {
		program.bindString(index, value);
	}

}
