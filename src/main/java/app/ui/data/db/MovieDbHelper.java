/*
 * Keeps saved movies and series in one table, told apart by the type column that getItems and
 * deleteItem both filter on.
 */
package app.ui.data.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * The user's saved movies and series, by stream id and type.
 */
public class MovieDbHelper extends SQLiteOpenHelper {
    public static final String TABLE = "saved_movies";

    public MovieDbHelper(Context context) {
        super(context, "movie_db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, stream_id INTEGER, name TEXT, type TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void deleteItem(int streamId, String type) {
        // Removes every row with this stream id and type, duplicates included; the same id under
        // another type stays.
        getWritableDatabase().delete(TABLE, "stream_id=? AND type=?", new String[]{String.valueOf(streamId), type});
    }

    /**
     * The saved items of one type, in the order they were saved.
     */
    public ArrayList<Movie> getItems(String type) {
        ArrayList<Movie> items = new ArrayList<>();
        // Only stream_id and name are read, so each Movie carries just those two.
        Cursor cursor = getReadableDatabase().rawQuery("SELECT stream_id, name FROM " + TABLE + " WHERE type=? ORDER BY id", new String[]{type});
        while (cursor.moveToNext()) {
            items.add(new Movie(cursor.getInt(0), cursor.getString(1)));
        }
        cursor.close();
        return items;
    }

    public static final class Movie {
        public final int streamId;
        public final String name;

        public Movie(int streamId, String name) {
            this.streamId = streamId;
            this.name = name;
        }

        /**
         * Returning the name lets list adapters that call toString show each item by its name.
         */
        @Override
        public String toString() {
            return name;
        }
    }
}
