/*
 * Each call asks a DatabaseHelper built from the given context, so it reads the current user's
 * rows at that moment.
 */
package app.model.database;

import android.content.Context;

import java.util.ArrayList;

import app.model.CategoryItem;

/**
 * The current user's VOD categories and their streams, read from the app's database.
 */
public class CategoryRepository {
    private final DatabaseHelper database;

    public CategoryRepository(Context context) {
        this.database = new DatabaseHelper(context);
    }

    public ArrayList<CategoryItem> getVodCategories() {
        return database.readCategories(DatabaseHelper.TABLE_VOD_CATEGORY);
    }

    /**
     * Counts the current user's streams of type series under this category id in the live streams
     * table.
     */
    public int countUncategorized(String categoryId) {
        return database.countUncategorized(categoryId, "series");
    }
}
