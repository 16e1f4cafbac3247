/*
 * Adds the execution calls of the app's Statement interface to the binder; binding goes through
 * the superclass, and both reach the same SQLiteStatement.
 */
package app.sqlite2;

import android.database.sqlite.SQLiteStatement;

import app.sqlite.Statement;

class SQLiteStatementBinder extends SQLiteProgramBinder implements Statement {

	private final SQLiteStatement statement;
	
	SQLiteStatementBinder(SQLiteStatement statement)
	{
		super(statement);
		this.statement = statement;
	}

	@Override
	public long executeInsert() {
		return statement.executeInsert();
	}

	@Override
	public int executeUpdateDelete() {
		return statement.executeUpdateDelete();
	}

}
