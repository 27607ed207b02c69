// Stand-in for the greenDAO upgrade helper (GreenDaoUpgradeHelper's MigrationHelper, held under the shrunk name
// avg.y9.b): i(db, daoClasses...) migrates each DAO's table to its current schema while keeping the rows: the old
// table is renamed, the new one created by the DAO's createTable, the columns both share copied over, and the old
// table dropped.
package avg.y9;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.internal.DaoConfig;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class b {

    @SafeVarargs
    public static void i(SQLiteDatabase db, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        Database database = new StandardDatabase(db);
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            migrate(database, daoClass);
        }
    }

    private static void migrate(Database db, Class<? extends AbstractDao<?, ?>> daoClass) {
        DaoConfig config = new DaoConfig(db, daoClass);
        String table = config.tablename;
        String temp = table + "_TEMP";
        boolean existed = tableExists(db, table);
        if (existed) {
            db.execSQL("DROP TABLE IF EXISTS \"" + temp + "\"");
            db.execSQL("ALTER TABLE \"" + table + "\" RENAME TO \"" + temp + "\"");
        }
        try {
            Method create = daoClass.getMethod("createTable", Database.class, boolean.class);
            create.invoke(null, db, true);
        } catch (Exception e) {
            throw new RuntimeException("createTable failed for " + daoClass.getName(), e);
        }
        if (!existed) {
            return;
        }
        List<String> oldColumns = columns(db, temp);
        List<String> shared = new ArrayList<>();
        for (String column : config.allColumns) {
            if (oldColumns.contains(column)) {
                shared.add("\"" + column + "\"");
            }
        }
        if (!shared.isEmpty()) {
            String list = android.text.TextUtils.join(",", shared);
            db.execSQL("INSERT INTO \"" + table + "\" (" + list + ") SELECT " + list + " FROM \"" + temp + "\"");
        }
        db.execSQL("DROP TABLE IF EXISTS \"" + temp + "\"");
    }

    private static boolean tableExists(Database db, String table) {
        Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?", new String[]{table});
        try {
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        } finally {
            cursor.close();
        }
    }

    private static List<String> columns(Database db, String table) {
        Cursor cursor = db.rawQuery("SELECT * FROM \"" + table + "\" LIMIT 0", null);
        try {
            return new ArrayList<>(Arrays.asList(cursor.getColumnNames()));
        } finally {
            cursor.close();
        }
    }
}
