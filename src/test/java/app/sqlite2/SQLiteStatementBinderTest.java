/*
 * Binds one value of each supported Java type through SQLiteStatementBinder into a table, then
 * reads the row back to see how SQLite stored each one. run compiles the query's SQL and lets the
 * BindableQuery bind its arguments through the binder. It then runs the statement as an insert
 * when the SQL starts with INSERT, and as an update or delete otherwise.
 */
package app.sqlite2;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.sqlite.BindableQuery;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SQLiteStatementBinderTest {
    /**
     * create(null) opens an in-memory database, so each test instance starts with no tables.
     */
    private final SQLiteDatabase db = SQLiteDatabase.create(null);

    private int run(BindableQuery query) {
        SQLiteStatementBinder statement = new SQLiteStatementBinder(db.compileStatement(query.getSql()));
        query.bind(statement);
        // executeInsert returns the new row id, which is 1 for the first row of an empty table.
        // That is why the INSERT assertion can read it as one row changed.
        int changed = query.getSql().startsWith("INSERT") ? (int) statement.executeInsert() : statement.executeUpdateDelete();
        statement.close();
        return changed;
    }

    @Test
    public void bindsEachTypeIntoARealTable() {
        db.execSQL("CREATE TABLE t (n, blob, f, d, l, i, s, b, str, bool)");
        assertEquals(1, run(new BindableQuery("INSERT INTO t VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                new Object[]{null, new byte[]{1, 2}, 1.5f, 2.5d, 3L, 4, (short) 5, (byte) 6, "x", true})));
        Cursor cursor = db.rawQuery("SELECT typeof(n), hex(blob), f, d, l, i, s, b, str, bool, typeof(l) FROM t", null);
        cursor.moveToFirst();
        List<String> row = new ArrayList<>();
        for (int i = 0; i < cursor.getColumnCount(); i++) {
            row.add(cursor.getString(i));
        }
        cursor.close();
        // null stays NULL, the byte array is a blob with hex 0102, true is stored as 1, and the
        // long keeps integer type.
        assertEquals(asList("null", "0102", "1.5", "2.5", "3", "4", "5", "6", "x", "1", "integer"), row);

        assertEquals(1, run(new BindableQuery("UPDATE t SET str = ? WHERE i = ?", new Object[]{"y", 4})));
        // After the update str is "y", so deleting "x" matches no row.
        assertEquals(0, run(new BindableQuery("DELETE FROM t WHERE str = ?", new Object[]{"x"})));
        assertEquals(1, run(new BindableQuery("DELETE FROM t WHERE str = ?", new Object[]{"y"})));
        // A Character is not among the bound types, so binding it fails with
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> run(new BindableQuery("DELETE FROM t WHERE str = ?", new Object[]{'y'})));
        db.close();
    }
}
