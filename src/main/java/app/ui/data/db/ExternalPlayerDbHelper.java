/*
 * Keeps the added players in one table of external_player_db and answers two reads: whether a name
 * is present, and every name with its package.
 */
package app.ui.data.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.LinkedHashMap;

/**
 * The external players the user added: each app's name and package.
 */
public class ExternalPlayerDbHelper extends SQLiteOpenHelper {
    public SQLiteDatabase database;

    public ExternalPlayerDbHelper(Context context) {
        super(context, "external_player_db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE table_external_player (id INTEGER PRIMARY KEY AUTOINCREMENT, appname TEXT, packagename TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public boolean isPlayerAdded(String appName) {
        Cursor cursor = getReadableDatabase().rawQuery("SELECT id FROM table_external_player WHERE appname=?", new String[]{appName});
        // Any row with exactly that app name counts, so a name stored twice still reads as added.
        boolean added = cursor.moveToFirst();
        cursor.close();
        return added;
    }

    /**
     * The added players' names and packages, in the order they were added.
     */
    public LinkedHashMap<String, String> getPlayers() {
        LinkedHashMap<String, String> players = new LinkedHashMap<>();
        Cursor cursor = getReadableDatabase().rawQuery("SELECT appname, packagename FROM table_external_player ORDER BY id", null);
        while (cursor.moveToNext()) {
            // Keyed by app name: a repeated name keeps its first position but takes the package
            // from its last row.
            players.put(cursor.getString(0), cursor.getString(1));
        }
        cursor.close();
        return players;
    }
}
