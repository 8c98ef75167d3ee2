/*
 * Creates the channel tables on first open and reads them back filtered by the current user's id.
 * Every query calls getUserId at that moment, so a user change in the shared preferences shows on
 * the next read without reopening the database. Category lists come from readCategories given a
 * table constant, and stream counts from countUncategorized.
 */
package app.model.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

import app.model.CategoryItem;

/**
 * The app's channel database: the categories and streams of every user, each row tagged with the
 * user it belongs to. The current user is loginprefsmultiuser's userID, -1 when unset.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    public static final String TABLE_LIVE_CATEGORY = "iptv_live_category";
    public static final String TABLE_VOD_CATEGORY = "iptv_vod_category";
    public static final String TABLE_LIVE_STREAMS = "iptv_live_streams";

    public final Context context;

    public DatabaseHelper(Context context) {
        super(context, "iptv_db", null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Four category tables share this one column list.
        String category = " (id INTEGER PRIMARY KEY AUTOINCREMENT, categoryID TEXT, categoryName TEXT, user_id_referred INTEGER)";
        db.execSQL("CREATE TABLE " + TABLE_LIVE_CATEGORY + category);
        db.execSQL("CREATE TABLE " + TABLE_VOD_CATEGORY + category);
        db.execSQL("CREATE TABLE iptv_m3u_all_category" + category);
        db.execSQL("CREATE TABLE iptv_series_category_m3u" + category);
        db.execSQL("CREATE TABLE " + TABLE_LIVE_STREAMS
                + " (id INTEGER PRIMARY KEY AUTOINCREMENT, categoryID TEXT, stream_type TEXT, user_id_referred INTEGER)");
        db.execSQL("CREATE TABLE iptv_live_streams_m3u_all"
                + " (id INTEGER PRIMARY KEY AUTOINCREMENT, categoryID TEXT, user_id_referred INTEGER)");
        db.execSQL("CREATE TABLE series_m3u_streams"
                + " (id INTEGER PRIMARY KEY AUTOINCREMENT, series_m3u_stream_container_cat_id TEXT)");
    }

    /**
     * The schema stays at version 1 and upgrades do nothing, so a changed onCreate reaches only a
     * database created afresh.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public int getUserId() {
        // With no user stored the id is -1, and queries then match only rows saved with
        // user_id_referred -1.
        return context.getSharedPreferences("loginprefsmultiuser", Context.MODE_PRIVATE).getInt("userID", -1);
    }

    public ArrayList<CategoryItem> getLiveCategories() {
        return readCategories(TABLE_LIVE_CATEGORY);
    }

    /**
     * The current user's categories from one category table, in the order they were stored.
     */
    public ArrayList<CategoryItem> readCategories(String table) {
        ArrayList<CategoryItem> items = new ArrayList<>();
        // The table name is joined into the SQL, so it must be one of the table constants; the
        // user id is bound as a parameter, and ORDER BY id gives insertion order.
        Cursor cursor = getReadableDatabase().rawQuery("SELECT categoryID, categoryName FROM " + table
                + " WHERE user_id_referred=? ORDER BY id", new String[]{String.valueOf(getUserId())});
        while (cursor.moveToNext()) {
            CategoryItem item = new CategoryItem();
            item.categoryId = cursor.getString(0);
            item.categoryName = cursor.getString(1);
            items.add(item);
        }
        cursor.close();
        return items;
    }

    /**
     * How many of the current user's streams of the given type are filed under the category.
     */
    public int countUncategorized(String categoryId, String streamType) {
        // COUNT(*) always yields exactly one row, so moveToFirst succeeds and the result is 0 when
        // nothing matches.
        Cursor cursor = getReadableDatabase().rawQuery("SELECT COUNT(*) FROM " + TABLE_LIVE_STREAMS
                        + " WHERE categoryID=? AND stream_type=? AND user_id_referred=?",
                new String[]{categoryId, streamType, String.valueOf(getUserId())});
        cursor.moveToFirst();
        int count = cursor.getInt(0);
        cursor.close();
        return count;
    }
}
